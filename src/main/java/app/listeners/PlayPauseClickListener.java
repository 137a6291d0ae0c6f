/*
 * Click handler on the player screen that toggles the shared static MediaPlayer between playing
 * and paused and then refreshes the play icon.
 */
package app.listeners;

import android.view.View;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class PlayPauseClickListener implements View.OnClickListener {
    public final Activity_VH_Act_NOP activity;

    public PlayPauseClickListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Restarts the hide-controls timer, so the controls stay visible for a full hideControlsDelay
        // after each tap.
        Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
        Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, activity.hideControlsDelay);
        // The branch uses the state before the tap: a playing player is paused, and any other
        // state is started.
        if (Activity_VH_Act_NOP.mediaPlayer.isPlaying()) {
            Activity_VH_Act_NOP.mediaPlayer.pause();
        } else {
            Activity_VH_Act_NOP.mediaPlayer.start();
        }
        // Runs after the toggle, so the icon matches the player's new state.
        Activity_VH_Act_NOP.updatePlayIcon();
    }
}
