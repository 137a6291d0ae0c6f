/*
 * Runnable that, each time it runs, sends one empty message to the activity's progressHandler, so
 * that handler's handleMessage does the work on its own thread.
 */
package app.listeners;

import android.os.Handler;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class MessageDispatchRunnable implements Runnable {
    public final Activity_VH_Act_NOP activity;

    public MessageDispatchRunnable(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Handler handler = this.activity.progressHandler;
        handler.sendMessage(handler.obtainMessage());
    }
}
