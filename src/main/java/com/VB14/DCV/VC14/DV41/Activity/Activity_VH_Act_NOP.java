/*
 * Runs a full-screen video player: the launching intent's "type" extra decides how a playlist of
 * VideoModel items is built, and one static MediaPlayer plays those items in order on a
 * SurfaceView. onCreate reads the extras, binds the views, creates the player and a five-band
 * Equalizer on its audio session, and attaches listeners. surfaceCreated then sets the data source
 * and prepares, onPrepared starts playback, and onCompletion moves to the next index or finishes.
 * Touches drive brightness, volume and seek drags, pinch zoom and tap-to-toggle controls, while
 * progressHandler refreshes the time labels and bars on each message it gets. Views and the player
 * sit in static fields so the static helpers and the separate listener classes can reach them, and
 * resume times per playlist index are kept through NativeAdHelper prefs.
 */
package com.VB14.DCV.VC14.DV41.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads.NativeAdHelper;

import app.listeners.VideoScaleClickListener;
import app.listeners.VisibilityToggleClickListener;
import app.listeners.ControlsTimeoutTouchListener;
import app.listeners.GestureTouchListener;
import app.listeners.EqualizerPresetListener;
import app.listeners.MessageDispatchRunnable;
import app.listeners.ToggleControlsRunnable;
import app.listeners.LockClickListener;
import app.listeners.UnlockClickListener;
import app.listeners.PlaybackSeekListener;
import app.listeners.FullscreenToggleListener;
import app.listeners.BackButtonListener;
import app.listeners.NextTrackClickListener;
import app.listeners.PreviousTrackClickListener;
import app.listeners.PlayPauseClickListener;
import app.video.model.VideoModel;
import app.player.ui.NetworkChecker;
import app.player.ui.VideoStore;

import com.VB14.DCV.VC14.DV41.R;
import com.VB14.DCV.VC14.DV41.videoplayforiphone.Extra1.ResizeSurfaceView1;
import com.VB14.DCV.VC14.DV41.view.VerticalSeekBar1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own MediaPlayer, SurfaceHolder and equalizer SeekBar listener, so onCreate and
 * onResume register this one object; its state lives in the fields below, many of them static and
 * shared with the helper listener classes that receive this activity.
 */
public class Activity_VH_Act_NOP extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {

    /**
     * Created when the class loads and shared by every instance; toggleControls posts
     * hideControlsTask on it, and both toggleControls and setLockMode remove it first, so these
     * two paths never leave more than one delayed hide pending.
     */
    public static Handler handler = new Handler();
    /**
     * The static view fields are overwritten by each onCreate, so after it runs they point at that
     * instance's views; static methods such as toggleControls and updatePlayIcon read them.
     */
    public static LinearLayout equalizerLayout;
    public static LinearLayout bottomControl;
    public static ResizeSurfaceView1 surfaceView;
    public static RelativeLayout transparentView;
    public static ImageView lockView;
    public static ImageView unlockView;
    /**
     * Reset to false in every onCreate; while true, single taps don't toggle the controls and
     * onResume doesn't enable the orientation listener.
     */
    public static boolean isLocked = false;
    /**
     * Both bars share one scale: max is the duration in milliseconds and progress is the playback
     * time in milliseconds, set by onPrepared, onCompletion and mediaPlayerMonitor.
     */
    public static SeekBar mainProgress;
    public static SeekBar secondaryProgress;
    public static VerticalSeekBar1 equalizerBand1;
    public static VerticalSeekBar1 equalizerBand2;
    public static VerticalSeekBar1 equalizerBand3;
    public static VerticalSeekBar1 equalizerBand4;
    public static VerticalSeekBar1 equalizerBand5;
    public static RelativeLayout forwardLayout;
    public static RelativeLayout titleContainer;
    /**
     * Built in onCreate as a ToggleControlsRunnable before setLockMode first removes it from
     * handler; toggleControls schedules it 3000 ms after it shows the controls.
     */
    public static Runnable hideControlsTask;
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    public static SeekBar brightnessSeek;
    public static LinearLayout fullscreenLayout;
    /**
     * Refers to the params object that surfaceView itself holds, taken in surfaceCreated;
     * ScaleListener writes the zoomed width and height into it.
     */
    public static FrameLayout.LayoutParams surfaceLayoutParams;
    public static SeekBar volumeSeek;
    public ImageView previousButton;
    public static ImageView playButton;
    public ImageView nextButton;
    /**
     * Set in onCreate to the newest instance; the brightness helpers take their window from it.
     */
    public static Activity activityInstance;
    /**
     * One static player: made in onCreate, reassigned to the same prepared object in onPrepared,
     * and released and set to null by onDestroy or onBackPressed, after which the null checks in
     * this class skip their work.
     */
    public static MediaPlayer mediaPlayer;
    public static TextView forwardText;
    /**
     * Filled in onCreate after the equalizer setup; index i holds the slider for band i.
     */
    public final SeekBar[] bandSeekBars = new SeekBar[5];
    /**
     * Milliseconds the controls stay up before hideControlsTask hides them.
     */
    public int hideControlsDelay = 3000;
    public TextView totalTime;
    public TextView secondTotalTime;
    /**
     * Made visible only for the "URL" type and hidden again in onPrepared once the stream is
     * ready.
     */
    public ProgressBar loadingProgress;
    public NetworkChecker networkChecker;
    /**
     * The items played in order; position indexes into it. For "lastplay" it is the VideoStore
     * folder's own list.
     */
    public ArrayList<VideoModel> playlist = new ArrayList();
    public ImageView fullscreenButton;
    public GestureDetector gestureDetector;
    /**
     * Single-thread scheduler started in onCreate and stopped with shutdownNow in onDestroy.
     */
    public ScheduledExecutorService scheduler;
    public AudioManager audioManager;
    public FrameLayout parentView;
    public TextView zoomText;
    public TextView currentTime;
    public TextView secondCurrentTime;
    public ImageView backButton;
    public TextView titleText;
    public String selectedList;
    public Spinner presetSpinner;
    /**
     * Levels read from the equalizer in onCreate, one for each band 0 to 4, in the Equalizer API's
     * millibel units.
     */
    public int[] bandLevels;
    public int counter = 0;
    public float screenWidth;
    public float screenHeight;
    public SurfaceHolder surfaceHolder;
    /**
     * Defaults to "0" for types that don't pass "group"; onPause stores it under
     * LAST_GROUP_POSITON1.
     */
    public String groupId = "0";
    /**
     * True means that drag mode may start. All three start true, and each ACTION_UP sets them
     * again.
     */
    public boolean brightnessGesture = true;
    public boolean volumeGesture = true;
    public boolean seekGesture = true;
    /**
     * Set to true only by onVideoSizeChanged, for videos that aren't taller than wide, and never
     * set back to false here; applyOrientation uses it to choose between the landscape and
     * portrait sensor modes.
     */
    public boolean isLandscape = false;
    /**
     * Index into VideoStore.folders, kept as the string from the "pos" extra and parsed where it
     * is used.
     */
    public String groupPosition;
    /**
     * Touch-down point truncated to whole pixels; ACTION_UP compares the release point against it
     * to tell a tap from a drag.
     */
    public int downX;
    public int downY;
    /**
     * Index of the current playlist item, from the "position" extra. It also suffixes the resume
     * pref keys, so saved times belong to an index, not to a path.
     */
    public int position = 0;
    /**
     * Previous touch point; each move measures its deltas from here and then stores the new point.
     */
    public float lastX;
    public float lastY;
    public int itemIndex;
    public ScaleGestureDetector scaleDetector;
    public LinearLayout previousLayout;
    public LinearLayout nextLayout;
    public ArrayList<VideoModel> selectedItems = new ArrayList();
    /**
     * The equalizer's level range. Slider progress runs from 0 to maxBandLevel - minBandLevel and
     * maps to the level progress + minBandLevel; with a range of -1500 to 1500 the sliders span 0
     * to 3000, and progress 1500 is level 0.
     */
    public short minBandLevel;
    public short maxBandLevel;
    public Equalizer equalizer;
    public ImageView ratioButton;
    public LinearLayout scaleLayout;
    /**
     * Labels shown in presetSpinner; the selected index goes to EqualizerPresetListener.
     */
    public String[] equalizerPresetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    public double zoomLevel;
    public LinearLayout equalizerButtonLayout;
    public FrameLayout mainLayout;
    public String logTag = "video_view_activity";
    /**
     * Built during construction on the main thread, so handleMessage runs there; every message,
     * whatever its content, triggers one mediaPlayerMonitor refresh.
     */
    public Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            Activity_VH_Act_NOP.this.mediaPlayerMonitor();
        }
    };
    /**
     * The "type" extra, compared ignoring case; it selects the playlist branch in onCreate and the
     * URL handling in surfaceCreated and onPrepared.
     */
    public String type = null;
    /**
     * Set once the player has prepared a source; a surface created again after that only gets the
     * display back.
     */
    public boolean prepared = false;
    /**
     * Stays true between events; ACTION_UP sets it false when the finger moved and sets it back to
     * true before leaving, whichever way the release goes.
     */
    public boolean isTap = true;
    public int orientation = -1; // Current orientation (-1, 3, 1, 2, 4)
    /**
     * Created lazily in onResume and reused afterwards; onPause disables it and onResume enables
     * it again when rotation is allowed.
     */
    public OrientationEventListener orientationListener; // Orientation (Sensor) listener

    /**
     * Hides only when both the bottom bar and the title are visible; any other mix shows all of
     * them. Hiding slides the title up by its own height over 500 ms; showing slides it back down
     * and schedules hideControlsTask for 3000 ms later.
     */
    public static void toggleControls() {
        if (bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {

            updatePlayIcon();
            bottomControl.setVisibility(View.GONE);
            fullscreenLayout.setVisibility(View.GONE);
            TranslateAnimation a =
                    new TranslateAnimation(0.0f, 0.0f, 0.0f, -titleContainer.getHeight());
            a.setDuration(500);
            // setFillAfter keeps the title at the animation's end position once the 500 ms run is
            // over.
            a.setFillAfter(true);
            titleContainer.startAnimation(a);
            titleContainer.setVisibility(View.INVISIBLE);
        } else {

            updatePlayIcon();
            // Showing also forces the play button visible, which the hiding branch doesn't touch.
            playButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            fullscreenLayout.setVisibility(View.VISIBLE);
            TranslateAnimation a =
                    new TranslateAnimation(0.0f, 0.0f, -titleContainer.getHeight(), 0.0f);
            a.setDuration(500);
            a.setFillAfter(true);
            titleContainer.startAnimation(a);
            titleContainer.setVisibility(View.VISIBLE);
            // Removing first drops a hide that is still pending, so a repeated show restarts the
            // 3000 ms wait instead of stacking two hides.
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 3000);
        }
    }

    /**
     * Picks the pause icon while playing and the play icon otherwise, so the button shows what a
     * press would do; it does nothing once the player has been released to null.
     */
    public static void updatePlayIcon() {
        if (mediaPlayer == null) {
            return;
        } else if (mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
        } else {
            playButton.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }
    }

    /**
     * Reads the intent, binds every view, builds the player and equalizer, then shows the unlocked
     * controls and attaches the listeners. Playback does not start here; it waits for
     * surfaceCreated.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON below keeps the display on during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_nop);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        networkChecker = new NetworkChecker(getApplicationContext());
        networkChecker.isNetworkAvailable();
        // The flag is static, so a lock left by an earlier instance would otherwise carry over
        // into this one.
        isLocked = false;
        this.playlist = new ArrayList();
        this.loadingProgress = (ProgressBar) findViewById(R.id.app_video_loading);
        // The intent must carry extras with an int "position" and a string "type"; position is the
        // index the playlist starts at.
        this.position = this.getIntent().getExtras().getInt("position");
        this.type = this.getIntent().getExtras().getString("type");
        // folder: the playlist is the serialized "Data" list as sent, and "group" gives the group
        // id that onPause saves.
        if (this.type.equalsIgnoreCase("folder") && this.type != null) {
            this.groupId = this.getIntent().getExtras().getString("group");
            this.playlist = (ArrayList) this.getIntent().getExtras().getSerializable("Data");
        } else if (this.type.equalsIgnoreCase("file_selected") && this.type != null) {
            this.selectedList = this.getIntent().getExtras().getString("list");
            // The indexes refer to the folder's videos, sent in "Data" as for the folder type.
            this.playlist = (ArrayList) this.getIntent().getExtras().getSerializable("Data");
            String[] indexes = this.selectedList.split(":");
            int count = indexes.length;

            for (int i = 0; i < count; ++i) {
                String index = indexes[i];
                this.selectedItems.add(this.playlist.get(Integer.parseInt(index)));
            }

            // selectedItems is a separate list, so emptying the received list keeps the picked
            // items before playlist is pointed at selectedItems.
            this.playlist.clear();
            this.playlist = this.selectedItems;
        } else if (this.type.equalsIgnoreCase("group_file_selected") && this.type != null) {
            this.selectedList = this.getIntent().getExtras().getString("list");
            this.groupPosition = this.getIntent().getExtras().getString("pos");
            String[] indexes = this.selectedList.split(":");
            int count = indexes.length;

            for (int i = 0; i < count; ++i) {
                String index = indexes[i];
                // Indexes here refer to the videos of the VideoStore group at "pos".
                this.selectedItems.add(VideoStore.folders.get(Integer.parseInt(this.groupPosition)).videos.get(Integer.parseInt(index)));
            }

            this.playlist.clear();
            this.playlist = this.selectedItems;
        } else if (this.type.equalsIgnoreCase("file") && this.type != null) {
            this.groupPosition = this.getIntent().getExtras().getString("pos");
            ArrayList<VideoModel> fileList = (ArrayList) getIntent().getSerializableExtra("data");

            for (itemIndex = 0; itemIndex < fileList.size(); ++itemIndex) {
                this.selectedItems.add(fileList.get(itemIndex));
            }
            this.playlist.clear();
            this.playlist = this.selectedItems;
        } else if (this.type.equalsIgnoreCase("lastplay") && this.type != null) {
            this.groupId = this.getIntent().getExtras().getString("group");
            this.playlist = new ArrayList();
            // A cast, not a copy: the playlist is the folder's own videos list, so a change to one
            // shows in the other.
            this.playlist = (ArrayList) VideoStore.folders.get(Integer.parseInt(this.groupId)).videos;
        } else if (this.type.equalsIgnoreCase("URL") && this.type != null) {
            String url = getIntent().getStringExtra("VURL");
            VideoModel video = new VideoModel();
            video.path = url;
            video.title = url;
            playlist = new ArrayList<>();
            playlist.add(video);

            loadingProgress.setVisibility(View.VISIBLE);
        }


        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activityInstance = this;
        // Registering this activity as the holder callback is what later starts playback, through
        // surfaceCreated.
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardText = findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);
        playButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        mainProgress = (SeekBar) findViewById(R.id.progress);
        secondaryProgress = (SeekBar) findViewById(R.id.progress1);
        currentTime = (TextView) findViewById(R.id.current);
        totalTime = (TextView) findViewById(R.id.total);
        secondCurrentTime = (TextView) findViewById(R.id.current1);
        secondTotalTime = (TextView) findViewById(R.id.total1);
        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        parentView = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockView = (ImageView) findViewById(R.id.lock_view);
        unlockView = (ImageView) findViewById(R.id.ivunlock_view);
        transparentView = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Pixel size at creation: the horizontal midpoint splits brightness drags from volume
        // drags, the height scales volume steps, and the width is the 100% mark for zoom.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);
        fullscreenLayout = findViewById(R.id.fullscreeen_layout);
        previousLayout = findViewById(R.id.previous_layout);
        nextLayout = findViewById(R.id.next_layout);
        scaleLayout = findViewById(R.id.scale_layout);
        equalizerButtonLayout = findViewById(R.id.lin_equalizer);
        equalizerLayout = findViewById(R.id.layout_equilizer);
        zoomText = findViewById(R.id.zoom_percentage);
        zoomText.setVisibility(View.GONE);
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        mainLayout = findViewById(R.id.main_layout);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeek = (SeekBar) findViewById(R.id.broght_seek);
        // A null thumb leaves each bar as a plain track, with 5 px padding on every side.
        this.mainProgress.setThumb((Drawable) null);
        this.mainProgress.setPadding(5, 5, 5, 5);
        brightnessSeek.setThumb((Drawable) null);
        brightnessSeek.setPadding(5, 5, 5, 5);
        this.secondaryProgress.setThumb((Drawable) null);
        this.secondaryProgress.setPadding(5, 5, 5, 5);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeSeek = (SeekBar) findViewById(R.id.volume_seek);
        volumeSeek.setThumb((Drawable) null);
        volumeSeek.setPadding(5, 5, 5, 5);
        equalizerBand1 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band1);
        equalizerBand2 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band2);
        equalizerBand3 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band3);
        equalizerBand4 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band4);
        equalizerBand5 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band5);

        // The player is created before the equalizer, which attaches to its audio session id.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        bandLevels = new int[5];
        // Without an equalizer for this session the player still plays; only the panel is hidden.
        try {
            // Priority 0 on the player's session; onPrepared makes a fresh instance on the same
            // session later.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);

            int noOfBands = equalizer.getNumberOfBands();
            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];
            // Read before the sliders are set up: setMax below also fires onProgressChanged, which
            // writes the slider's old progress into its band.
            for (short band = 0; band < 5; band++) {
                // Reads exactly bands 0 to 4, matching the five sliders.
                bandLevels[band] = equalizer.getBandLevel(band);
            }

            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);

            // The equalizer listeners are attached above, before setProgress, so each setProgress
            // here fires onProgressChanged and writes the level read above back into its band. A
            // slider's progress is its band's level less minBandLevel, as onProgressChanged reads it.
            equalizerBand1.setMax(maxBandLevel - minBandLevel);
            equalizerBand1.setProgress(bandLevels[0] - minBandLevel);

            equalizerBand2.setMax(maxBandLevel - minBandLevel);
            equalizerBand2.setProgress(bandLevels[1] - minBandLevel);

            equalizerBand3.setMax(maxBandLevel - minBandLevel);
            equalizerBand3.setProgress(bandLevels[2] - minBandLevel);

            equalizerBand4.setMax(maxBandLevel - minBandLevel);
            equalizerBand4.setProgress(bandLevels[3] - minBandLevel);

            equalizerBand5.setMax(maxBandLevel - minBandLevel);
            equalizerBand5.setProgress(bandLevels[4] - minBandLevel);
        } catch (Exception e) {
            Log.e(logTag, "equalizer: " + e.getMessage());
            equalizerButtonLayout.setVisibility(View.GONE);
        }


        // Assign the seekbars to the array
        bandSeekBars[0] = equalizerBand1;
        bandSeekBars[1] = equalizerBand2;
        bandSeekBars[2] = equalizerBand3;
        bandSeekBars[3] = equalizerBand4;
        bandSeekBars[4] = equalizerBand5;

        // The spinner lists equalizerPresetNames, with one layout for the closed item and another
        // for the drop-down rows.
        presetSpinner = findViewById(R.id.spinnergo);
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),
                R.layout.item_x1_x2, equalizerPresetNames);
        adapter.setDropDownViewResource(R.layout.item_x2);
        presetSpinner.setAdapter(adapter);

        presetSpinner.setOnItemSelectedListener(new EqualizerPresetListener(this));

        ratioButton = findViewById(R.id.ratio);

        // On one background thread, MessageDispatchRunnable first runs 200 ms from now and then
        // 1000 ms after each run ends; onDestroy stops it.
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.scheduler.scheduleWithFixedDelay(new MessageDispatchRunnable(this), 200L, 1000L, TimeUnit.MILLISECONDS);
        Window window = this.getWindow();
        // setStatusBarColor below takes effect only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        // The controls start hidden, then setLockMode(false) just below shows them again, because
        // isLocked was reset above; it also cancels any pending auto-hide, so the controls stay
        // until a tap toggles them.
        bottomControl.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        fullscreenLayout.setVisibility(View.INVISIBLE);
        // Created here so that the setLockMode call below and later toggles have a task to remove
        // and to post.
        hideControlsTask = new ToggleControlsRunnable();
        setLockMode(isLocked);
        //Event Listeners Implemented

        lockView.setOnClickListener(new LockClickListener(this));
        unlockView.setOnClickListener(new UnlockClickListener(this));
        mainProgress.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
        fullscreenLayout.setOnClickListener(new FullscreenToggleListener(this));
        backButton.setOnClickListener(new BackButtonListener(this));
        nextLayout.setOnClickListener(new NextTrackClickListener(this));
        previousLayout.setOnClickListener(new PreviousTrackClickListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        scaleLayout.setOnClickListener(new VideoScaleClickListener(this));
        equalizerButtonLayout.setOnClickListener(new VisibilityToggleClickListener(this));
        bottomControl.setOnTouchListener(new ControlsTimeoutTouchListener(this));
        mainLayout.setOnTouchListener(new GestureTouchListener(this));

    }

    public void run() {
    }

    /**
     * The player gets its display here, and only then is the data source set and prepared.
     * prepare() is synchronous; onPrepared then starts playback. When the SHOW_RESUME1 pref is not
     * "0", the video always starts from the beginning. A surface created again once a source is
     * prepared (back from the background) only gets the display, and playback goes on from there.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        // A null player means onDestroy or onBackPressed already released it, so the screen closes
        // instead of playing.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            this.surfaceHolder = holder;
            // A source was prepared before, so playback just continues on the new surface.
            if (prepared) {
                mediaPlayer.start();
                updatePlayIcon();
            } else if (this.type.equalsIgnoreCase("URL")) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    Log.d(logTag, "playfunction: " + playlist.get(position).path);
                    mediaPlayer.setDataSource(playlist.get(position).path);
                    // prepare() blocks until the source is ready.
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                    this.showPlaybackError();
                }
            } else {
                Log.e("TAG", "playfunction: ");
                try {

                    // The title is shown before the source opens; an index beyond the playlist
                    // throws here and goes to the error dialog below.
                    this.titleText.setText(this.playlist.get(this.position).title);

                    surfaceLayoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // This replaces the params made just above with the object surfaceView holds,
                    // so zoom changes land in the view's own params.
                    surfaceLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();

                    // A pref value of "0" means: check the saved time for this index, then either
                    // start over or ask.
                    if (NativeAdHelper.getStringPref(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                        Log.e(logTag, "playfunction:== " + NativeAdHelper.getIntPref(getApplicationContext(), "second" + position) + "     " + NativeAdHelper.getIntPref(getApplicationContext(), "minute" + position));
                        // Equal saved and total hour, minute and second mean the video was saved
                        // at its end, so it starts over: 0:12:30 of 0:12:30 starts over, while
                        // 0:05:10 of 0:12:30 opens the resume dialog.
                        if (NativeAdHelper.getIntPref(getApplicationContext(), "hour" + position) == NativeAdHelper.getIntPref(getApplicationContext(), "total_hour" + position) && NativeAdHelper.getIntPref(getApplicationContext(), "second" + position) == NativeAdHelper.getIntPref(getApplicationContext(), "total_second" + position) && NativeAdHelper.getIntPref(getApplicationContext(), "minute" + position) == NativeAdHelper.getIntPref(getApplicationContext(), "total_minute" + position)) {
                            try {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                Log.d(logTag, "playfunction: " + playlist.get(position).path);
                                mediaPlayer.setDataSource(playlist.get(position).path);
                                mediaPlayer.prepare();
                            } catch (Exception e) {
                                Log.e("TAG", "playfunction:Exception " + e.getMessage());
                                Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                                this.showPlaybackError();
                            }
                            (new Thread(this)).start();
                        } else {
                            // The dialog sets the source itself on either button.
                            this.showResumeDialog();
                        }
                    } else {
                        this.mediaPlayer.reset();
                        mediaPlayer.setDataSource(this.playlist.get(this.position).path);
                        Log.e("TAG", "playfunction:>>>> " + this.playlist.get(this.position).path);
                        this.mediaPlayer.prepare();
                    }

                    updatePlayIcon();
                } catch (Exception e) {
                    Log.e("TAG", "playfunction:Exception " + e.getMessage());
                    this.showPlaybackError();
                }
            }
        } else {
            this.finish();
        }

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Moves position to the next index before anything else, so position - 1 is the item that just
     * ended. It loads the next item only while one exists and VideoStore.loaded is false;
     * otherwise it saves and finishes. With three items, ending item 2 makes position 3, and 3 < 3
     * fails, so the screen closes.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d("TAG", "onCompletion: " + position);
        ++position;

        if (playlist.size() > position && !VideoStore.loaded) {
            try {
                this.saveResumePosition(position - 1);
                // reset returns the player to the idle state, the only state that accepts
                // setDataSource.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(playlist.get(position).path);

                mediaPlayer.prepare();
                mediaPlayer.start();
                this.titleText.setText(this.playlist.get(this.position).title);
                surfaceView.requestFocus();
                this.mainProgress.setProgress(0);
                // Both bars start at 0, with max set to the new duration in milliseconds.
                this.mainProgress.setMax(mediaPlayer.getDuration());
                this.secondaryProgress.setProgress(0);
                this.secondaryProgress.setMax(mediaPlayer.getDuration());
                this.titleText.setText(this.playlist.get(this.position).title);
                (new Thread(this)).start();
                Log.e("abcabcabc", this.position + "   >>   " + this.playlist.size());
            } catch (Exception e) {
                Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                this.showPlaybackError();
            }
        } else {
            // Save failures are ignored so that finish still runs.
            try {
                this.saveResumePosition(position - 1);
            } catch (Exception ignored) {

            }
            this.finish();
        }

    }

    /**
     * Nulling the static player makes updatePlayIcon and the seek helpers no-ops afterwards. The
     * progress thread and the equalizer go with the screen.
     */
    public void onDestroy() {
        scheduler.shutdownNow();
        if (equalizer != null) {
            equalizer.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Returning false from every case makes MediaPlayer go on to call onCompletion, so a playback
     * error advances to the next playlist item or finishes the activity. MEDIA_ERROR_UNKNOWN and
     * MEDIA_ERROR_SERVER_DIED are only logged.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
                return false;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
                return false;
            default:
                return false;
        }
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public void onPause() {
        // The orientation sensor is turned off while the screen is paused; onResume turns it back
        // on.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // Pausing keeps the prepared source, so the next surfaceCreated continues from this point.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (playlist != null) {

            try {
                Log.e("pause", position + "   == " + playlist.size());
                // While position is inside the playlist, the current item is remembered; after
                // onCompletion has pushed position one past the end, the item before it is. With
                // three items and position 3, item 2's title, bucket and path are saved, and
                // "LAST_POSITON1" is set to 3.
                if (playlist.size() > position) {
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "last_played_video", playlist.get(position).title);
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "last_bucket", playlist.get(position).bucketName);
                    // This key is the item's bucket name, so each bucket remembers its own last
                    // title.
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), playlist.get(position).bucketName, playlist.get(position).title);
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "LAST_POSITON1", String.valueOf(position));
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(groupId));
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "LAST_VIDEO_PATH1", playlist.get(position).path);

                } else if (position >= 0) {
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "last_played_video", playlist.get(position - 1).title);
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "last_bucket", playlist.get(position - 1).bucketName);
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), playlist.get(position - 1).bucketName, playlist.get(position - 1).title);
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "LAST_POSITON1", String.valueOf(position));
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "LAST_GROUP_POSITON1", groupId);
                    NativeAdHelper.saveStringPrefQuiet(getApplicationContext(), "LAST_VIDEO_PATH1", playlist.get(position - 1).path);
                }
                // The log reads the item at position, which throws when position is past the end;
                // the catch swallows that after the saves above are done.
                Log.e(logTag, "onPause:--------------- " + playlist.get(position).path);
            } catch (Exception ignored) {

            }
        }
        super.onPause();

    }


    public void onPrepared(MediaPlayer mp) {
        // Both bars take the duration in milliseconds as max, matching the millisecond progress
        // that mediaPlayerMonitor writes.
        this.mainProgress.setMax(mp.getDuration());
        this.secondaryProgress.setMax(mp.getDuration());
        mediaPlayer = mp;
        // From here on, surfaceCreated only reattaches the display and restarts.
        prepared = true;
        // The equalizer field now refers to an enabled instance on the current audio session;
        // slider changes go to this instance, and the one it replaces is released. If none can be
        // made, the old one stays.
        Equalizer previous = equalizer;
        try {
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
            if (previous != null) {
                previous.release();
            }
        } catch (Exception e) {
            Log.e(logTag, "equalizer: " + e.getMessage());
        }

        // Only the "URL" type showed the spinner, so only it hides it here.
        if (this.type.equalsIgnoreCase("URL")) {
            this.loadingProgress.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();

        // Each prepare that reaches this callback ends with playback started here.
        mp.start();

    }

    public void onSeekComplete(MediaPlayer mp) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs for user drags and for programmatic setProgress alike; each band slider sets its band
     * to progress + minBandLevel, so with a minimum of -1500, progress 2000 sets level 500. The
     * listener is attached only after the equalizer was created, and onPrepared replaces it only
     * with a new instance, so the field is set here. Any other seek bar is ignored.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (progress + minBandLevel));
                break;
        }
    }

    /**
     * Looks the surface up again and re-registers this callback, so a surface recreated after a
     * pause reaches surfaceCreated.
     */
    public void onResume() {
        surfaceView = findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        // create OrientationEventListener
        if (!isLocked && NativeAdHelper.getStringPref(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int degrees) {
                        int tmp_orientation = orientation;
                        if (degrees >= 315 || degrees < 45) {
                            if (tmp_orientation != 1)
                                tmp_orientation = 1;
                        } else if (degrees >= 225) {
                            if (tmp_orientation != 3)
                                tmp_orientation = 3;
                        } else if (degrees >= 135) {
                            if (tmp_orientation != 2)
                                tmp_orientation = 2;
                        } else {
                            if (tmp_orientation != 4)
                                tmp_orientation = 4;
                        }
                        /* When orientation has changed, request the matching screen orientation */
                        if (orientation != tmp_orientation) {
                            orientation = tmp_orientation;
                            applyOrientation(orientation);
                        }
                    }
                };
            }
            // Without an orientation sensor the listener stays off.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }
        super.onResume();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Handles touches that reach the activity: both detectors see every event first; then a down
     * records the start, a move applies brightness, volume or seek, and an up hides the overlays.
     * It always returns true, so the rest of the gesture keeps arriving here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets the event first so single taps reach GestureListener; the
        // scale detector drives pinch zoom through ScaleListener.
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        scaleDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down sets both the move reference and the tap reference.
                lastX = x;
                lastY = y;
                downX = (int) x;
                downY = (int) y;
                break;
            // A release with no movement is a tap: return before the move logic. Otherwise the
            // mode flags are already reset and the release falls through and is handled as a final
            // move from the last point.
            case MotionEvent.ACTION_UP:
                brightnessGesture = true;
                volumeGesture = true;
                seekGesture = true;
                zoomText.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);

                // Any difference counts as movement. downX is truncated, so a press at x 100.4
                // stores 100, and releasing at the same spot gives 0.4, which counts as a drag.
                float valuePosition = Math.abs(x - downX);

                if (valuePosition > 0 || Math.abs(y - downY) > 0) {
                    isTap = false;
                }
                // Only downX is cleared; downY keeps its value until the next down.
                downX = 0;
                if (isTap) {
                    lastX = 0;
                    lastY = 0;
                    isTap = true;
                    return true;
                }
                isTap = true;
                // a drag that ends here is handled like a last move
            case MotionEvent.ACTION_MOVE:

                float dx = x - lastX;
                float dy = y - lastY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                // vertical only when both deltas are non-zero and the vertical one is larger
                boolean isVertical;
                if (absDx > 0 && absDy > 0) {
                    isVertical = absDx < absDy;
                } else {
                    isVertical = false;
                }

                if (isVertical) {
                    // The left half, while brightness is still allowed, goes to brightness; a
                    // vertical drag on the right, or on the left once brightness is ruled out,
                    // goes to volume if volume is still allowed.
                    if (x < screenWidth / 2 && brightnessGesture) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.VISIBLE);
                        brightnessSeek.setVisibility(View.VISIBLE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        fullscreenLayout.setVisibility(View.GONE);
                        // Claims the gesture: volume and seek stay off until ACTION_UP resets the
                        // flags, so the drag can't switch mode halfway.
                        brightnessGesture = true;
                        volumeGesture = false;
                        seekGesture = false;
                        // Screen y grows downward, so a downward drag darkens and an upward one
                        // brightens, by 10 levels per move event.
                        if (dy > 0) {
                            decreaseBrightness();
                        } else if (dy < 0) {
                            increaseBrightness();
                        }
                    } else if (volumeGesture) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.VISIBLE);
                        volumeSeek.setVisibility(View.VISIBLE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        fullscreenLayout.setVisibility(View.GONE);
                        brightnessGesture = false;
                        volumeGesture = true;
                        seekGesture = false;
                        if (dy > 0) {
                            // The step grows with the length of this move; see decreaseVolume.
                            decreaseVolume(absDy);
                        } else if (dy < 0) {
                            increaseVolume(absDy);
                        }
                    }
                } else {
                    // A move with either delta at 0, even a straight vertical one, lands here;
                    // with dx at 0 it shows the seek overlay and claims seek mode without seeking.
                    if (seekGesture) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeek.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.VISIBLE);
                        fullscreenLayout.setVisibility(View.GONE);
                        brightnessGesture = false;
                        volumeGesture = false;
                        seekGesture = true;
                        if (dx > 0) {
                            seekForward(absDx);
                        } else if (dx < 0) {
                            seekBackward(absDx);
                        }
                    }
                }
                lastX = x;
                lastY = y;
                break;
        }

        return true;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and drops the hour field below one
     * hour: 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05". Negative input keeps its
     * sign in each field, so -5000 gives "00:-5".
     */
    public static String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


    /**
     * Returns the system brightness setting, 0 when it is unset, and moves brightnessSeek to the
     * same value.
     */
    public int getScreenBrightness() {
        brightnessSeek.setProgress(Settings.System.getInt(
                getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System
                .getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Adds 10 to the system value and applies the result only when it is at most 255: from 245 it
     * goes to 255, but from 246 nothing changes, so the top step can stop short of 255.
     */
    public final void increaseBrightness() {
        int value = getScreenBrightness();
        int increasedValue = value + 10;
        if (increasedValue <= 255) {
            final Window window = ((Activity) Activity_VH_Act_NOP.activityInstance)
                    .getWindow();

            Log.e("activityheight1234",
                    String.valueOf(increasedValue));
            setWindowBrightness(window, increasedValue);
            Log.d("touch", "volumeUp: " + increasedValue);
        }
    }

    /**
     * Takes 10 off and applies the result only when it stays above 0: from 11 it goes to 1, but
     * from 10 nothing changes, so dragging never brings brightness to 0.
     */
    public final void decreaseBrightness() {
        int value = getScreenBrightness();
        int decreasedValue = value - 10;


        if (decreasedValue > 0) {
            final Window window = ((Activity) Activity_VH_Act_NOP.activityInstance)
                    .getWindow();

            setWindowBrightness(window, decreasedValue);
            Log.d("touch", "volumeDown: " + decreasedValue);
        }
    }

    /**
     * The step is the drag length as a share of screen height, times the stream's max volume,
     * times 3. With a height of 2000, a max of 15 and a 50 px move: 50 / 2000 * 15 * 3 = 1.125, so
     * one step; moves under about 45 px change nothing. The result is floored at 0.
     */
    public void decreaseVolume(float ay) {
        int stepFactor = 3;
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int value = (int) (ay / screenHeight * maxVolume * stepFactor);
        int decreasedVolume = Math.max(currentVolume - value, 0);
        // Flag 0 changes the music stream without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, decreasedVolume, 0);
        Log.d("TAG", "volumeUp: " + decreasedVolume);
        volumeIcon.setImageResource(decreasedVolume == 0 ? R.drawable.volume_off : R.drawable.volume_on);
        volumeSeek.setProgress(decreasedVolume);
        mediaPlayer.setVolume(decreasedVolume, decreasedVolume);
    }

    /**
     * Same step as decreaseVolume, capped at the stream's max volume.
     */
    public void increaseVolume(float ay) {
        int stepFactor = 3;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int value = (int) (ay / screenHeight * maxVolume * stepFactor);
        int increasedVolume = Math.min(currentVolume + value, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, increasedVolume, 0);
        Log.d("TAG", "volumeUp: " + increasedVolume);
        volumeSeek.setProgress(increasedVolume);
        volumeIcon.setImageResource(increasedVolume == 0 ? R.drawable.volume_off : R.drawable.volume_on);
        mediaPlayer.setVolume(increasedVolume, increasedVolume);
    }

    /**
     * Moves 50 ms per pixel of horizontal drag: a 12 px move gives 1200 / 2 = 600 ms ahead. The
     * local position is the playback time in milliseconds and hides the playlist index field.
     */
    public void seekForward(float x) {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            int addTime = (int) (x * 100);
            int newTime = position + (addTime / 2);
            forwardText.setText(formatTime(newTime));
            Log.d("TAG", "forward: " + position + " +  " + (addTime / 2) + " ==== " + newTime + " ------------- " + x + " ---- " + mediaPlayer.getDuration());
            // The overlay bar and label preview the target before seekTo runs.
            secondaryProgress.setProgress(newTime);
            mediaPlayer.seekTo(newTime);
        }
    }

    /**
     * Same 50 ms per pixel as seekForward, but backward from the current time.
     */
    public void seekBackward(float x) {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            int backTime = (int) (x * 100);
            int newTime = position - (backTime / 2);
            forwardText.setText(formatTime(newTime));
            Log.d("TAG", "forward: " + position + " +  " + (backTime / 2) + " ==== " + newTime + " ------------- " + x);
            secondaryProgress.setProgress(newTime);
            mediaPlayer.seekTo(newTime);
        }
    }

    /**
     * A video taller than wide locks portrait; any other size, including square and the 0 by 0 the
     * player reports while the size is unknown, goes landscape, sets isLandscape and swaps the
     * fullscreen icon.
     */
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isLandscape = true;
            fullscreenButton.setImageResource(R.drawable.full_scree);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Runs on the main thread through progressHandler and refreshes the labels and both bars only
     * while playing, so a paused video keeps its last values.
     */
    public void mediaPlayerMonitor() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                Log.d(logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                this.currentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                this.totalTime.setText(formatTime(mediaPlayer.getDuration()));
                this.secondCurrentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                this.secondTotalTime.setText(formatTime(mediaPlayer.getDuration()));
                // Represent current progress in milliseconds
                this.mainProgress.setProgress(currentPosition);
                this.secondaryProgress.setProgress(currentPosition);
                updatePlayIcon();
            }
        } catch (IllegalFormatConversionException e) {
        }
    }

    /**
     * For a landscape video, codes 3 and 4 switch to sensor landscape; otherwise codes 1 and 2
     * switch to sensor portrait. Other codes do nothing, so an upright phone (code 1) with a
     * landscape video stays as it is.
     */
    public final void applyOrientation(int so) {
        if (isLandscape) {
            switch (so) {
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } else {
            switch (so) {
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
            }
        }

    }

    /**
     * Returns to portrait with RESULT_OK. saveResumePosition has to run before release because it
     * reads the live player; afterwards the player is null for the rest of the class.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + position);
        saveResumePosition(position);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onBackPressed();
    }

    /**
     * Writes nothing unless the player is playing. Splits the duration and the position into
     * hours, minutes and seconds: 3,725,000 ms gives hour 1, minute 2, second 5. Each key gets the
     * index as a suffix, and "duration" + index holds the raw position in milliseconds that the
     * resume button seeks to. Any exception is swallowed.
     */
    public void saveResumePosition(int index) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                int total_second = duration % 60000 / 1000;
                int total_minute = duration % 3600000 / 60000;
                int total_hour = duration / 3600000;
                int second = currentPosition % 60000 / 1000;
                int minute = currentPosition % 3600000 / 60000;
                int hour = currentPosition / 3600000;
                Log.e("positionofpre", String.valueOf(index));
                if (total_hour > 0) {
                    System.out.print(" 1 = " + index + String.format("%02d:%02d:%02d/%02d:%02d:%02d", hour, minute, second, total_hour, total_minute, total_second));
                } else {
                    System.out.print(" 1 = " + index + String.format("%02d:%02d/%02d:%02d", minute, second, total_minute, total_second));
                }

                NativeAdHelper.saveIntPref(this.getApplicationContext(), "hour" + index, hour);
                NativeAdHelper.saveIntPref(this.getApplicationContext(), "minute" + index, minute);
                NativeAdHelper.saveIntPref(this.getApplicationContext(), "second" + index, second);
                NativeAdHelper.saveIntPref(this.getApplicationContext(), "total_hour" + index, total_hour);
                NativeAdHelper.saveIntPref(this.getApplicationContext(), "total_minute" + index, total_minute);
                NativeAdHelper.saveIntPref(this.getApplicationContext(), "total_second" + index, total_second);
                NativeAdHelper.saveIntPref(this.getApplicationContext(), "duration" + index, mediaPlayer.getCurrentPosition());
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Writes the system setting, which needs write-settings permission granted to the app, then
     * sets this window to brightness / 255 (128 gives about 0.5) and reads the setting back into
     * brightnessSeek.
     */
    public void setWindowBrightness(Window window, int brightness) {
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightness / (float) 255;
        window.setAttributes(layoutParams);
        brightnessSeek.setProgress(Settings.System.getInt(
                getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Shows the current item's title with an ok button. Ok and cancel both step to the next index
     * and prepare it, setting the display first so the video draws on the surface. Past the end
     * nothing new is loaded, but the bars still reset. If building the dialog fails, for example
     * when position is past the end, it only logs.
     */
    public void showPlaybackError() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(playlist.get(position).title);
            builder.setMessage("This VideoPlayer can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        // position advances even when no item is left, so later code sees an index
                        // past the end.
                        position++;
                        if (position < playlist.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(playlist.get(position).path);
                            Log.d(logTag, "intentData: " + position + "     " + playlist.get(position).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException ignored) {

                    }
                    surfaceView.requestFocus();
                    mainProgress.setProgress(0);
                    secondaryProgress.setProgress(0);
                    mainProgress.setMax(mediaPlayer.getDuration());
                    secondaryProgress.setMax(mediaPlayer.getDuration());
                    new Thread(Activity_VH_Act_NOP.this).start();
                    updatePlayIcon();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        position++;
                        if (position < playlist.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(playlist.get(position).path);
                            Log.d(logTag, "intentData: " + position + "     " + playlist.get(position).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    mainProgress.setProgress(0);
                    secondaryProgress.setProgress(0);
                    mainProgress.setMax(mediaPlayer.getDuration());
                    secondaryProgress.setMax(mediaPlayer.getDuration());
                    new Thread(Activity_VH_Act_NOP.this).start();
                    updatePlayIcon();
                }
            });
            builder.show();
        } catch (Exception e) {
            Log.e(logTag, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Locked shows the unlock icon and the transparent overlay and hides the controls, sliding the
     * title up; unlocked reverses this and slides it back down. Both cancel a pending
     * hideControlsTask, and unlocking doesn't schedule a new one.
     */
    public final void setLockMode(boolean locked) {
        final int visibility;
        TranslateAnimation a;

        if (locked) {
            unlockView.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);
            updatePlayIcon();
            bottomControl.setVisibility(View.INVISIBLE);
            fullscreenLayout.setVisibility(View.GONE);
            a = new TranslateAnimation(0.0f, 0.0f, 0.0f, -titleContainer.getHeight());
            visibility = View.INVISIBLE;
        } else {
            transparentView.setVisibility(View.GONE);
            unlockView.setVisibility(View.GONE);
            updatePlayIcon();
            playButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            fullscreenLayout.setVisibility(View.VISIBLE);
            a = new TranslateAnimation(0.0f, 0.0f, -titleContainer.getHeight(), 0.0f);
            visibility = View.VISIBLE;
        }

        a.setDuration(500);
        a.setFillAfter(true);
        titleContainer.startAnimation(a);
        titleContainer.setVisibility(visibility);
        handler.removeCallbacks(hideControlsTask);
    }

    /**
     * Asks whether to start over or to resume the current item; with setCancelable(false), back
     * and outside touches don't dismiss it, so one of the buttons has to be chosen.
     */
    public final void showResumeDialog() {
        try {
            Log.d(logTag, "intentData: " + position + "  >>>size " + playlist.size() + "     " + playlist.get(position).path);
            AlertDialog.Builder resumeDialog = new AlertDialog.Builder(this);
            resumeDialog.setCancelable(false);
            resumeDialog.setTitle(playlist.get(position).title);
            // Start over prepares the source from the beginning; an IOException opens the error
            // dialog.
            resumeDialog.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playlist.get(position).path);
                        Log.d(logTag, "intentData: " + position + "     " + playlist.get(position).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    } catch (IOException ex) {
                        Log.e("TAG", "intentData:IOException " + ex.getMessage());
                        showPlaybackError();
                        ex.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    mainProgress.setProgress(0);
                    secondaryProgress.setProgress(0);
                    mainProgress.setMax(mediaPlayer.getDuration());
                    secondaryProgress.setMax(mediaPlayer.getDuration());
                    new Thread(Activity_VH_Act_NOP.this).start();
                    updatePlayIcon();
                }
            });
            // Resume prepares the source and seeks to the milliseconds that saveResumePosition
            // stored under "duration" + position.
            resumeDialog.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(playlist.get(position).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(logTag, "intentData: " + position + "     " + playlist.get(position).path);
                            mediaPlayer.prepare();
                        }
                        surfaceView.requestFocus();
                        mainProgress.setProgress(NativeAdHelper.getIntPref(getApplicationContext(), "duration" + position));
                        secondaryProgress.setProgress(NativeAdHelper.getIntPref(getApplicationContext(), "duration" + position));
                        mediaPlayer.seekTo(NativeAdHelper.getIntPref(getApplicationContext(), "duration" + position));
                        mainProgress.setMax(mediaPlayer.getDuration());
                        secondaryProgress.setMax(mediaPlayer.getDuration());
                        new Thread(Activity_VH_Act_NOP.this).start();
                        updatePlayIcon();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            resumeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            resumeDialog.show();
        } catch (Exception ignored) {

        }
    }


    /**
     * Tracks a zoomed surface size across one pinch: onScaleBegin takes the surface's current
     * size, and each onScale multiplies it by that step's factor.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * These are ints, so each compound multiply truncates: 1080 times 1.1 becomes 1188.
         */
        public int height;
        public int width;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                // Scaling rules out all three drag modes until ACTION_UP resets them.
                brightnessGesture = false;
                volumeGesture = false;
                seekGesture = false;
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomText.setVisibility(View.VISIBLE);
                width *= detector.getScaleFactor();
                height *= detector.getScaleFactor();
                // Below 300 px the size snaps back to the view's current size and nothing is
                // resized; from 10000 px up the size keeps growing in these fields but isn't
                // applied.
                if (width < 300) {
                    width = surfaceView.getWidth();
                    height = surfaceView.getHeight();
                } else if (width < 10000) {
                    surfaceView.setSurfaceSize(width, height);
                    surfaceLayoutParams.height = height;
                    surfaceLayoutParams.width = width;
                    surfaceView.invalidate();
                    // The label shows the surface width against the screen width: 1188 px on a
                    // 1080 px screen shows "110%".
                    zoomLevel = width * 100.0 / screenWidth;
                    zoomText.setText(Math.round(zoomLevel) + "%");
                }
            } catch (Exception e) {
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessGesture = false;
            volumeGesture = false;
            seekGesture = false;
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeek.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeek.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomText.setVisibility(View.VISIBLE);
            // Each pinch starts from the surface's present size, so a new zoom builds on the
            // previous one.
            width = surfaceView.getWidth();
            height = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);
        }
    }


    /**
     * Single taps toggle the controls; double taps are marked handled and do nothing else.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A locked screen ignores the toggle, but a tap still closes an open equalizer panel.
            if (!isLocked) {
                toggleControls();
            }
            if (equalizerLayout.getVisibility() == View.VISIBLE) {
                equalizerLayout.setVisibility(View.GONE);
            }
            Log.d(logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
    }


}
