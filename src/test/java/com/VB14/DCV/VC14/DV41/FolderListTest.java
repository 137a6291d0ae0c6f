/*
 * Robolectric tests of the folder-list screen over a media library that MediaFolders builds in a
 * temporary folder. They check the folder rows and which videos a row opens, and the search box:
 * how it matches and what a picked suggestion launches. They also check what the resume row
 * launches for each saved-preference state, or the toast it shows when there are no videos, and
 * the write-settings dialog leading to the system screen. Launched activities are read back as
 * intents with MediaFolders.nextStarted.
 */
package com.VB14.DCV.VC14.DV41;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;

import app.adapter.SearchAdapter;
import app.video.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main_Act_FD's folder list, search, resume-last-played row and write-settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class FolderListTest {
    /**
     * A fresh folder for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void foldersAreListedAndARowOpensItsVideos() throws Exception {
        MediaFolders.library(tmp.getRoot());
        Main_Act_FD main = MediaFolders.openMain();

        assertNull(ShadowDialog.getLatestDialog());
        // This library holds two folders, Camera and Movies.
        assertEquals(2, main.folderListView.getAdapter().getItemCount());
        assertTrue(MediaFolders.hasText(MediaFolders.row(main.folderListView, "Camera"), "1 Video"));
        MediaFolders.row(main.folderListView, "Movies").performClick();

        Intent intent = MediaFolders.nextStarted();
        assertEquals(Act_NOP.class.getName(), intent.getComponent().getClassName());
        // The list must come in exactly this order, so a change to the loader's sort shows up
        // here.
        assertEquals(List.of("b.3gp", "c.mkv", "a.mp4"), titles(intent.getSerializableExtra("FilesList")));
    }

    @Test
    public void pickedSuggestionPlaysThatVideo() throws Exception {
        MediaFolders.library(tmp.getRoot());
        Main_Act_FD main = MediaFolders.openMain();
        main.findViewById(R.id.search_icon).performClick();
        // "c." matches only c.mkv in this library.
        main.searchView.setText("c.");
        // The filter runs on its own thread and publishes on the main looper.
        for (int i = 0; i < 500 && main.searchView.getAdapter().getCount() != 1; i++) {
            Thread.sleep(10);
            MediaFolders.idle();
        }

        assertEquals("c.mkv", ((VideoModel) main.searchView.getAdapter().getItem(0)).title);
        // Robolectric reports the activity window as GONE, so the finished filter does not open
        // the drop-down by itself as it does on a device; it is opened here.
        main.searchView.showDropDown();
        MediaFolders.idle();
        main.searchView.setListSelection(0);
        MediaFolders.idle();
        // Completing the selected row fires the item click listener set in onCreate.
        main.searchView.performCompletion();

        Intent intent = MediaFolders.nextStarted();
        assertEquals(Activity_VH_Act_NOP.class.getName(), intent.getComponent().getClassName());
        assertEquals("file", intent.getStringExtra("type"));
        // The picked video travels alone, as a list of one.
        assertEquals(List.of("c.mkv"), titles(intent.getSerializableExtra("data")));
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    @Test
    public void searchMatchesPartOfTheNameInAnyCase() throws Exception {
        MediaFolders.library(tmp.getRoot());
        Main_Act_FD main = MediaFolders.openMain();
        main.getLoaderManager().getLoader(0).onContentChanged(); // the media store changed: loaded again
        MediaFolders.idle();
        // Read after the reload, so the searches use the adapter the reload left in place.
        SearchAdapter adapter = main.searchAdapter;

        assertEquals(List.of("b.3gp"), search(adapter, "3g"));
        // Matching is on part of the name and ignores case: "MP4" finds d.mp4 and a.mp4.
        assertEquals(List.of("d.mp4", "a.mp4"), search(adapter, "MP4"));
        assertEquals(List.of(), search(adapter, "zz"));
        // An empty query returns all four videos.
        assertEquals(4, search(adapter, "").size());
    }

    private static List<String> search(SearchAdapter adapter, String query) {
        // The filter's two steps run directly on this thread, so this search needs no polling.
        SearchAdapter.SearchFilter filter = (SearchAdapter.SearchFilter) adapter.getFilter();
        filter.publishResults(query, filter.performFiltering(query));
        return titles(adapter.videos);
    }

    @Test
    public void resumeRowPlaysTheSavedVideoOrTheFirstOne() throws Exception {
        MediaFolders.library(tmp.getRoot());
        Main_Act_FD main = MediaFolders.openMain();
        main.findViewById(R.id.lin_last_play).performClick();
        Intent first = MediaFolders.nextStarted();
        // With nothing saved, the first video of group "0" is played.
        assertEquals("lastplay", first.getStringExtra("type"));
        assertEquals(0, first.getIntExtra("position", -1));
        assertEquals("0", first.getStringExtra("group"));

        // commit writes at once, so the click right after it reads the new values. Both values are
        // stored as strings.
        main.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit()
                .putString("LAST_POSITON1", "2").putString("LAST_GROUP_POSITON1", "1").commit();
        main.findViewById(R.id.lin_last_play).performClick();
        Intent saved = MediaFolders.nextStarted();
        assertEquals(Activity_VH_Act_NOP.class.getName(), saved.getComponent().getClassName());
        assertEquals(2, saved.getIntExtra("position", -1));
        assertEquals("1", saved.getStringExtra("group"));

        // A saved group without a saved position plays nothing.
        main.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit().putString("LAST_POSITON1", "").commit();
        main.findViewById(R.id.lin_last_play).performClick();
        assertNull(MediaFolders.nextStarted());
    }

    @Test
    public void resumeRowWithNoVideosOnlySaysSo() throws Exception {
        // The store is pointed at an empty folder, so there are no videos.
        MediaFolders.store(tmp.newFolder("empty"));
        Main_Act_FD main = MediaFolders.openMain();
        main.findViewById(R.id.lin_last_play).performClick();

        assertEquals("No any VideoPlayer available for playback", ShadowToast.getTextOfLatestToast());
        assertNull(MediaFolders.nextStarted());
    }

    @Test
    public void withoutWriteSettingsTheDialogLeadsToTheSystemScreen() throws Exception {
        MediaFolders.store(tmp.getRoot());
        Context app = RuntimeEnvironment.getApplication();
        // Denying the write-settings app op makes canWrite false, so onCreate shows the dialog.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MediaFolders.openMain();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is "Allow".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaFolders.idle();
        Intent intent = MediaFolders.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        // The intent's data is a package URI naming this app.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @SuppressWarnings("unchecked")
    static List<String> titles(Object videos) {
        List<String> titles = new ArrayList<>();
        for (VideoModel video : (List<VideoModel>) videos) {
            titles.add(video.title);
        }
        return titles;
    }
}
