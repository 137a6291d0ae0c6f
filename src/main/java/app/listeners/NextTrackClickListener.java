/*
 * Advances playback to the next playlist entry, or leaves the player when there is none. The
 * player must go through reset, setDataSource, prepare and start in that order. The progress bars
 * and title are updated afterwards. Any exception in the whole sequence is shown through
 * showPlaybackError.
 */
package app.listeners;

import android.view.View;

import app.player.ui.VideoStore;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class NextTrackClickListener implements View.OnClickListener {
    public final Activity_VH_Act_NOP activity;

    public NextTrackClickListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
            Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, this.activity.hideControlsDelay);
            Activity_VH_Act_NOP.updatePlayIcon();
            // position grows before the bounds check. At the last entry it runs past the end and
            // the activity backs out.
            this.activity.position++;
            // A next track plays only while VideoStore.loaded is false. Otherwise the click also
            // backs out.
            if (this.activity.playlist.size() > this.activity.position && !VideoStore.loaded) {
                Activity_VH_Act_NOP.mediaPlayer.reset();
                Activity_VH_Act_NOP.mediaPlayer.setDataSource(this.activity.playlist.get(this.activity.position).path);
                Activity_VH_Act_NOP.mediaPlayer.prepare();
                Activity_VH_Act_NOP.mediaPlayer.start();
                Activity_VH_Act_NOP.mainProgress.setProgress(0);
                // Both bars take the duration in milliseconds as max, so progress values are
                // playback positions in ms.
                Activity_VH_Act_NOP.mainProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                Activity_VH_Act_NOP.secondaryProgress.setProgress(0);
                Activity_VH_Act_NOP.secondaryProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                this.activity.titleText.setText(this.activity.playlist.get(this.activity.position).title);
                // The activity itself is the Runnable, and a new thread is started on it for each
                // track.
                new Thread(this.activity).start();
                return;
            }
            this.activity.onBackPressed();
        } catch (Exception e) {
            this.activity.showPlaybackError();
        }
    }
}
