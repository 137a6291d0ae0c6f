/*
 * Click handler that toggles the "last_played" preference between "1" and "0" and keeps
 * lastPlayedCheck in step. Only an exact "1" is read as on, and every other value is switched to
 * "1".
 */
package app.listeners;

import android.view.View;

import app.ads.NativeAdHelper;

import com.VB14.DCV.VC14.DV41.Activity.Actvity_Setting_NOP;

public class LastPlayedToggleListener implements View.OnClickListener {
    public final Actvity_Setting_NOP settingsActivity;

    public LastPlayedToggleListener(Actvity_Setting_NOP settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        if (NativeAdHelper.getStringPref(settingsActivity.getApplicationContext(),
                "last_played").equals("1")) {
            // The new value is the opposite of the value just read; the current checkbox state is
            // never consulted.
            settingsActivity.lastPlayedCheck.setChecked(false);
            NativeAdHelper.saveStringPrefQuiet(settingsActivity.getApplicationContext(),
                    "last_played", "0");
        } else {
            settingsActivity.lastPlayedCheck.setChecked(true);
            NativeAdHelper.saveStringPrefQuiet(settingsActivity.getApplicationContext(),
                    "last_played", "1");
        }
    }
}
