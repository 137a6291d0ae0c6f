/*
 * Drives Act_NOP under Robolectric against video folders that MediaFolders writes into a temporary
 * root. Most tests open the "Movies" folder through openMovies, read the list's columns row by row
 * with MediaFolders.column, and act on the toolbar menu. menuList fires a menu item, calls
 * MediaFolders.idle and returns the newest AlertDialog's list, so a test can tap rows in it. The
 * sort and field choices are checked on screen and also in the "ConnectPreferences" shared
 * preferences. The stream test changes the shadow connectivity state between clicks, and the last
 * test calls VideoListAdapter's formatters directly.
 */
package com.VB14.DCV.VC14.DV41;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Actvity_Setting_NOP;

import app.adapter.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Act_NOP, one folder's videos, with its menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * JUnit gives each test a new empty folder, so the files one test writes never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The sample library is written under the temporary root before the main screen is opened, and
     * then its Movies folder is opened as an Act_NOP.
     */
    private Act_NOP openMovies() throws Exception {
        MediaFolders.library(tmp.getRoot());
        return MediaFolders.openFolder(MediaFolders.openMain(), "Movies");
    }

    private static List<String> names(Act_NOP act) {
        return MediaFolders.column(act.recyclerView, R.id.video_name);
    }

    /**
     * The item is fired as if it were tapped, then idled so its dialog shows. Callers that reopen
     * the same dialog must dismiss the returned one first, so getLatestAlertDialog finds the new
     * one.
     */
    private static ListView menuList(Act_NOP act, int item) {
        act.toolbar.getMenu().performIdentifierAction(item, 0);
        MediaFolders.idle();
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    @Test
    public void rowsShowEachVideosDetails() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every shadow player made while the folder loads is collected, so the loop below can
        // check that each one reached END, meaning it was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Act_NOP act = openMovies();
        String movies = new File(tmp.getRoot(), "Movies").getPath();

        // By default rows come in b, c, a order with no extensions, and every later column lines
        // up with this order, so a.mp4 is row 2.
        assertEquals(List.of("b", "c", "a"), names(act));
        assertEquals(List.of("00:10", "00:20", "00:30"), MediaFolders.column(act.recyclerView, R.id._time));
        assertFalse(players.isEmpty()); // each made to read a length, then released
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        assertEquals(List.of("1280x720", "1920x1080", "640x360"), MediaFolders.column(act.recyclerView, R.id.resolution));
        assertEquals(List.of("Mar 07", "Mar 06", "Mar 05"), MediaFolders.column(act.recyclerView, R.id.date));
        // 1000 bytes is not above 1024, so it stays in bytes as "1000.0 B".
        assertEquals(List.of("2.9 KB", "1000.0 B", "2.0 KB"), MediaFolders.column(act.recyclerView, R.id.size));
        assertEquals(movies + "/a.mp4", MediaFolders.column(act.recyclerView, R.id.location).get(2));
        assertEquals(movies, act.location.getText().toString());
        // The folder path is set on the location line but stays GONE with the default fields; the
        // fields test shows it turn VISIBLE.
        assertEquals(View.GONE, act.location.getVisibility());
    }

    @Test
    public void playLastOpensTheFolderFromItsFirstVideo() throws Exception {
        Act_NOP act = openMovies();
        act.findViewById(R.id.lin_last_play).performClick();

        Intent intent = MediaFolders.nextStarted();
        assertEquals(Activity_VH_Act_NOP.class.getName(), intent.getComponent().getClassName());
        assertEquals("lastplay", intent.getStringExtra("type"));
        assertEquals(0, intent.getIntExtra("position", -1));
        // The opening intent's group_pos is passed on unchanged as "group", with position 0 for
        // the first video.
        assertEquals(act.getIntent().getStringExtra("group_pos"), intent.getStringExtra("group"));
    }

    @Test
    public void eachSortOrderReordersTheListAndIsRemembered() throws Exception {
        Act_NOP act = openMovies();
        // Name, Length, Size, As loaded (keeps the order), Resolution, Type, Folder (one folder: keeps it).
        String[][] orders = {{"a", "b", "c"}, {"a", "c", "b"}, {"b", "a", "c"}, {"b", "a", "c"},
                {"c", "b", "a"}, {"c", "a", "b"}, {"c", "a", "b"}};
        // Each dialog row's position doubles as its id. For example, pick 2 (Size) gives b, a, c,
        // smallest first (1000.0 B, 2.0 KB, 2.9 KB), and pick 4 (Resolution) gives c, b, a,
        // largest first. Each pick is stored as selected_index and shows checked when the dialog
        // is reopened.
        for (int pick = 0; pick < orders.length; pick++) {
            menuList(act, R.id.sort_by).performItemClick(null, pick, pick);
            MediaFolders.idle();

            assertEquals("order " + pick, List.of(orders[pick]), names(act));
            assertEquals(pick, act.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getInt("selected_index", -1));
            assertEquals(pick, menuList(act, R.id.sort_by).getCheckedItemPosition());
            // This dismisses the dialog reopened at the line above, so the next pass opens and
            // clicks a new one.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    @Test
    public void fieldsChoiceIsStoredAndAppliedOnOk() throws Exception {
        Act_NOP act = openMovies();
        ListView fields = menuList(act, R.id.fields);
        assertTrue(fields.isItemChecked(5));
        fields.performItemClick(null, 5, 5);
        fields.performItemClick(null, 4, 4);
        fields.performItemClick(null, 2, 2);
        // Each toggle is stored at once, before OK, as the checked indices joined by colons. After
        // these three clicks 0, 1, 2 and 4 are checked.
        assertEquals("0:1:2:4", act.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getString("multiselected_index", null));

        // The list only changes once OK is pressed: the location line shows, names keep their
        // extensions, and the row's size view is GONE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaFolders.idle();
        assertEquals("Data Change", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, act.location.getVisibility());
        assertEquals(List.of("b.3gp", "c.mkv", "a.mp4"), names(act));
        assertEquals(View.GONE, MediaFolders.layout(act.recyclerView).getChildAt(0).findViewById(R.id.size).getVisibility());
    }

    @Test
    public void settingsOpensTheSettingsScreen() throws Exception {
        Act_NOP act = openMovies();
        act.toolbar.getMenu().performIdentifierAction(R.id.settings, 0);

        assertEquals(Actvity_Setting_NOP.class.getName(), MediaFolders.nextStarted().getComponent().getClassName());
    }

    @Test
    public void networkStreamChecksTheUrlAndTheNetwork() throws Exception {
        Act_NOP act = openMovies();
        act.toolbar.getMenu().performIdentifierAction(R.id.NetworkStream, 0);
        Dialog stream = ShadowDialog.getLatestDialog();
        EditText url = stream.findViewById(R.id.et_url);
        View ok = stream.findViewById(R.id.dialogButtonOK);

        // With the URL field still empty, OK only shows "Invalid" and starts nothing.
        ok.performClick();
        assertEquals("Invalid", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        // With no active network and mobile disconnected, OK opens a second dialog over the stream
        // dialog instead of starting playback.
        shadowOf(cm).setActiveNetworkInfo(null);
        url.setText("rtsp://stream.invalid/live");
        ok.performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline != stream && offline.isShowing());
        // While still offline, its button only shows a toast and leaves the dialog open.
        offline.findViewById(R.id.exit).performClick();
        assertEquals("Turn On Internet First..", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isShowing());

        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, true);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Once Wi-Fi is connected and active, the same button closes the offline dialog, and the
        // next OK starts the player with the URL and closes the stream dialog.
        offline.findViewById(R.id.exit).performClick();
        assertFalse(offline.isShowing());
        ok.performClick();
        Intent intent = MediaFolders.nextStarted();
        assertEquals(Activity_VH_Act_NOP.class.getName(), intent.getComponent().getClassName());
        assertEquals("URL", intent.getStringExtra("type"));
        assertEquals("rtsp://stream.invalid/live", intent.getStringExtra("VURL"));
        assertFalse(stream.isShowing());
    }

    private static NetworkInfo network(int type, boolean connected) {
        // The detailed and coarse states are set to match, so both read CONNECTED or both read
        // DISCONNECTED; subtype is 0 and the network is marked available.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void namesFollowTheExtensionSettingAndUnreadableFilesShowZeroLength() throws Exception {
        File folder = new File(tmp.getRoot(), "Clips");
        MediaFolders.video(folder, "clip.v1.mp4", 100, MediaFolders.MAR_05, 5000, 640, 360);
        // The empty hidden file has no length to read, so its row shows 00:00 and sorts ahead of
        // clip.v1.mp4 (00:05).
        new File(folder, ".hidden.mp4").createNewFile();
        MediaFolders.store(tmp.getRoot());
        Act_NOP act = MediaFolders.openFolder(MediaFolders.openMain(), "Clips");
        assertEquals(List.of("00:00", "00:05"), MediaFolders.column(act.recyclerView, R.id._time));
        // By default only the last extension is cut ("clip.v1") and a name starting with a dot is
        // kept whole.
        assertEquals(List.of(".hidden.mp4", "clip.v1"), names(act));

        act.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit().putInt("file_extention", 2).commit();
        // Rows are rebound so the new file_extention value 2 is read without reopening the folder;
        // it gives full names, with the leading dot dropped.
        Act_NOP.adapter.notifyDataSetChanged();
        assertEquals(List.of("hidden.mp4", "clip.v1.mp4"), names(act));
    }

    @Test
    public void durationsAndSizesAreFormatted() {
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, shown as "1:02:05". 3599999 ms is just
        // under an hour, so there is no hour field and the leftover 999 ms is cut.
        assertEquals("1:02:05", VideoListAdapter.formatDuration(3725000));
        assertEquals("59:59", VideoListAdapter.formatDuration(3599999));
        // The null and 0 arguments are enough here because only formatFileSize is called.
        VideoListAdapter adapter = new VideoListAdapter(null, RuntimeEnvironment.getApplication(), null, 0);
        // The unit steps up only when the value is above 1024: 1024 stays "1024.0 B", 1536/1024
        // gives "1.5 KB", and 1<<20 gives "1024.0 KB".
        assertEquals("1024.0 B", adapter.formatFileSize(1024));
        assertEquals("1.5 KB", adapter.formatFileSize(1536));
        assertEquals("1024.0 KB", adapter.formatFileSize(1 << 20));
        assertEquals("1.5 MB", adapter.formatFileSize(3L << 19));
        assertEquals("1.5 GB", adapter.formatFileSize(3L << 29));
        assertEquals("1.5 TB", adapter.formatFileSize(3L << 39));
    }
}
