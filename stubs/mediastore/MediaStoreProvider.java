// Stand-in for the device's media store, which Robolectric lacks: answers video queries with one
// row per video file found under a root folder, through an in-memory SQLite table; written for
// this project. Registered by the start and the tests with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media"), never in the manifest.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    /** Folder searched for videos; null means the external storage directory. */
    public static File root;

    private static final String[] EXTENSIONS = {"mp4", "mkv", "3gp", "webm", "avi", "mov"};
    private static final String[] MIME_TYPES = {"video/mp4", "video/x-matroska", "video/3gpp", "video/webm", "video/avi", "video/quicktime"};

    private SQLiteDatabase db;
    private int nextId;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unlike the system media store, which keeps a stored index, each query here rebuilds the
     * table by scanning the files under root and ignores the uri, so ids follow scan order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Every column of MediaLoader.PROJECTION.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER, _data TEXT, _display_name TEXT, title TEXT, "
                + "bucket_display_name TEXT, bucket_id INTEGER, _size INTEGER, date_added INTEGER, "
                + "datetaken INTEGER, mime_type TEXT, duration INTEGER, width INTEGER, height INTEGER, resolution TEXT)");
        nextId = 1;
        addVideos(root != null ? root : Environment.getExternalStorageDirectory());
        return db.query("video", projection, selection, args, null, null, sortOrder);
    }

    private void addVideos(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addVideos(file);
                continue;
            }
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            int kind = Arrays.asList(EXTENSIONS).indexOf(ext);
            if (kind < 0) continue;
            File parent = file.getParentFile();
            ContentValues v = new ContentValues();
            v.put("_id", nextId++);
            v.put("_data", file.getAbsolutePath());
            v.put("_display_name", name);
            v.put("title", name);
            v.put("bucket_display_name", parent.getName());
            v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            v.put("_size", file.length());
            v.put("date_added", file.lastModified() / 1000);
            v.put("datetaken", file.lastModified());
            v.put("mime_type", MIME_TYPES[kind]);
            putMetadata(v, file.getAbsolutePath());
            db.insert("video", null, v);
        }
    }

    private static void putMetadata(ContentValues v, String path) {
        long duration = 0;
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
        } catch (Exception e) {
            // Unreadable file: the metadata columns stay 0 and resolution null.
        }
        v.put("duration", duration);
        v.put("width", width);
        v.put("height", height);
        v.put("resolution", width > 0 && height > 0 ? width + "x" + height : null);
    }

    private static long parse(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }

    /**
     * Gives null for every uri, where the system media store gives the item's MIME type.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are ignored here: insert gives null, and update and delete report 0 rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
