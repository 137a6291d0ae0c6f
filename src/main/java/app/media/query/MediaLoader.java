/*
 * Turns the device's video rows into grouped, displayable lists. The constructor starts loader 0,
 * onCreateLoader picks the sort order from sortMode, and onLoadFinished copies each cursor row
 * into path-keyed maps and VideoModel objects, then groups them by parent directory. When listener
 * is set, the same MediaModel instance is handed to Main_Act_FD. FolderModel summaries are then
 * built, and the activity's folder list, the static VideoStore.folders and the search adapter are
 * replaced. Because the activity and the loader share one model, each new cursor clears
 * collections the activity is also reading.
 */
package app.media.query;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import app.adapter.FolderListAdapter;
import app.adapter.SearchAdapter;
import app.player.ui.VideoStore;
import app.util.QueryBuilderUtil;
import app.video.model.FolderModel;
import app.video.model.VideoModel;

import androidx.appcompat.app.AppCompatActivity;

import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Loads every external video through a CursorLoader and rebuilds the shared MediaModel each time a
 * cursor arrives. The context must also be an AppCompatActivity, because its loader manager drives the load.
 */
public class MediaLoader implements LoaderManager.LoaderCallbacks {
    /**
     * The same object as activity; each CursorLoader is built with it to run the query.
     */
    public final Context context;
    /**
     * Set from outside after construction. onLoadFinished casts it to Main_Act_FD, so any other
     * implementation throws ClassCastException there. While it is null, cursors still rebuild
     * model but no view is updated.
     */
    public MediaCallback listener;

    public final AppCompatActivity activity;
    /**
     * One instance for this loader's lifetime; each load clears and refills it rather than
     * replacing it.
     */
    public final MediaModel model;
    /**
     * Read only in onCreateLoader, so a new value affects only loaders created afterwards.
     */
    public int sortMode;

    /**
     * Throws ClassCastException unless context is an AppCompatActivity. initLoader registers this
     * object for loader id 0; onCreateLoader runs only when that id has no loader yet.
     */
    public MediaLoader(Context context, int sortMode) {
        this.model = new MediaModel();
        this.context = context;
        this.sortMode = sortMode;
        this.activity = (AppCompatActivity) context;
        this.activity.getLoaderManager().initLoader(0, null, this);
    }

    /**
     * onLoadFinished reads these columns back by name, and getColumnIndexOrThrow throws if _data,
     * _id, _display_name, height, width, duration or _size is absent from the cursor.
     */
    public static final String[] PROJECTION = {"_data", "bucket_display_name", "bucket_id", "_id", "_size", "datetaken", "resolution", "height", "width", "date_added", "title", "duration", "title", "mime_type", "_display_name"};

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Modes 0 to 5 pair a column with a direction, even ascending and odd descending, over
        // name, date added and size. Any other value, such as 7 or -1, falls to date added
        // descending, the same as mode 3.
        switch (this.sortMode) {
            case 0:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_display_name ASC");
            case 1:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_display_name DESC");
            case 2:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added ASC");
            case 3:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added DESC");
            case 4:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_size ASC");
            case 5:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_size DESC");
            default:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added DESC");
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        // A null cursor leaves the model and the views unchanged, so the previous load's data
        // stays.
        Cursor cursor = (Cursor) obj;
        if (cursor != null) {
            // Everything is cleared first so the model reflects only this cursor. Once a load has
            // reached the listener, the activity holds these same collections and sees them empty
            // until they are refilled.
            this.model.paths.clear();
            this.model.keys.clear();
            this.model.folderList.clear();
            this.model.videos.clear();
            this.model.ids.clear();
            this.model.sizes.clear();
            this.model.widths.clear();
            this.model.heights.clear();
            this.model.durations.clear();
            this.model.displayNames.clear();
            this.model.folderIndex.clear();
            this.model.folders.clear();
            // An empty cursor has count 0, so the loop never reads a row and the model stays
            // empty.
            cursor.moveToFirst();
            // Looked up once. The path doubles as the key of every per-video map, so two rows with
            // the same path keep two list entries but only the later row's map values.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
            for (int i = 0; i < cursor.getCount(); i++) {
                this.model.paths.add(cursor.getString(columnIndexOrThrow));
                this.model.ids.put(cursor.getString(columnIndexOrThrow), cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                this.model.displayNames.put(cursor.getString(columnIndexOrThrow), cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
                this.model.heights.put(cursor.getString(columnIndexOrThrow), cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                this.model.widths.put(cursor.getString(columnIndexOrThrow), cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                this.model.durations.put(cursor.getString(columnIndexOrThrow), cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
                // getLong keeps sizes above Integer.MAX_VALUE (2,147,483,647 bytes). VideoModel.size
                // below keeps the column as a string.
                this.model.sizes.put(cursor.getString(columnIndexOrThrow), cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
                // The same row is read again into locals to fill a VideoModel, whose size and
                // videoId stay strings.
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
                String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                String videoId = cursor.getString(cursor.getColumnIndex("_id"));
                String size = cursor.getString(cursor.getColumnIndex("_size"));
                int height = cursor.getInt(cursor.getColumnIndex("height"));
                int width = cursor.getInt(cursor.getColumnIndex("width"));
                long date = cursor.getLong(cursor.getColumnIndex("datetaken"));
                String resolution = cursor.getString(cursor.getColumnIndex("resolution"));
                VideoModel videoModel = new VideoModel();
                videoModel.path = path;
                videoModel.title = displayName;
                videoModel.duration = duration;
                videoModel.bucketId = bucketId;
                // thumbnail carries the media id as text, the same value as videoId.
                videoModel.thumbnail = videoId;
                videoModel.videoId = videoId;
                videoModel.size = size;
                videoModel.mimeType = mimeType;
                videoModel.width = width;
                videoModel.height = height;
                videoModel.bucketName = bucketName;
                // datetaken is in milliseconds; the pattern keeps a short month name and a
                // two-digit day and drops the year and the time.
                videoModel.date = DateFormat.format("MMM dd", new Date(date)).toString();
                this.model.videos.add(videoModel);
                // With the moveToFirst above, one move per iteration keeps the cursor on row i at
                // the top of the loop.
                cursor.moveToNext();
            }
            MediaModel mediaModel = this.model;
            List<VideoModel> list = mediaModel.videos;
            HashMap<String, List<VideoModel>> hashMap = mediaModel.folderIndex;
            // Group the videos by their parent directory
            for (int i = 0; i < list.size(); i++) {
                VideoModel video = list.get(i);
                Log.e("TAG", QueryBuilderUtil.newBuilder("generateFolderHashMap:>>> ").append(video.bucketId).toString());
                // The key is everything before the last slash, so a path ending in /Movies/a.mp4
                // maps to its /Movies directory. A path with no slash, or whose only slash is at
                // index 0, maps to the empty key.
                String name = video.path.lastIndexOf('/') > 0 ? video.path.substring(0, video.path.lastIndexOf('/')) : "";
                // Videos are appended in cursor order, so each folder's list follows the sortMode
                // ordering, while the folders themselves come out in HashMap order.
                if (hashMap.get(name) == null) {
                    List<VideoModel> arrayList = new ArrayList<>();
                    arrayList.add(video);
                    hashMap.put(name, arrayList);
                } else {
                    hashMap.get(name).add(video);
                }
            }
            if (this.listener != null) {
                Main_Act_FD mainActivity = (Main_Act_FD) this.listener;
                // From here mediaModel and this.model are the same object, so the clears and fills
                // below act on the loader's own collections.
                mainActivity.mediaModel = this.model;
                if (mainActivity.mediaModel.keys != null) {
                    mainActivity.mediaModel.keys.clear();
                }
                // keys becomes a copy of paths, in cursor order.
                mainActivity.mediaModel.keys.addAll(mainActivity.mediaModel.paths);
                if (mainActivity.mediaModel.folders != null) {
                    mainActivity.mediaModel.folders.clear();
                }
                // folders receives the same list objects as folderIndex, not copies.
                mainActivity.mediaModel.folders.putAll(mainActivity.mediaModel.folderIndex);
                if (mainActivity.mediaModel.folderList != null) {
                    mainActivity.mediaModel.folderList.clear();
                }
                // folderList ends up holding every video of this load, in cursor order.
                mainActivity.mediaModel.folderList.addAll(mainActivity.mediaModel.videos);
                mainActivity.mediaModel.vsmpList = findVsmpFolder(mainActivity.mediaModel.folders);
                mainActivity.folderKeys = new ArrayList<>();
                // folderKeys and the folder list built below both iterate the same unchanged
                // HashMap, so their orders match position by position.
                mainActivity.folderKeys.addAll(mainActivity.mediaModel.folders.keySet());
                HashMap<String, List<VideoModel>> folders = mainActivity.mediaModel.folders;
                ArrayList<FolderModel> folderList = new ArrayList<>();
                for (String folderPath : folders.keySet()) {
                    List<VideoModel> folder = folders.get(folderPath);
                    // Each FolderModel gets its own copy of the list, so changing it leaves the
                    // map's list untouched.
                    ArrayList<VideoModel> modelArrayList = new ArrayList<>();
                    modelArrayList.addAll(folder);
                    FolderModel folderModel = new FolderModel();
                    folderModel.folderId = folderPath;
                    folderModel.videos = modelArrayList;
                    // Every folder list was created holding one video, so get(0) always exists.
                    folderModel.bucketId = folder.get(0).bucketId;
                    // thumbnail holds the folder's video count as text: a folder with three videos
                    // gets "3".
                    folderModel.thumbnail = String.valueOf(folder.size());
                    folderModel.bucketName = folder.get(0).bucketName;
                    folderList.add(folderModel);
                }
                // A static field, so the folder list outlives this loader; it is replaced on every
                // load.
                VideoStore.folders = new ArrayList<>();
                VideoStore.folders.clear();
                VideoStore.folders.addAll(folderList);
                // A new adapter is built and attached on every load rather than refreshing the
                // previous one.
                Main_Act_FD.folderAdapter = new FolderListAdapter(mainActivity, mainActivity.folderListener, VideoStore.folders);
                mainActivity.folderListView.setAdapter(Main_Act_FD.folderAdapter);

                Main_Act_FD.folderAdapter.notifyDataSetChanged();
                mainActivity.videoItems = new ArrayList<>();

                // Refilled, not appended to, so a later load does not list each video again.
                mainActivity.searchVideos.clear();
                // The search list holds every video across all folders, in cursor order.
                mainActivity.searchVideos.addAll(mainActivity.mediaModel.folderList);
                mainActivity.searchAdapter = new SearchAdapter(mainActivity.getApplicationContext(), mainActivity.searchVideos);
                mainActivity.searchView.setAdapter(mainActivity.searchAdapter);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Returns the first folder whose path ends with /VSMP, or null if none does. If several
     * directories match, HashMap iteration order decides which one wins; a bare key VSMP without a
     * slash does not match.
     */
    private List<VideoModel> findVsmpFolder(HashMap<String, List<VideoModel>> folders) {
        List<VideoModel> vsmpList = null;

        for (String string : folders.keySet()) {
            if (string.endsWith("/VSMP")) {
                vsmpList = folders.get(string);
                break;
            }
        }
        return vsmpList;
    }
}
