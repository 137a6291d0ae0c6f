/*
 * Shared static comparators for ordering VideoModel lists. Folder and title sort ascending
 * ignoring case, and MIME type descending ignoring case. Length, size and pixel area sort largest
 * first, and byNone treats every pair as equal, so a stable sort keeps the input order.
 */
package app.video.util;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import app.video.model.VideoModel;

import java.util.Comparator;

public class ResolutionSortService extends IntentService {
    @Override
    protected void onHandleIntent(Intent intent) {
        throw new AbstractMethodError();
    }

    protected ResolutionSortService() {
        super(null);
    }


    public static Comparator<VideoModel> byFolder = new Comparator<VideoModel>() {

        public int compare(VideoModel o1, VideoModel o2) {
            return o1.bucketName.compareToIgnoreCase(o2.bucketName);
        }
    };
    public static Comparator<VideoModel> byLength = new Comparator<VideoModel>() {

        public int compare(VideoModel o1, VideoModel o2) {
            // Subtraction puts longer videos first: o1 at 90000 and o2 at 60000 gives -30000, so
            // o1 sorts ahead.
            return o2.duration - o1.duration;
        }
    };
    public static Comparator<VideoModel> bySize = new Comparator<VideoModel>() {

        public int compare(VideoModel o1, VideoModel o2) {
            // size is held as a string and parsed on every comparison, so a non-numeric value, or
            // one too large for int, throws NumberFormatException in the middle of the sort.
            return Integer.parseInt(o2.size) - Integer.parseInt(o1.size);
        }
    };
    public static Comparator<VideoModel> byTitle = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            return o1.title.compareToIgnoreCase(o2.title);
        }
    };
    public static Comparator<VideoModel> byType = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            // The operands are reversed compared with byTitle, so MIME types run from Z to A.
            return o2.mimeType.compareToIgnoreCase(o1.mimeType);
        }
    };
    public static Comparator<VideoModel> byNone = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            // Returning 0 for every pair keeps the list's existing order under a stable sort such
            // as Collections.sort.
            return 0;
        }
    };
    public static Comparator<VideoModel> byResolution = new Comparator<VideoModel>() {
        public int compare(VideoModel o1, VideoModel o2) {
            int a = o2.width;
            int b = o2.height;
            int c = o1.width;
            int d = o1.height;

            Log.e("sortingresolution", String.valueOf(a * b - c * d));
            // Ranks by pixel count, larger first: 1920x1080 (2073600) sorts before 1280x720
            // (921600), and the difference is logged on every comparison.
            return (a * b) - (c * d);
        }
    };
}
