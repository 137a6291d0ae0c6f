package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class ControlsTimeoutTouchListener implements View.OnTouchListener {
    public final Activity_VH_Act_NOP activity;

    public ControlsTimeoutTouchListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Removing before posting keeps only one pending hide task, so each touch restarts the
        // countdown of hideControlsDelay milliseconds.
        Activity_VH_Act_NOP.handler.removeCallbacks(Activity_VH_Act_NOP.hideControlsTask);
        Activity_VH_Act_NOP.handler.postDelayed(Activity_VH_Act_NOP.hideControlsTask, this.activity.hideControlsDelay);
        return true;
    }
}
