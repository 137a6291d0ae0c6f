package com.VB14.DCV.VC14.DV41;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** The media store over folders of video files made by the tests, and the way into the folder screens. */
final class MediaFolders {
    private MediaFolders() {
    }

    /** 2024-03-05 12:00 UTC, the same day in every time zone within 11 hours of UTC. */
    static final long MAR_05 = 1709640000L;
    /**
     * 24 * 60 * 60 seconds.
     */
    static final long DAY = 86400L;

    /**
     * root/Movies: a.mp4 (Mar 05), c.mkv (Mar 06), b.3gp (Mar 07); root/Camera: d.mp4 (Mar 08).
     * In Movies: length a > c > b, size b > a > c, resolution c > b > a, type c (x-matroska) > a (mp4) > b (3gpp).
     */
    static File library(File root) throws Exception {
        File movies = new File(root, "Movies");
        video(movies, "a.mp4", 2000, MAR_05, 30000, 640, 360);
        video(movies, "b.3gp", 3000, MAR_05 + 2 * DAY, 10000, 1280, 720);
        video(movies, "c.mkv", 1000, MAR_05 + DAY, 20000, 1920, 1080);
        // 3725000 ms is 1 h 2 min 5 s, longer than anything in Movies.
        video(new File(root, "Camera"), "d.mp4", 500, MAR_05 + 3 * DAY, 3725000, 1920, 1080);
        store(root);
        return root;
    }

    /** A file of the given size and date, with its length and frame size known to the media classes. */
    static File video(File dir, String name, int bytes, long dateSeconds, int durationMs, int width, int height) throws Exception {
        // The folder may already exist from an earlier file.
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // The file's length is the size the library() comment orders by: b 3000 > a 2000 > c
            // 1000 bytes.
            f.setLength(bytes);
        }
        // setLastModified takes milliseconds, while the dates here are seconds.
        file.setLastModified(dateSeconds * 1000);
        // The metadata is keyed by this path, so both the retriever and the player shadows answer
        // only for this file.
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file;
    }

    static void store(File root) {
        // MediaStoreProvider.root is static, so each test sets it before the provider is
        // registered under "media".
        MediaStoreProvider.root = root;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // AsyncTasks run inline on the calling thread, so loads finish without extra waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // This advances the paused main looper by 100 ms and runs every task due by then, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Intent nextStarted() {
        // This takes the next started intent off the queue and returns null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Main_Act_FD with its videos loaded. */
    static Main_Act_FD openMain() {
        Main_Act_FD main = Robolectric.buildActivity(Main_Act_FD.class).setup().get();
        // This runs the loader results that setup() left posted on the main looper.
        idle();
        return main;
    }

    /** Lays the list out on a large screen, so that every row is bound. */
    static RecyclerView layout(RecyclerView list) {
        // RecyclerView only creates views for rows that fit, so a 4000 px height lets every row be
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The text of the view with this id in each row, top to bottom. */
    static List<String> column(RecyclerView list, int id) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The row of a RecyclerView (laid out here) that shows the given text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test and names the text it was looking for.
        throw new AssertionError("no row shows " + text);
    }

    static boolean hasText(View view, String text) {
        // contentEquals works here because getText() may return a spanned CharSequence rather than
        // a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the folder's row in Main_Act_FD and opens Act_NOP with the intent it sends. */
    static Act_NOP openFolder(Main_Act_FD main, String folder) {
        row(main.folderListView, folder).performClick();
        Intent intent = nextStarted();
        assertNotNull(intent);
        // Act_NOP is started with the very intent the row sent, so it sees the same extras.
        Act_NOP act = Robolectric.buildActivity(Act_NOP.class, intent).setup().get();
        idle();
        return act;
    }
}
