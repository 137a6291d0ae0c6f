/*
 * Seek bar listener that reacts only to user drags: it moves the shared static player to the bar's
 * progress value and shows that value as the current time.
 */
package app.player.ui;

import android.util.Log;
import android.widget.SeekBar;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayerActivity activity;

    public SeekListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The activity's run loop calls setProgress every second, which arrives with fromUser
            // false, so those updates never cause a seek.
            if (VideoPlayerActivity.mediaPlayer != null && fromUser) {
                Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));

                int musicTime = VideoPlayerActivity.mediaPlayer.getDuration();
                int currentPosition = VideoPlayerActivity.mediaPlayer.getCurrentPosition();
                Log.e("musictimeghsufeghh", "" + musicTime + "  " + currentPosition);
                // Progress is milliseconds because onPrepared sets the bar's max to the duration,
                // so dragging to 30000 seeks to 30 s.
                VideoPlayerActivity.mediaPlayer.seekTo(progress);

                // The label shows the position the bar was dragged to.
                activity.currentTime.setText(Activity_VH_Act_NOP.formatTime(progress));


            }
        } catch (Exception e) {
            // Any exception, such as one from a player in a state that rejects these calls, is
            // logged and the drag otherwise has no effect.
            Log.e("seek bar", "" + e);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
