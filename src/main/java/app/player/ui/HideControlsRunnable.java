/*
 * Runnable that the player activity posts with a delay after a tap shows the controls; it hides
 * the bottom bar, title and play button through the activity's static view fields.
 */
package app.player.ui;

import android.view.View;

public final class HideControlsRunnable implements Runnable {
    @Override
    public void run() {
        VideoPlayerActivity.bottomControl.setVisibility(View.INVISIBLE);
        VideoPlayerActivity.titleContainer.setVisibility(View.INVISIBLE);
        VideoPlayerActivity.playButton.setVisibility(View.INVISIBLE);

    }
}
