package app.video.util;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import app.video.model.VideoModel;

import java.util.Comparator;

/**
 * Holds the comparators used to sort VideoModel lists. Any intent delivered to the service throws.
 */
public class ResolutionSortService extends IntentService {
    @Override
    protected void onHandleIntent(Intent intent) {
        throw new AbstractMethodError();
    }

    protected ResolutionSortService() {
        super(null);
    }


    /**
     * Ascending by bucketName, ignoring case.
     */
    public static Comparator<VideoModel> byName = new Comparator<VideoModel>() {

        public int compare(VideoModel o1, VideoModel o2) {
            return ((VideoModel) o1).bucketName.compareToIgnoreCase(((VideoModel) o2).bucketName);
        }
    };
    /**
     * Descending by duration: the longer video sorts first.
     */
    public static Comparator<VideoModel> byRating = new Comparator<VideoModel>() {

        public int compare(VideoModel o1, VideoModel o2) {
            return ((VideoModel) o2).duration - ((VideoModel) o1).duration;
        }
    };
    /**
     * Descending by size parsed as an int. A size string that is not an integer throws
     * NumberFormatException.
     */
    public static Comparator<VideoModel> byDuration = new Comparator<VideoModel>() {

        public int compare(VideoModel o1, VideoModel o2) {
            return Integer.parseInt(((VideoModel) o2).size) - Integer.parseInt(((VideoModel) o1).size);
        }
    };
    /**
     * Ascending by title, ignoring case.
     */
    public static Comparator<VideoModel> byPath = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            return ((VideoModel) o1).title.compareToIgnoreCase(((VideoModel) o2).title);
        }
    };
    /**
     * Descending by mimeType, ignoring case.
     */
    public static Comparator<VideoModel> byTitleDescending = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            return ((VideoModel) o2).mimeType.compareToIgnoreCase(((VideoModel) o1).mimeType);
        }
    };
    /**
     * Treats every item as equal, so a stable sort keeps the current order.
     */
    public static Comparator<VideoModel> byNone = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            return 0;
        }
    };
    /**
     * Descending by pixel area: 1920x1080 (2073600) sorts before 1280x720 (921600).
     */
    public static Comparator<VideoModel> bySize = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            int a = ((VideoModel) o2).width;
            int b = ((VideoModel) o2).height;
            int c = ((VideoModel) o1).width;
            int d = ((VideoModel) o1).height;

            Log.e("sortingresolution", String.valueOf(a * b - c * d));
            return (a * b) - (c * d);
        }
    };
}
