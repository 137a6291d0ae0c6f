/*
 * Drives the player activity end to end under Robolectric. Each test builds the start intent one
 * entry point would send, starts the activity, fakes the surface being created, then works its
 * buttons, gestures, dialogs and saved preferences. The entry points are the folder list, a search
 * pick, the resume row, a URL and a selection. The media player, the folder store and the provider
 * root are static, so releaseStatics resets them after each test. The progress ticker runs on a
 * real scheduler thread, so play stops it and tests send the tick through progressHandler
 * themselves. DeviceEqualizer supplies a level range and band levels for the equalizer panel.
 */
package com.VB14.DCV.VC14.DV41;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;
import com.VB14.DCV.VC14.DV41.view.VerticalSeekBar1;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.player.ui.VideoStore;
import app.video.model.FolderModel;
import app.video.model.VideoModel;
import mediastore.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player Activity_VH_Act_NOP, started the way the app starts it, over a two-file folder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.DeviceEqualizer.class)
public class PlayerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File a;
    private File b;
    /**
     * Controller and activity of the latest play; play replaces both, and stopTicker reads player.
     */
    private ActivityController<Activity_VH_Act_NOP> controller;
    private Activity_VH_Act_NOP player;

    @Before
    public void twoFileFolder() throws IOException {
        File dir = tmp.newFolder("Clips");
        a = video(dir, "a.mp4", 10_000);
        b = video(dir, "b.mp4", 20_000);
        a.setLastModified(2_000_000_000_000L); // newest first: a, b
        b.setLastModified(1_000_000_000_000L);
    }

    @After
    public void releaseStatics() {
        // All of these are static or shared, and would otherwise carry into the next test.
        DeviceEqualizer.missing = false;
        stopTicker();
        if (Activity_VH_Act_NOP.mediaPlayer != null) Activity_VH_Act_NOP.mediaPlayer.release();
        Activity_VH_Act_NOP.mediaPlayer = null;
        VideoStore.folders = new ArrayList<>();
        MediaStoreProvider.root = null;
    }

    @Test
    public void folderFromTheListPlaysPauseNextPreviousSeekThenCompletionMovesOnAndFinishes() {
        // Row 0 of the folder's video list is a.mp4, the newer file.
        play(fromFolderList(0));
        MediaPlayer mp = Activity_VH_Act_NOP.mediaPlayer;
        assertEquals("a.mp4", title());
        assertTrue(mp.isPlaying());

        // start toggles between pause and play and swaps the play button's icon to match.
        click(R.id.start);
        assertFalse(mp.isPlaying());
        assertIcon(R.drawable.ic_baseline_play_circle_outline_24, Activity_VH_Act_NOP.playButton);
        click(R.id.start);
        assertTrue(mp.isPlaying());
        assertIcon(R.drawable.ic_baseline_pause_circle_outline_24, Activity_VH_Act_NOP.playButton);

        click(R.id.next_layout);
        assertEquals("b.mp4", title());
        // The seek bar's max follows each item's duration: 20000 ms for b, 10000 ms for a.
        assertEquals(20_000, Activity_VH_Act_NOP.mainProgress.getMax());
        assertTrue(player.equalizer.getEnabled()); // the new item's equalizer is on
        click(R.id.previous_layout);
        assertEquals("a.mp4", title());
        assertEquals(10_000, Activity_VH_Act_NOP.mainProgress.getMax());
        assertTrue(mp.isPlaying());

        // A drag on the seek bar seeks; the progress tick puts the time on the bar and labels.
        SeekBar bar = Activity_VH_Act_NOP.mainProgress;
        drag(bar, 6_000);
        assertEquals(6_000, mp.getCurrentPosition());
        // Sends the tick that the stopped scheduler would have sent; the labels then show mm:ss of
        // position and total.
        player.progressHandler.sendEmptyMessage(0);
        idle(0);
        assertEquals(6_000, bar.getProgress());
        assertEquals("00:06 00:10", player.currentTime.getText() + " " + player.totalTime.getText());

        // a is 10 s long and sits at 6 s, so 4.1 s more passes its end, and completion moves to b
        // at index 1.
        idle(4_100); // a ends: b follows
        assertEquals(1, player.position);
        assertEquals("b.mp4", title());
        assertTrue(mp.isPlaying());
        assertFalse(player.isFinishing());
        // b runs 20 s from its start; past its end there is no next item, so the activity
        // finishes.
        idle(20_100); // the last one ends: the player closes
        assertTrue(player.isFinishing());
    }

    @Test
    public void lockFullscreenTheFourScaleModesAndTheEqualizer() {
        play(searchPick(a));
        assertEquals("a.mp4", title());
        // The decoder reports a 640x360 video (Robolectric's player reports 0x0).
        ReflectionHelpers.setField(shadowOf(Activity_VH_Act_NOP.mediaPlayer), "videoWidth", 640);
        ReflectionHelpers.setField(shadowOf(Activity_VH_Act_NOP.mediaPlayer), "videoHeight", 360);

        // Locking shows the unlock button and the overlay, makes the control bars INVISIBLE and
        // makes the fullscreen button GONE.
        click(R.id.lock_view);
        assertTrue(Activity_VH_Act_NOP.isLocked);
        assertVisibility(View.VISIBLE, R.id.ivunlock_view, R.id.rel_transpernt_view);
        assertVisibility(View.INVISIBLE, R.id.bottom_control, R.id.title_container);
        assertVisibility(View.GONE, R.id.fullscreeen_layout);
        click(R.id.ivunlock_view);
        assertFalse(Activity_VH_Act_NOP.isLocked);
        assertVisibility(View.GONE, R.id.ivunlock_view, R.id.rel_transpernt_view);
        assertVisibility(View.VISIBLE, R.id.bottom_control, R.id.title_container, R.id.fullscreeen_layout);

        // Fullscreen: landscape with the 16:9 video fitted to the 320x470 screen turned (470x320), then back.
        click(R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        // The width fills 470, and the height is 470 * 360 / 640 = 264.375, truncated to 264.
        assertSurface(470, 264);
        click(R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertEquals(0, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // In portrait the fullscreen window flag is cleared and the surface returns to the native
        // 640x360.
        assertSurface(640, 360);

        // The ratio button cycles: native, fit, 5x zoom, 4:3, then native again.
        int[][] modes = {{640, 360, R.drawable.ic_scale}, {320, 180, R.drawable.ic_original},
                {3200, 1800, R.drawable.ic_zoom}, {320, 240, R.drawable.ic_strach}, {640, 360, R.drawable.ic_scale}};
        // Each click moves one mode on, and the ratio icon follows. Fit is 320 wide with 320 * 360
        // / 640 = 180 high; 4:3 is 320 by 320 * 3 / 4 = 240.
        for (int[] mode : modes) {
            click(R.id.scale_layout);
            assertSurface(mode[0], mode[1]);
            assertIcon(mode[2], player.ratioButton);
        }

        click(R.id.lin_equalizer);
        assertVisibility(View.VISIBLE, R.id.layout_equilizer);
        player.presetSpinner.setSelection(7); // "Jazz"
        // The spinner's selection listener runs on the looper, so the preset applies only after
        // idling.
        idle(0);
        assertEquals(7, player.equalizer.getCurrentPreset());
        click(R.id.lin_equalizer);
        assertVisibility(View.GONE, R.id.layout_equilizer);
    }

    @Test
    public void gesturesTapBrightnessVolumeSeekPinchAndTheWriteSettingsQuestion() {
        play(searchPick(b));
        MediaPlayer mp = Activity_VH_Act_NOP.mediaPlayer;
        // A tap hides the controls; the next shows them, and they hide again 3 s later.
        drag(160, 200, 160, 200);
        // Both touches land at the same point with no move event, so the layout treats them as a
        // tap.
        idle(500);
        assertVisibility(View.GONE, R.id.bottom_control);
        assertVisibility(View.INVISIBLE, R.id.title_container);
        drag(160, 200, 160, 200);
        idle(500);
        assertVisibility(View.VISIBLE, R.id.bottom_control, R.id.title_container);
        idle(3_000);
        assertVisibility(View.GONE, R.id.bottom_control);

        // Left half, upwards: brightness +10, in the system setting and the window.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        drag(50, 200, 51, 150);
        assertEquals(110, brightness());
        // The window brightness is the system setting scaled to 0..1: 110 / 255.
        assertEquals(110 / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);

        // Right half, 100 px down: volume -(100 / 470 * 15 * 3) = -9.
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // A 100 px downward drag at x 300, on the right side of the 320 px wide screen.
        touch(MotionEvent.ACTION_DOWN, 300, 150);
        touch(MotionEvent.ACTION_MOVE, 301, 250);
        assertVisibility(View.VISIBLE, R.id.volume, R.id.volume_seek);
        touch(MotionEvent.ACTION_UP, 301, 250);
        // From 10, a change of -9 leaves 1; the stream volume and the volume slider agree.
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, Activity_VH_Act_NOP.volumeSeek.getProgress());

        // Sideways 40 px: 2 s forward, muted while dragging.
        int from = mp.getCurrentPosition();
        // A 40 px sideways move with a 1 px vertical change counts as a seek, not as a volume or
        // brightness drag.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 140, 201);
        idle(0);
        assertEquals(from + 2_000, mp.getCurrentPosition());
        assertEquals(Activity_VH_Act_NOP.formatTime(from + 2_000), Activity_VH_Act_NOP.forwardText.getText().toString());
        // The left channel is silent during the seek and back at 1 after release.
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
        touch(MotionEvent.ACTION_UP, 140, 201);
        assertEquals(1f, shadowOf(mp).getLeftVolume(), 0f);
        assertVisibility(View.GONE, R.id.forward);

        // The activity's own handler, for touches no view takes: the release ends the drag where it is.
        from = mp.getCurrentPosition();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Calls onTouchEvent directly, past the views: down at x 200, then move and up at x
            // 240, the same 40 px as above.
            player.onTouchEvent(event(action, action == MotionEvent.ACTION_DOWN ? 200 : 240, 200));
        }
        idle(0);
        assertEquals(from + 2_000, mp.getCurrentPosition());

        // Two fingers spreading to twice their span: the surface doubles and the zoom label shows.
        int width = Activity_VH_Act_NOP.surfaceView.getWidth();
        // Encodes pointer index 1 into the action, so these events are the second finger going
        // down and up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 160, 145);
        touch(MotionEvent.ACTION_POINTER_DOWN | second, 160, 145, 325); // 180 px apart
        touch(MotionEvent.ACTION_MOVE, 160, 125, 345); // 220: past the 27 mm minimum and the slop
        touch(MotionEvent.ACTION_MOVE, 160, 15, 455); // 440
        touch(MotionEvent.ACTION_POINTER_UP | second, 160, 15, 455);
        touch(MotionEvent.ACTION_UP, 160, 15);
        // 440 px is twice the 220 px span at which the pinch took effect, hence twice the width
        // and 200%.
        assertEquals(2 * width, Activity_VH_Act_NOP.surfaceLayoutParams.width);
        assertEquals("200%", player.zoomText.getText().toString());

        // Without the write-settings permission a brightness drag asks for it instead.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ERRORED);
        int dialogs = ShadowDialog.getShownDialogs().size();
        touch(MotionEvent.ACTION_DOWN, 50, 200);
        touch(MotionEvent.ACTION_MOVE, 51, 150);
        touch(MotionEvent.ACTION_MOVE, 52, 100);
        touch(MotionEvent.ACTION_UP, 52, 100);
        // Two upward moves leave brightness at 110, the value from the earlier drag.
        assertEquals(110, brightness());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size()); // asked once a drag
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The positive answer opens the system write-settings screen for this package.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = next();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + player.getPackageName(), settings.getDataString());
    }

    @Test
    public void pauseSavesTheLastPlayedWhichTheResumeRowPlaysAgain() {
        // Row 1 is b.mp4, the older file.
        play(fromFolderList(1));
        assertEquals("b.mp4", title());
        // Pausing the activity stops playback and writes the last-played keys.
        controller.pause();
        assertFalse(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
        SharedPreferences prefs = prefs();
        // Every value is stored as a string, including the position "1" and the group "0". The
        // folder name Clips is itself a key, holding the title.
        String[] keys = {"last_played_video", "last_bucket", "Clips", "LAST_POSITON1", "LAST_GROUP_POSITON1", "LAST_VIDEO_PATH1"};
        String[] saved = new String[keys.length];
        for (int i = 0; i < keys.length; i++) saved[i] = prefs.getString(keys[i], null);
        assertEquals(Arrays.asList("b.mp4", "Clips", "b.mp4", "1", "0", b.getAbsolutePath()), Arrays.asList(saved));

        // The resume row on the folder screen sends type "lastplay", which plays b again.
        folders().findViewById(R.id.lin_last_play).performClick();
        Intent lastPlay = next();
        assertEquals("lastplay", lastPlay.getStringExtra("type"));
        play(lastPlay);
        assertEquals("b.mp4", title());
        assertTrue(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
    }

    @Test
    public void backSavesTheResumePointTheResumeDialogSeeksTo() {
        play(searchPick(a));
        // Seeks to 6 s before leaving with back.
        drag(Activity_VH_Act_NOP.mainProgress, 6_000);
        click(R.id.back);
        assertTrue(player.isFinishing());
        int saved = prefs().getInt("duration0", 0); // the position when the last key is written
        // Compared in whole seconds only.
        assertEquals(6, saved / 1000);

        play(searchPick(a));
        // Reopening the same file finds the saved point and asks first, with the file name as the
        // title.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("a.mp4", shadowOf(ask).getTitle().toString());
        assertEquals("Start over", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Resume
        idle(0);
        assertTrue(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
        // Resume seeks to the saved second.
        assertEquals(saved / 1000, Activity_VH_Act_NOP.mediaPlayer.getCurrentPosition() / 1000);

        // Resume setting "1" (always start over): no dialog, from the start.
        prefs().edit().putString("SHOW_RESUME1", "1").commit();
        play(searchPick(a));
        // No new alert dialog is shown; the latest is still the earlier one.
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
        assertEquals(0, Activity_VH_Act_NOP.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void resumeArithmeticSplitsHoursMinutesSecondsAndAsksUnlessStoppedAtTheEnd() throws IOException {
        File longVideo = video(tmp.getRoot(), "long.mp4", 7_322_900); // 2:02:02.9
        // watchUntil tells whether the stop before asked, then stops at the given time.
        assertFalse(watchUntil(longVideo, 3_725_000)); // nothing saved yet: no question
        String[] keys = {"hour0", "minute0", "second0", "total_hour0", "total_minute0", "total_second0", "duration0"};
        int[] saved = new int[keys.length];
        for (int i = 0; i < keys.length; i++) saved[i] = prefs().getInt(keys[i], -1);
        saved[6] /= 1000; // ms, read again after the other keys are written
        // 3725000 ms splits into 1 h 2 min 5 s. 7322900 ms splits into 2 h 2 min 2 s, with the .9
        // s dropped. The duration, in seconds, is 3725.
        assertEquals("[1, 2, 5, 2, 2, 2, 3725]", Arrays.toString(saved));

        assertTrue(watchUntil(longVideo, 122_000)); // stopped at 1:02:05 of 2:02:02: asks
        assertTrue(watchUntil(longVideo, 7_322_400)); // at 0:02:02: only the hour differs, asks
        assertFalse(watchUntil(longVideo, 0)); // at 2:02:02, the end to the second: starts over
    }

    @Test
    public void unplayableFileShowsTheErrorDialogAndAPlayerErrorMovesOn() {
        // Preparing a now fails with an IOException, which shows the error dialog.
        ShadowMediaPlayer.addException(DataSource.toDataSource(a.getAbsolutePath()), new IOException("corrupt"));
        play(fromFolderList(0));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a.mp4", shadowOf(error).getTitle().toString());
        assertEquals("This VideoPlayer can't play", shadowOf(error).getMessage().toString());
        // Dismissing the dialog skips to index 1 and plays b, the 20 s clip.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, player.position);
        assertTrue(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
        assertEquals(20_000, Activity_VH_Act_NOP.mediaPlayer.getDuration());

        // onError declines the error, so the player completes: past the last file it closes.
        shadowOf(Activity_VH_Act_NOP.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // b is the last file, so completing it closes the player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void urlAndSelectionPlaylists() {
        String url = "http://videos.invalid/stream.mp4"; // only the shadow player sees it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Intent stream = new Intent(RuntimeEnvironment.getApplication(), Activity_VH_Act_NOP.class)
                .putExtra("VURL", url).putExtra("type", "URL"); // as UrlPlayClickListener sends it
        controller = Robolectric.buildActivity(Activity_VH_Act_NOP.class, stream).setup();
        player = controller.get();
        // Stops the ticker straight after setup, before the surface exists.
        stopTicker();
        // The loading spinner stays up until the surface is created and playback starts.
        assertEquals(View.VISIBLE, player.loadingProgress.getVisibility());
        createSurface();
        assertEquals(View.GONE, player.loadingProgress.getVisibility());
        assertTrue(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
        assertEquals(30_000, Activity_VH_Act_NOP.mediaPlayer.getDuration());

        // group_file_selected: indexes "1:0" into the loaded folder group "0", in that order.
        FolderModel group = new FolderModel();
        group.videos = new ArrayList<>(Arrays.asList(model(a), model(b)));
        // VideoStore.folders is static; releaseStatics resets it after the test.
        VideoStore.folders.add(group);
        play(new Intent(RuntimeEnvironment.getApplication(), Activity_VH_Act_NOP.class)
                .putExtra("type", "group_file_selected").putExtra("list", "1:0").putExtra("pos", "0").putExtra("position", 0));
        // "1:0" puts b first and a second, so next goes to a.
        assertEquals("b.mp4", title());
        click(R.id.next_layout);
        assertEquals("a.mp4", title());

        // file_selected: the same indexes into the folder's videos sent in "Data".
        play(new Intent(RuntimeEnvironment.getApplication(), Activity_VH_Act_NOP.class).putExtra("type", "file_selected")
                .putExtra("list", "1:0").putExtra("Data", group.videos).putExtra("position", 0));
        assertEquals("b.mp4", title());
    }

    @Test
    public void destroyEndsTheProgressTicker() {
        controller = Robolectric.buildActivity(Activity_VH_Act_NOP.class, searchPick(a)).setup();
        player = controller.get();
        // Full teardown; destroying the activity must leave the ticker's scheduler shut down.
        controller.pause().stop().destroy();
        assertTrue(player.scheduler.isShutdown());
    }

    @Test
    public void equalizerSlidersStartFromEachBandsLevel() {
        play(searchPick(a));
        VerticalSeekBar1[] bands = {Activity_VH_Act_NOP.equalizerBand1, Activity_VH_Act_NOP.equalizerBand2,
                Activity_VH_Act_NOP.equalizerBand3, Activity_VH_Act_NOP.equalizerBand4, Activity_VH_Act_NOP.equalizerBand5};
        for (short band = 0; band < 5; band++) {
            // Each slider spans the 3000 mB range from -1500 to 1500.
            assertEquals(3000, bands[band].getMax());
            // The slider starts at the band level minus the range minimum: band 0 at -200 gives
            // -200 + 1500 = 1300.
            assertEquals(1300 + 100 * band, bands[band].getProgress()); // level - (-1500)
            assertEquals(100 * band - 200, player.equalizer.getBandLevel(band));
        }
    }

    @Test
    public void withoutAnEqualizerThePlayerPlaysAndHidesThePanelButton() {
        // Makes every equalizer parameter read throw, so creating the equalizer fails.
        DeviceEqualizer.missing = true;
        play(searchPick(a));
        assertTrue(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
        // Playback still starts, and the button that opens the equalizer panel is hidden.
        assertVisibility(View.GONE, R.id.lin_equalizer);
    }

    /**
     * A device's equalizer, which Robolectric's lacks: levels from -1500 to 1500 mB, bands at -200,
     * -100, 0, 100 and 200 until set; or, while missing, none for the session (making one fails).
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Read by every instance; set by one test and reset in releaseStatics.
         */
        static boolean missing;

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            if (missing) {
                throw new UnsupportedOperationException("Effect library not loaded");
            }
            // A 4-byte reply in the platform's native byte order.
            ByteBuffer value = ByteBuffer.wrap(new byte[4]).order(ByteOrder.nativeOrder());
            // Level range: two shorts, -1500 at offset 0 and 1500 at offset 2.
            if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
                return Optional.of(value.putShort(0, (short) -1500).putShort(2, (short) 1500));
            }
            // An 8-byte request whose first int is PARAM_BAND_LEVEL and whose second int is the
            // band number. Band n gets 100 * n - 200, so bands 0 to 4 read -200 to 200.
            if (parameter.capacity() == 8 && parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
                return Optional.of(ByteBuffer.wrap(new byte[2]).order(ByteOrder.nativeOrder()).putShort(0, (short) (100 * parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(4) - 200)));
            }
            return super.getDefaultParameter(parameter);
        }
    }

    /** Main_Act_FD over the temporary folder, with its folder list loaded. */
    private Main_Act_FD folders() {
        // Points the provider at this test's temporary folder and runs AsyncTask work inline, so
        // the scan completes while the looper idles.
        MediaStoreProvider.root = tmp.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Main_Act_FD main = Robolectric.buildActivity(Main_Act_FD.class).setup().get();
        idle(100); // loaded and laid out
        return main;
    }

    /** The intent the folder list (FolderListAdapter, then Act_NOP's VideoListAdapter row) plays with. */
    private Intent fromFolderList(int row) {
        // Folder row 0 is Clips, the only folder the temporary root holds.
        clickRow(folders().folderListView, 0);
        Act_NOP videos = Robolectric.buildActivity(Act_NOP.class, next()).setup().get();
        idle(100);
        // findViewHolderForAdapterPosition finds only rows that are laid out; the idle above lays
        // them out.
        clickRow(videos.recyclerView, row);
        Intent intent = next();
        // The folder path always sends type "folder".
        assertEquals("folder", intent.getStringExtra("type"));
        return intent;
    }

    /** The intent Main_Act_FD's search box plays a picked video with. */
    private static Intent searchPick(File file) {
        // A one-item list under "data", starting at position 0.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_VH_Act_NOP.class)
                .putExtra("type", "file").putExtra("data", new ArrayList<>(Arrays.asList(model(file)))).putExtra("position", 0);
    }

    /** Plays the file, answers a resume question with Start over, then leaves with back at ms. */
    private boolean watchUntil(File file, int ms) {
        // Remembers the latest dialog so that a question raised by this play can be told apart
        // from an older one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        play(searchPick(file));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        boolean asked = ask != null && ask != before;
        if (asked) {
            // Start over, so playback restarts from 0.
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        }
        assertTrue(Activity_VH_Act_NOP.mediaPlayer.isPlaying());
        assertEquals(0, Activity_VH_Act_NOP.mediaPlayer.getCurrentPosition() / 1000); // from the start
        drag(Activity_VH_Act_NOP.mainProgress, ms);
        // back saves the resume point that the next call checks.
        click(R.id.back);
        return asked;
    }

    private void play(Intent intent) {
        // Stops the previous activity's ticker before building the next one, and the new one's
        // right after setup.
        stopTicker();
        controller = Robolectric.buildActivity(Activity_VH_Act_NOP.class, intent).setup();
        player = controller.get();
        stopTicker();
        createSurface();
    }

    /** The system creates the surface: every callback registered on the holder hears of it. */
    private void createSurface() {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(Activity_VH_Act_NOP.surfaceView).getFakeSurfaceHolder();
        // Loops over a copy so a callback that changes the holder's list during surfaceCreated
        // does not break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        idle(0);
    }

    /** The progress ticker runs on a wall-clock thread; tests send its tick themselves. */
    private void stopTicker() {
        if (player == null) return;
        // shutdownNow interrupts a tick in progress; the wait makes sure no tick runs after this.
        player.scheduler.shutdownNow();
        try {
            assertTrue(player.scheduler.awaitTermination(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Drops ticks already posted to the handler.
        player.progressHandler.removeCallbacksAndMessages(null);
    }

    private static File video(File dir, String name, int durationMs) throws IOException {
        File file = new File(dir, name);
        // An empty file, so the real file has no contents to play from.
        assertTrue(file.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file;
    }

    private static VideoModel model(File file) {
        // Only path, title and folder name are set.
        VideoModel video = new VideoModel();
        video.path = file.getAbsolutePath();
        video.title = file.getName();
        video.bucketName = file.getParentFile().getName();
        return video;
    }

    private String title() {
        return player.titleText.getText().toString();
    }

    private int brightness() {
        return Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    private void click(int id) {
        // performClick returns true only when a click listener is attached, so a view with none
        // fails here.
        assertTrue(player.findViewById(id).performClick());
        idle(0);
    }

    private static void clickRow(RecyclerView list, int row) {
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.performClick());
    }

    /** A user drag of the seek bar to progress, then the player's seek completes. */
    private static void drag(SeekBar bar, int progress) {
        // Calls the listener directly with fromUser true, as a user drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle(0);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // A tap at one point sends no move event.
        if (x1 != x0 || y1 != y0) touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /** One touch event on the player's main layout: a finger at x for each y. */
    private void touch(int action, float x, float... ys) {
        MotionEvent event = event(action, x, ys);
        player.findViewById(R.id.main_layout).dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * One pointer per y value, all at the same x, with each pointer's id equal to its index.
     */
    private static MotionEvent event(int action, float x, float... ys) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
            coords[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        // Same down and event time, no meta or button state, unit precision, device 0.
        return MotionEvent.obtain(now, now, action, ys.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void assertVisibility(int visibility, int... ids) {
        // The resource entry name in the failure message names the view that failed.
        for (int id : ids) assertEquals(player.getResources().getResourceEntryName(id), visibility, player.findViewById(id).getVisibility());
    }

    private static void assertSurface(int width, int height) {
        assertEquals(width, Activity_VH_Act_NOP.surfaceLayoutParams.width);
        assertEquals(height, Activity_VH_Act_NOP.surfaceLayoutParams.height);
    }

    private static void assertIcon(int drawable, ImageView view) {
        // Compares the resource id the drawable was created from.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static SharedPreferences prefs() {
        // ConnectPreferences, the file the player's saved keys are read from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
