/*
 * Runnable whose run calls the activity's static toggleControls, so it can be posted to a Handler.
 */
package app.listeners;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public final class ToggleControlsRunnable implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        Activity_VH_Act_NOP.toggleControls();
    }
}
