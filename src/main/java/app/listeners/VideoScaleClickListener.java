/*
 * Click handler for the player's aspect-ratio button. Each tap restarts the hide-controls timer
 * and moves activity.counter through four sizing modes, 0, 1, 2, 3 and back to 0, resizing the
 * shared static surface layout params and surface view and changing the button icon. Mode 0 uses
 * the video's own pixel size, and mode 1 fits the video inside the screen while keeping its
 * proportion. Mode 2 uses five times the video's size, and mode 3 uses a 4:3 box taken from the
 * screen. If a step throws, the handler returns before the counter moves, so the next tap tries
 * the same mode again.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;
import com.VB14.DCV.VC14.DV41.R;

public class VideoScaleClickListener implements View.OnClickListener {
    public final Activity_VH_Act_NOP activity;

    public VideoScaleClickListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same timer restart as the play/pause button: the controls stay visible for a full
        // hideControlsDelay after this tap.
        Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
        Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, activity.hideControlsDelay);

        Log.d(activity.logTag, "onClick: " + "countdsds  " + activity.counter);
        // A counter value outside 0 to 3 matches no case, so the tap resizes nothing.
        switch (activity.counter) {
            case 0:
                try {
                    int videoWidth = Activity_VH_Act_NOP.mediaPlayer.getVideoWidth();
                    int videoHeight = Activity_VH_Act_NOP.mediaPlayer.getVideoHeight();
                    // Mode 0 applies the decoder's reported width and height unchanged.
                    Activity_VH_Act_NOP.surfaceLayoutParams.width = videoWidth;
                    Activity_VH_Act_NOP.surfaceLayoutParams.height = videoHeight;
                    Activity_VH_Act_NOP.surfaceView.setSurfaceSize(videoWidth, videoHeight);
                    Activity_VH_Act_NOP.surfaceView.invalidate();
                    activity.ratioButton.setImageResource(R.drawable.ic_scale);
                    // The counter only moves after every resize step has succeeded, because it is
                    // the last statement in the try block.
                    activity.counter++;
                } catch (Exception exception) {
                    return;
                }
                break;
            case 1:
                try {
                    final int videoWidth = Activity_VH_Act_NOP.mediaPlayer.getVideoWidth();
                    final int videoHeight = Activity_VH_Act_NOP.mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    // This is float division, so it does not throw: a zero height gives Infinity
                    // or NaN instead of reaching the catch.
                    final float videoProportion = (float) videoWidth / (float) videoHeight;
                    final DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    final int screenWidth = metrics.widthPixels;
                    final int screenHeight = metrics.heightPixels;
                    final float screenProportion = (float) screenWidth / (float) screenHeight;
                    // Limits by width when the video is relatively wider than the screen. A
                    // 1920x1080 video (1.78) on a 1080x2340 portrait screen (0.46) gets width 1080
                    // and height 1080 / 1.78, about 607. Otherwise the screen height is kept and
                    // the width is scaled to match.
                    if (videoProportion > screenProportion) {
                        Activity_VH_Act_NOP.surfaceLayoutParams.width = screenWidth;
                        Activity_VH_Act_NOP.surfaceLayoutParams.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        Activity_VH_Act_NOP.surfaceLayoutParams.width = (int) (videoProportion * (float) screenHeight);
                        Activity_VH_Act_NOP.surfaceLayoutParams.height = screenHeight;
                    }
                    // The surface gets the size just written into the layout params, so the two
                    // stay equal.
                    Activity_VH_Act_NOP.surfaceView.setSurfaceSize(Activity_VH_Act_NOP.surfaceLayoutParams.width, Activity_VH_Act_NOP.surfaceLayoutParams.height);
                    Activity_VH_Act_NOP.surfaceView.invalidate();
                    activity.ratioButton.setImageResource(R.drawable.ic_original);
                    activity.counter++;
                } catch (Exception exception) {
                    return;
                }
                break;
            case 2:
                try {
                    // Scales both sides by five, so a 1280x720 video asks for a 6400x3600 surface,
                    // larger than any usual screen.
                    final int videoWidth = Activity_VH_Act_NOP.mediaPlayer.getVideoWidth() * 5;
                    final int videoHeight = Activity_VH_Act_NOP.mediaPlayer.getVideoHeight() * 5;
                    Activity_VH_Act_NOP.surfaceLayoutParams.width = videoWidth;
                    Activity_VH_Act_NOP.surfaceLayoutParams.height = videoHeight;
                    Activity_VH_Act_NOP.surfaceView.setSurfaceSize(videoWidth, videoHeight);
                    Activity_VH_Act_NOP.surfaceView.invalidate();
                    activity.ratioButton.setImageResource(R.drawable.ic_zoom);
                    activity.counter++;
                } catch (Exception exception) {
                    return;
                }
                break;
            case 3:
                try {
                    // Unlike mode 1, this mode reads the screen size from the resources' display
                    // metrics, not from the window manager.
                    final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    // Integer division happens before the multiply. A 1080-wide portrait screen
                    // gives a height of 1080 / 4 * 3 = 810. In landscape the width is derived from
                    // the height instead: 1080 high gives 1080 / 3 * 4 = 1440.
                    if (screenWidth < screenHeight) {
                        screenHeight = screenWidth / 4 * 3;
                    } else {
                        screenWidth = screenHeight / 3 * 4;
                    }
                    Activity_VH_Act_NOP.surfaceLayoutParams.width = screenWidth;
                    Activity_VH_Act_NOP.surfaceLayoutParams.height = screenHeight;
                    Activity_VH_Act_NOP.surfaceView.setSurfaceSize(screenWidth, screenHeight);
                    Activity_VH_Act_NOP.surfaceView.invalidate();
                    activity.ratioButton.setImageResource(R.drawable.ic_strach);
                    // Mode 3 resets the counter to 0 instead of incrementing it, which closes the
                    // four-mode cycle.
                    activity.counter = 0;
                } catch (Exception exception) {
                    return;
                }
                break;
        }
    }
}
