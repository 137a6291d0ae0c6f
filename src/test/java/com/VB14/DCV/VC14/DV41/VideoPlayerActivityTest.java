package com.VB14.DCV.VC14.DV41;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.player.ui.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** app.player.ui.VideoPlayerActivity, which plays one fixed file. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private static final String FILE = "/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4";

    private VideoPlayerActivity activity;

    @After
    public void releaseStatics() {
        // These fields are static and outlive the activity, so each test must reset them or the
        // next one sees a used player.
        if (VideoPlayerActivity.mediaPlayer != null) VideoPlayerActivity.mediaPlayer.release();
        VideoPlayerActivity.mediaPlayer = null; // also ends the activity's progress thread
        VideoPlayerActivity.playState = -1;
    }

    @Test
    public void playsItsFileSkipsFiveSecondsTogglesFullscreenAndControlsAndSeeks() throws InterruptedException {
        // Registers 60 s of media, with no preparation delay, for the fixed path, so that prepare
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILE), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        activity = controller.get();
        // The progress ticker runs on a wall-clock thread; the test sends its tick itself.
        activity.executor.shutdownNow();
        assertTrue(activity.executor.awaitTermination(5, TimeUnit.SECONDS));
        // Drops ticks the ticker had already queued before it stopped.
        activity.progressHandler.removeCallbacksAndMessages(null);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(VideoPlayerActivity.surfaceView).getFakeSurfaceHolder();
        // The fake holder never calls its callbacks itself. A copy is iterated in case a callback
        // changes the list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        idle(0);

        MediaPlayer mp = VideoPlayerActivity.mediaPlayer;
        assertEquals(DataSource.toDataSource(FILE), shadowOf(mp).getDataSource());
        assertTrue(mp.isPlaying());
        // 2 is the playing state.
        assertEquals(2, VideoPlayerActivity.playState);
        assertEquals(60_000, activity.progressSeek.getMax());
        assertEquals(View.GONE, VideoPlayerActivity.playButton.getVisibility());

        // Back from the background the surface is made again: playback goes on. (A device's
        // player throws on a second prepare; Robolectric's does once told to act as one.)
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        idle(0);
        assertTrue(mp.isPlaying());
        assertFalse(activity.isFinishing());

        // The seek bar seeks; forward and back skip 5 s, stopping at either end. (Robolectric's
        // clock moves on with each drawn frame, so positions are compared in whole seconds.)
        seekBar(10_000);
        assertEquals(10, seconds(mp));
        activity.progressHandler.sendEmptyMessage(0);
        idle(0);
        // The current time is spaced out ("00 : 10") and the total is not ("01:00").
        assertEquals("00 : 10  01:00", activity.currentTime.getText() + " " + activity.totalTime.getText());
        click(R.id.btn_forward);
        assertEquals(15, seconds(mp));
        click(R.id.btn_backword);
        assertEquals(10, seconds(mp));
        seekBar(3_000);
        click(R.id.btn_backword);
        // 3 s minus 5 stops at 0, not at a negative position.
        assertEquals(0, seconds(mp));
        seekBar(57_000);
        click(R.id.btn_forward);
        // 57 s plus 5 stops at the 60 s length.
        assertEquals(60, seconds(mp));

        click(R.id.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // A tap on the video hides the controls; the next shows them for 2 s.
        click(R.id.parentview);
        assertEquals(View.INVISIBLE, VideoPlayerActivity.bottomControl.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayerActivity.titleContainer.getVisibility());
        click(R.id.parentview);
        assertEquals(View.VISIBLE, VideoPlayerActivity.bottomControl.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayerActivity.titleContainer.getVisibility());
        idle(2_000);
        // After 2 s the controls hide again without a tap.
        assertEquals(View.INVISIBLE, VideoPlayerActivity.bottomControl.getVisibility());

        // Leaving releases the player.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    /** A user drag of the seek bar, then the player's seek completes. */
    private void seekBar(int progress) {
        SeekBar bar = activity.progressSeek;
        // fromUser is true, so the listener treats this as a drag and seeks.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle(0);
    }

    private static int seconds(MediaPlayer mp) {
        // Whole seconds, truncated, which absorbs the clock moving on with each frame.
        return mp.getCurrentPosition() / 1000;
    }

    private void click(int id) {
        // performClick gives true only when a click listener is set, so a button that was never
        // wired fails here.
        assertTrue(activity.findViewById(id).performClick());
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
