/*
 * Click handler on the settings screen that flips the stored AUTO_ROTATED1 preference between "1"
 * and "0" on each tap. It sets the auto-rotate checkbox from the value read before the flip.
 */
package app.listeners;

import android.view.View;

import app.ads.NativeAdHelper;

import com.VB14.DCV.VC14.DV41.Activity.Actvity_Setting_NOP;

public class AutoRotateClickListener implements View.OnClickListener {
    public final Actvity_Setting_NOP activity;

    public AutoRotateClickListener(Actvity_Setting_NOP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any stored value other than "1" takes the else branch, which unchecks the box and stores
        // "1".
        if (NativeAdHelper.getStringPref(activity.getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
            activity.autoRotateCheck.setChecked(true);
            NativeAdHelper.saveStringPrefQuiet(activity.getApplicationContext(), "AUTO_ROTATED1", "0");
        } else {
            activity.autoRotateCheck.setChecked(false);
            NativeAdHelper.saveStringPrefQuiet(activity.getApplicationContext(), "AUTO_ROTATED1", "1");
        }
    }
}
