/*
 * Click handler that forwards every click on its view to the activity's onBackPressed, so the
 * button acts the same way as the system back key.
 */
package app.listeners;

import android.view.View;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class BackButtonListener implements View.OnClickListener {
    public final Activity_VH_Act_NOP activity;

    public BackButtonListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
