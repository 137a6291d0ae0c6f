/*
 * Toggles between portrait and landscape playback when the fullscreen button is clicked. The
 * activity's isLandscape flag picks the branch and is flipped in both branches, along with the
 * button icon. Portrait resets the surface to the video's own pixel size. Landscape fits the video
 * into the display by aspect ratio, then requests sensor landscape.
 */
package app.listeners;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;
import com.VB14.DCV.VC14.DV41.R;

public class FullscreenToggleListener implements View.OnClickListener {
    public final Activity_VH_Act_NOP activity;

    public FullscreenToggleListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each click restarts the countdown before the controls auto-hide.
        Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
        Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, this.activity.hideControlsDelay);
        if (this.activity.isLandscape) {
            // Clearing FLAG_FULLSCREEN shows the status bar again.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            this.activity.isLandscape = false;
            this.activity.fullscreenButton.setImageResource(R.drawable.portrait);
            // Any exception here, such as a player that is not ready, is dropped. The orientation,
            // flag and icon above have already changed.
            try {
                int videoWidth = Activity_VH_Act_NOP.mediaPlayer.getVideoWidth();
                int videoHeight = Activity_VH_Act_NOP.mediaPlayer.getVideoHeight();
                Activity_VH_Act_NOP.surfaceLayoutParams.width = videoWidth;
                Activity_VH_Act_NOP.surfaceLayoutParams.height = videoHeight;
                Activity_VH_Act_NOP.surfaceView.setSurfaceSize(videoWidth, videoHeight);
                Activity_VH_Act_NOP.surfaceView.invalidate();
            } catch (Exception e) {
            }
        } else {
            int videoWidth = Activity_VH_Act_NOP.mediaPlayer.getVideoWidth();
            int videoHeight = Activity_VH_Act_NOP.mediaPlayer.getVideoHeight();
            Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
            // Fit by aspect ratio to the landscape screen the request below turns to, so the longer
            // side is the width. A 1920x1080 video (1.78) on a 2400x1080 display (2.22) keeps
            // height 1080 and gets width 1080*1.78 ≈ 1920.
            float aspectRatio = ((float) videoWidth) / ((float) videoHeight);
            // Metrics are read before the landscape request takes effect, so they may still be
            // portrait. Taking max/min gives the same long and short sides either way.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            int shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            // Wider-than-screen video fills the long side. A 2.39 video on a 2400x1080 display
            // (2.22) gets width 2400 and height 2400/2.39 ≈ 1004.
            if (aspectRatio > ((float) longSide) / ((float) shortSide)) {
                Activity_VH_Act_NOP.surfaceLayoutParams.width = longSide;
                Activity_VH_Act_NOP.surfaceLayoutParams.height = (int) (((float) longSide) / aspectRatio);
            } else {
                Activity_VH_Act_NOP.surfaceLayoutParams.width = (int) (((float) shortSide) * aspectRatio);
                Activity_VH_Act_NOP.surfaceLayoutParams.height = shortSide;
            }
            Activity_VH_Act_NOP.surfaceView.setSurfaceSize(Activity_VH_Act_NOP.surfaceLayoutParams.width, Activity_VH_Act_NOP.surfaceLayoutParams.height);
            Activity_VH_Act_NOP.surfaceView.invalidate();
            // The surface size is set first and the orientation requested after.
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            this.activity.isLandscape = true;
            // isLandscape and the icon are updated only after the sizing succeeds, since an
            // exception in this branch is not caught.
            this.activity.fullscreenButton.setImageResource(R.drawable.full_scree);
        }
    }
}
