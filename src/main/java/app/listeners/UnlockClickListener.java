/*
 * Click handler that flips the activity's shared static isLocked flag and passes the new value to
 * setLockMode.
 */
package app.listeners;

import android.view.View;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class UnlockClickListener implements View.OnClickListener {
    public final Activity_VH_Act_NOP activity;

    public UnlockClickListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // This toggles rather than clears, so it relocks if the flag was already false.
        Activity_VH_Act_NOP.isLocked = !Activity_VH_Act_NOP.isLocked;
        this.activity.setLockMode(Activity_VH_Act_NOP.isLocked);
    }
}
