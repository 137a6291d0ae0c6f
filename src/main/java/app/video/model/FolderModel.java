/*
 * Serializable record for one video folder: its ids, bucket name, thumbnail and list of videos.
 */
package app.video.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FolderModel implements Serializable {

    public String folderId;

    public String bucketName;
    public String bucketId;
    public String thumbnail;
    public ArrayList<VideoModel> videos;

}
