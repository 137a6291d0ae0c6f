package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

/**
 * Flips the shared equalizer panel between VISIBLE and GONE; any other state, INVISIBLE included,
 * becomes VISIBLE.
 */
public class VisibilityToggleClickListener implements View.OnClickListener {
    public VisibilityToggleClickListener(Activity_VH_Act_NOP activity) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LinearLayout layout;
        int visibility;
        if (Activity_VH_Act_NOP.equalizerLayout.getVisibility() == View.VISIBLE) {
            layout = Activity_VH_Act_NOP.equalizerLayout;
            visibility = View.GONE;
        } else {
            layout = Activity_VH_Act_NOP.equalizerLayout;
            visibility = View.VISIBLE;
        }
        layout.setVisibility(visibility);
    }
}
