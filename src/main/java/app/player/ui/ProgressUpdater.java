/*
 * Sends an empty message to the activity's progressHandler, so each 200 ms executor tick runs
 * updateTime on the handler's thread instead of the executor thread.
 */
package app.player.ui;

public class ProgressUpdater implements Runnable {

    public final VideoPlayerActivity activity;

    public ProgressUpdater(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressHandler.sendMessage(activity.progressHandler.obtainMessage());
    }

}
