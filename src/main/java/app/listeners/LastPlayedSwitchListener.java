/*
 * Click handler that flips the "last_played" string preference between "1" and "0" and sets the
 * settings activity's lastPlayedCheck to match. Any stored value other than "1" counts as off, so
 * a click on such a value turns the setting on.
 */
package app.listeners;

import android.view.View;

import app.ads.NativeAdHelper;

import com.VB14.DCV.VC14.DV41.Activity.Actvity_Setting_NOP;

public class LastPlayedSwitchListener implements View.OnClickListener {
    public final Actvity_Setting_NOP settingsActivity;

    public LastPlayedSwitchListener(Actvity_Setting_NOP settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        if (NativeAdHelper.getStringPref(settingsActivity.getApplicationContext(),
                "last_played").equals("1")) {
            // The checkbox is changed before the preference is written, and both changes come from
            // the same read.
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
