/*
 * Applies the equalizer preset picked in a spinner, then copies the resulting band levels back
 * into the five band seek bars. The activity's equalizer, its bandLevels array and the static band
 * bars are shared state. This listener reads them only after usePreset has run, so the bars show
 * the preset's levels rather than the old ones.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class EqualizerPresetListener implements AdapterView.OnItemSelectedListener {
    public final Activity_VH_Act_NOP activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public EqualizerPresetListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i selects preset i. Positions 0 to 9 are mapped, and any higher position
        // changes no preset but still refreshes the bars below from the current levels.
        switch (i) {
            case 0:
                this.activity.equalizer.usePreset((short) 0);
                break;
            case 1:
                this.activity.equalizer.usePreset((short) 1);
                break;
            case 2:
                this.activity.equalizer.usePreset((short) 2);
                break;
            case 3:
                this.activity.equalizer.usePreset((short) 3);
                break;
            case 4:
                this.activity.equalizer.usePreset((short) 4);
                break;
            case 5:
                this.activity.equalizer.usePreset((short) 5);
                break;
            case 6:
                this.activity.equalizer.usePreset((short) 6);
                break;
            case 7:
                this.activity.equalizer.usePreset((short) 7);
                break;
            case 8:
                this.activity.equalizer.usePreset((short) 8);
                break;
            case 9:
                this.activity.equalizer.usePreset((short) 9);
                break;
        }
        // Reads exactly bands 0 to 4, so the equalizer must expose at least five bands. Levels
        // come back in millibels and are cached in bandLevels.
        for (int i2 = 0; i2 < 5; i2++) {
            this.activity.bandLevels[i2] = this.activity.equalizer.getBandLevel((short) i2);
        }
        // The +1500 offset moves the millibel range onto a bar that starts at 0. A level of -1500
        // gives progress 0, and a level of +300 gives progress 1800.
        Activity_VH_Act_NOP.equalizerBand1.setProgress(this.activity.bandLevels[0] + 1500);
        Activity_VH_Act_NOP.equalizerBand2.setProgress(this.activity.bandLevels[1] + 1500);
        Activity_VH_Act_NOP.equalizerBand3.setProgress(this.activity.bandLevels[2] + 1500);
        Activity_VH_Act_NOP.equalizerBand4.setProgress(this.activity.bandLevels[3] + 1500);
        Activity_VH_Act_NOP.equalizerBand5.setProgress(this.activity.bandLevels[4] + 1500);
        // Runs after all five progress values are set.
        Activity_VH_Act_NOP.equalizerBand1.refreshThumb();
        Activity_VH_Act_NOP.equalizerBand2.refreshThumb();
        Activity_VH_Act_NOP.equalizerBand3.refreshThumb();
        Activity_VH_Act_NOP.equalizerBand4.refreshThumb();
        Activity_VH_Act_NOP.equalizerBand5.refreshThumb();
    }
}
