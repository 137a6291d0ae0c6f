/*
 * Serializable record of one video's metadata whose identity is its path alone: equals and
 * hashCode read only path, so two records for the same file match in sets and maps whatever their
 * other fields hold. toString prints every field under the keys shown, plus entries fixed at 0 or
 * null.
 */
package app.video.model;

import java.io.Serializable;
import java.util.Objects;

public class VideoModel implements Serializable {

    public String path;
    public String title;
    public int duration;
    public String bucketName;
    public String bucketId;
    public String thumbnail;
    public String videoId;
    public String size;
    public String date;
    public int height;
    public int width;
    public String mimeType;

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof VideoModel) {
            // Throws if this record's path is null; a null path in the other record just gives
            // false.
            return this.path.equals(((VideoModel) obj).path);
        }
        return false;
    }

    /**
     * From the path alone, as equals compares, so equal videos share a hash code.
     */
    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null path.
        return Objects.hashCode(path);
    }

    @Override
    public String toString() {
        return "Video_Data1{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucketName + '\'' +
                ", bucket_id='" + bucketId + '\'' +
                ", No_of_Video=" + 0 +
                ", video_thumnail='" + thumbnail + '\'' +
                ", video_id='" + videoId + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + 0 +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mimeType + '\'' +
                ", folderpath='" + null + '\'' +
                ", frameatTime='" + null + '\'' +
                '}';
    }

}
