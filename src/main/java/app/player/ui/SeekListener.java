package app.player.ui;

import android.util.Log;
import android.widget.SeekBar;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayerActivity activity;

    public SeekListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Only user drags seek. setProgress calls from the activity pass fromUser false, so they never
     * feed back into seekTo. Progress is in milliseconds because max is the duration.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (VideoPlayerActivity.mediaPlayer != null && fromUser) {
                Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));

                int musicTime = VideoPlayerActivity.mediaPlayer.getDuration();
                int currentPosition = VideoPlayerActivity.mediaPlayer.getCurrentPosition();
                Log.e("musictimeghsufeghh", "" + musicTime + "  " + currentPosition);
                VideoPlayerActivity.mediaPlayer.seekTo(progress);

                // currentPosition was read before seekTo, so the label shows the position from
                // before the jump.
                activity.currentTime.setText(Activity_VH_Act_NOP.formatTime(currentPosition));


            }
        } catch (Exception e) {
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
