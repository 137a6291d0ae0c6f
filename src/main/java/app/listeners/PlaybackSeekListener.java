/*
 * Ties the playback seek bar to the shared MediaPlayer and the controls-hide timer. Only user
 * drags seek the player and update the time label. Every progress change, user or not, saves the
 * resume point for the activity's current position.
 */
package app.listeners;

import android.util.Log;
import android.widget.SeekBar;


import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Activity_VH_Act_NOP activity;

    public PlaybackSeekListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (Activity_VH_Act_NOP.mediaPlayer != null) {
                // Progress set by code is not treated as a seek, so updating the bar during
                // playback does not move the player.
                if (fromUser) {
                    Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
                    Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, this.activity.hideControlsDelay);
                    Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                    int duration = Activity_VH_Act_NOP.mediaPlayer.getDuration();
                    int currentPosition = Activity_VH_Act_NOP.mediaPlayer.getCurrentPosition();
                    Log.e("musictimeghsufeghh", duration + "  " + currentPosition);
                    // Progress is already in ms, because max was set to the duration.
                    Activity_VH_Act_NOP.mediaPlayer.seekTo(progress);
                    this.activity.currentTime.setText(Activity_VH_Act_NOP.formatTime(progress));
                }
                Activity_VH_Act_NOP activity_VH_Act_NOP = this.activity;
                // Runs on every progress change, user or not, so the saved resume point for
                // position follows playback.
                activity_VH_Act_NOP.saveResumePosition(activity_VH_Act_NOP.position);
            }
        } catch (Exception e) {
            // Failures are only logged, and the bar keeps the value it was given.
            Log.e("seek bar", "" + e);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The hide timer restarts at both start and end of a drag, so the controls stay up for
        // hideControlsDelay ms after release.
        Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
        Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, this.activity.hideControlsDelay);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The timer restarts when the drag ends.
        Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
        Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, this.activity.hideControlsDelay);
    }
}
