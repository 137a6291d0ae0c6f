/*
 * Video player screen that plays one fixed file through a MediaPlayer drawn on a surface, with
 * tap-to-show controls, 5-second skip buttons, an orientation toggle and seek bars. onCreate binds
 * the views, builds the player and starts a 200 ms ticker; surfaceCreated attaches the display and
 * prepares; onPrepared sets the bars' range to the duration, starts playback and launches a thread
 * that moves the bars each second. The player and many views sit in static fields so
 * HideControlsRunnable and SeekListener can reach them, which leaves them pointing at the latest
 * created instance. onDestroy stops the ticker and releases the player.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.VB14.DCV.VC14.DV41.R;
import com.VB14.DCV.VC14.DV41.videoplayforiphone.Extra1.ResizeSurfaceView1;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
        View.OnClickListener, Runnable {

    /**
     * Main position bar; after onPrepared its range is 0 to the duration in milliseconds.
     */
    public SeekBar progressSeek;
    /**
     * -1 before setup, 0 while preparing, 2 once playback starts; only 2 is tested, to pick the
     * pause icon and to make surfaceCreated skip a second prepare.
     */
    public static int playState = -1;
    public static ImageView playButton;
    public static MediaPlayer mediaPlayer;
    public static Handler handler = new Handler();
    public static Runnable hideControlsRunnable;
    public static LinearLayout bottomControl, titleContainer;
    public static RelativeLayout forwardLayout;
    public static RelativeLayout.LayoutParams surfaceLayoutParams;
    public static ImageView brightnessIcon;
    public static ImageView volumeIcon;
    public static SeekBar brightnessSeek;
    public static SeekBar volumeSeek;
    public static ResizeSurfaceView1 surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Mirror bar kept in step with progressSeek by onPrepared and run; it has no listener, so
     * dragging it does not seek.
     */
    public SeekBar progressSeekSecondary;
    public TextView currentTime, totalTime;
    public TextView currentTimeSecondary, totalTimeSecondary;
    public ImageView backButton;
    /**
     * False until the toggle first requests landscape, then flips on every fullscreen tap.
     */
    public boolean fullscreen = false;
    public ImageView fullscreenButton;
    public RelativeLayout parentView;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton forwardButton;
    public ImageButton backwardButton;
    public int lastPosition;
    /**
     * Single-thread ticker created in onCreate and shut down in onDestroy.
     */
    public ScheduledExecutorService executor;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so
     * updateTime runs there and not on the executor thread.
     */
    public Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            updateTime();
        }
    };

    /**
     * Dispatches clicks by view id: back, 5-second skips, the orientation toggle, and taps on the
     * parent view that show or hide the controls.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                Log.e("next", "next");
                onBackPressed();
                break;

            case R.id.start:

                break;
            case R.id.btnNext:
            case R.id.btn_pre:
                Log.e("next", "next");
                break;
            // Skips 5000 ms ahead, clamped to the duration: at 58000 of 60000 ms the target 63000
            // is too far, so it seeks to 60000.
            case R.id.btn_forward:
                if (mediaPlayer != null) {
                    lastPosition = mediaPlayer.getCurrentPosition();
                    if (lastPosition + 5000 <= mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(lastPosition + 5000);
                        return;
                    } else {
                        mediaPlayer.seekTo(mediaPlayer.getDuration());

                    }
                }
                break;

            // Skips 5000 ms back, clamped at zero: from 9000 ms it seeks to 4000, from 3000 ms to
            // 0.
            case R.id.btn_backword:
                if (mediaPlayer != null) {
                    lastPosition = mediaPlayer.getCurrentPosition();
                    if (lastPosition - 5000 >= 0) {
                        mediaPlayer.seekTo(lastPosition - 5000);
                        return;

                    } else
                        mediaPlayer.seekTo(0);

                }
                break;
            // The request is chosen from the flag before it flips, so the first tap asks for
            // landscape and the next for portrait.
            case R.id.fullscreen:
                if (fullscreen == true) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                fullscreen = !fullscreen;
                break;
            case R.id.parentview:
                // One runnable for all taps, so removeCallbacks below cancels the pending hide.
                if (hideControlsRunnable == null) {
                    hideControlsRunnable = new HideControlsRunnable();
                }
                // The bottom bar's visibility stands for all three views, since they are always
                // shown and hidden together.
                if (bottomControl.getVisibility() != View.VISIBLE) {

                    // Pause image while playState is 2, play image otherwise.
                    if (playState == 2) {
                        playButton.setImageResource(R.drawable.click_video_pause_selector);
                    } else {
                        playButton.setImageResource(R.drawable.click_video_play_selector);
                    }

                    playButton.setVisibility(View.VISIBLE);
                    bottomControl.setVisibility(View.VISIBLE);
                    titleContainer.setVisibility(View.VISIBLE);
                    // Each show restarts the 2000 ms timer, after which HideControlsRunnable hides
                    // all three views.
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, 2000);
                } else {

                    if (playState == 2) {
                        playButton.setImageResource(R.drawable.click_video_pause_selector);
                    } else {
                        playButton.setImageResource(R.drawable.click_video_play_selector);
                    }
                    // Hiding by tap leaves any pending delayed hide queued; when it runs it hides
                    // views that are already hidden.
                    bottomControl.setVisibility(View.INVISIBLE);
                    titleContainer.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.INVISIBLE);
                }


                break;

        }
    }


    /**
     * Binds views into instance and static fields, creates the player and registers its listeners,
     * then starts the ticker; preparing waits for surfaceCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_nop);

        Window window = getWindow();
        // setStatusBarColor takes effect only on a window with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));


        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);

        surfaceHolder = surfaceView.getHolder();
        // This registration is what later calls surfaceCreated, where the player gets its display
        // and is prepared.
        surfaceHolder.addCallback(this);
        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardLayout.setVisibility(View.GONE);
        surfaceLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        surfaceLayoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        playButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressSeek = (SeekBar) findViewById(R.id.progress);
        progressSeekSecondary = (SeekBar) findViewById(R.id.progress1);
        currentTime = (TextView) findViewById(R.id.current);

        totalTime = (TextView) findViewById(R.id.total);
        currentTimeSecondary = (TextView) findViewById(R.id.current1);
        totalTimeSecondary = (TextView) findViewById(R.id.total1);
        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        backButton = (ImageView) findViewById(R.id.back);
        parentView = (RelativeLayout) findViewById(R.id.parentview);
        titleContainer = (LinearLayout) findViewById(R.id.title_container);
        previousButton = (ImageButton) findViewById(R.id.btn_pre);
        nextButton = (ImageButton) findViewById(R.id.btnNext);
        forwardButton = (ImageButton) findViewById(R.id.btn_forward);
        backwardButton = (ImageButton) findViewById(R.id.btn_backword);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeek = (SeekBar) findViewById(R.id.broght_seek);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeSeek = (SeekBar) findViewById(R.id.volume_seek);


        executor = Executors.newScheduledThreadPool(1);

        mediaPlayer = new MediaPlayer();
        try {
            // Fixed file path; a failure logs the message and calls finish, but the rest of
            // onCreate still runs.
            mediaPlayer.setDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4");
            Log.d("TAG", "init1233: " + Environment.getExternalStorageDirectory().getPath() + "/screencast/2016-03-22-10-54-37.mp4");
        } catch (Exception e) {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            finish();
        }

        // All six player callbacks go to this activity; only onError and onPrepared do any work.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar spans 0 to the music stream's maximum level.
        volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        progressSeekSecondary.setProgress(0);
        progressSeek.setProgress(0);
        // Starts 200 ms after onCreate, then waits 200 ms after each run; updateTime changes
        // nothing until the player is playing.
        executor.scheduleWithFixedDelay(new ProgressUpdater(this), 200,
                200, TimeUnit.MILLISECONDS);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        parentView.setOnClickListener(this);
        progressSeek.setOnSeekBarChangeListener(new SeekListener(this));

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * The progress ticker and the player go with the screen; run() ends once mediaPlayer is null.
     */
    @Override
    public void onDestroy() {
        // Stops the ticker before the player is released; a message already queued still reaches
        // updateTime, which checks for null.
        executor.shutdownNow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so later reads of the shared field, in SeekListener, updateTime or run, skip
            // the released player.
            mediaPlayer = null;
        }
        // Static state would otherwise stay 2 into the next launch, and surfaceCreated there would
        // skip prepare.
        playState = -1;
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Logs the two general error codes with their extra value; returning false lets MediaPlayer go
     * on to call onCompletion, which is empty here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
                break;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Both bars take the duration as max, so their progress equals the playback position in
     * milliseconds; then playback starts, the polling thread starts and the play button is hidden
     * until a tap shows it again.
     */
    @Override
    public void onPrepared(MediaPlayer mediaplayer) {

        playState = 2;
        progressSeek.setMax(mediaplayer.getDuration());
        progressSeekSecondary.setMax(mediaplayer.getDuration());


        mediaplayer.start();
        new Thread(this).start();
        playButton.setVisibility(View.GONE);

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    /**
     * Runs on its own thread, sleeping one second before each read and writing the position to
     * both bars; it stops once a read reaches the duration taken at start (60000 of 60000), when
     * the player is nulled, or when any call throws.
     */
    @Override
    public void run() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            while (mediaPlayer != null && currentPosition < total) {
                try {
                    Thread.sleep(1000);
                    currentPosition = mediaPlayer.getCurrentPosition();
                    progressSeek.setProgress(currentPosition);
                    progressSeekSecondary.setProgress(currentPosition);
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * The display is attached before prepare so decoded frames have a surface; a failed prepare
     * closes the activity. A surface created again after onPrepared (back from the background)
     * only gets the display.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
        if (playState == 2) {
            return;
        }
        playState = 0;
        try {
            // prepare blocks the UI thread until the file is ready; onPrepared then starts
            // playback.
            mediaPlayer.prepare();
        } catch (Exception e) {
            finish();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


    /**
     * Runs through progressHandler every tick, only while playing: both current labels get minutes
     * and seconds from the position, and both total labels get the formatted duration.
     */
    void updateTime() {
        try {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int total = mediaPlayer.getDuration();
                float currentDuration = mediaPlayer.getCurrentPosition();
                // second holds whole seconds within the minute: 125000 ms gives 2 and 5, shown as
                // "02 : 05 ". Minutes wrap at 60, so 3725000 ms also shows "02 : 05 ".
                int second = (int) (currentDuration / 1000) % 60;
                int minute = (int) (currentDuration / (1000 * 60) % 60);
                // The inner call builds the text and the outer one uses it as its pattern; digits,
                // colon and spaces hold no % sign, so the text passes through unchanged.
                currentTime.setText(String.format(String.format("%02d : %02d ", minute,
                        second)));


                // Totals go through the shared formatTime helper with milliseconds, the same
                // helper SeekListener uses for a dragged position.
                totalTime.setText(Activity_VH_Act_NOP.formatTime(mediaPlayer.getDuration()));
                currentTimeSecondary.setText(String.format(String.format("%02d : %02d ", minute,
                        second)));


                totalTimeSecondary.setText(Activity_VH_Act_NOP.formatTime(mediaPlayer.getDuration()));
            }
        } catch (IllegalFormatConversionException e) {

        }
    }


}
