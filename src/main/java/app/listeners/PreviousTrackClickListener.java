/*
 * Click handler for the previous-track control of the video activity. It first pushes back the
 * delayed task that hides the controls. It then steps position back by one. If that entry can be
 * loaded, the shared MediaPlayer plays it, both progress bars are reset and a progress thread
 * starts; if not, the activity closes. Any exception opens a dialog named after the entry. Its OK
 * and cancel actions each step back one more entry and prepare it on the surface without starting
 * playback.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import app.player.ui.VideoStore;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

import java.io.IOException;

public class PreviousTrackClickListener implements View.OnClickListener {
    public final Activity_VH_Act_NOP activity;

    public PreviousTrackClickListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Removing before posting leaves only one pending hide task, so every click moves the
            // hide time to hideControlsDelay from now.
            Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
            Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, activity.hideControlsDelay);
            Activity_VH_Act_NOP.updatePlayIcon();
            // The pre-decrement runs before the other checks, so position drops by one even
            // when this branch is not taken. Starting at 0, it becomes -1 and the activity closes.
            if (--activity.position >= 0 && activity.playlist.size() > 0 && !VideoStore.loaded) {
                Activity_VH_Act_NOP.mediaPlayer.reset();
                // reset returns the player to its idle state, which setDataSource needs on a
                // player that has been used before.
                Activity_VH_Act_NOP.mediaPlayer.setDataSource(activity.playlist.get(activity.position).path);
                // prepare blocks until the file is opened; a file it cannot open throws into the
                // catch block with position already decremented.
                Activity_VH_Act_NOP.mediaPlayer.prepare();
                Activity_VH_Act_NOP.mediaPlayer.start();
                Activity_VH_Act_NOP.mainProgress.setProgress(0);
                // Both bars share the track length in milliseconds as their maximum, so progress
                // values map one to one.
                Activity_VH_Act_NOP.mainProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                Activity_VH_Act_NOP.secondaryProgress.setProgress(0);
                Activity_VH_Act_NOP.secondaryProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                activity.titleText.setText(activity.playlist.get(activity.position).title);
                // A new thread is started for every track change, each running the activity itself
                // as its Runnable.
                new Thread(activity).start();
            } else {
                // Also taken when the playlist is empty or VideoStore.loaded is true, not only
                // when the index goes below zero.
                activity.onBackPressed();
            }
        } catch (Exception e) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            // The title names the entry at the already-decremented position, which is the one that
            // just failed.
            dialog.setTitle(activity.playlist.get(activity.position).title);
            dialog.setMessage("This VideoPlayer can't play");
            dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Each answer moves one more entry back. Example: a click at position 4
                        // tries entry 3; if that fails and OK is pressed, entry 2 is prepared.
                        if (--activity.position >= 0) {
                            Activity_VH_Act_NOP.mediaPlayer.reset();
                            Activity_VH_Act_NOP.mediaPlayer.setDataSource(activity.playlist.get(activity.position).path);
                            Log.d(activity.logTag, "intentData: " + activity.position + "     " +
                                    activity.playlist.get(activity.position).path);
                            // Unlike the click path, this path attaches the surface holder before
                            // prepare.
                            Activity_VH_Act_NOP.mediaPlayer.setDisplay(activity.surfaceHolder);
                            Activity_VH_Act_NOP.mediaPlayer.prepare();
                        }
                    } catch (IOException e1) {
                        // This entry cannot be opened either: nothing was loaded, so the bars and
                        // the progress thread are left as they are.
                        e1.printStackTrace();
                        return;
                    }
                    // These run even when the index went negative, so the bars take whatever
                    // duration the player reports.
                    Activity_VH_Act_NOP.surfaceView.requestFocus();
                    Activity_VH_Act_NOP.mainProgress.setProgress(0);
                    Activity_VH_Act_NOP.secondaryProgress.setProgress(0);
                    Activity_VH_Act_NOP.mainProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                    Activity_VH_Act_NOP.secondaryProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                    // The player is prepared but start is never called in this handler, so the
                    // thread and icon update run against a player that has not started playing.
                    new Thread(activity).start();
                    Activity_VH_Act_NOP.updatePlayIcon();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    try {
                        // Cancelling the dialog, by the back key or by touching outside it, runs
                        // the same steps as pressing OK, so it also moves back one entry.
                        if (--activity.position >= 0) {
                            Activity_VH_Act_NOP.mediaPlayer.reset();
                            Activity_VH_Act_NOP.mediaPlayer.setDataSource(activity.playlist.get(activity.position).path);
                            Log.d(activity.logTag, "intentData: " + activity.position + "     " +
                                    activity.playlist.get(activity.position).path);
                            Activity_VH_Act_NOP.mediaPlayer.setDisplay(activity.surfaceHolder);
                            Activity_VH_Act_NOP.mediaPlayer.prepare();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        return;
                    }
                    Activity_VH_Act_NOP.surfaceView.requestFocus();
                    Activity_VH_Act_NOP.mainProgress.setProgress(0);
                    Activity_VH_Act_NOP.secondaryProgress.setProgress(0);
                    Activity_VH_Act_NOP.mainProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                    Activity_VH_Act_NOP.secondaryProgress.setMax(Activity_VH_Act_NOP.mediaPlayer.getDuration());
                    new Thread(activity).start();
                    Activity_VH_Act_NOP.updatePlayIcon();
                }
            });
            // The dialog is shown without waiting, and its handlers run later on the main thread.
            dialog.show();
        }
    }
}
