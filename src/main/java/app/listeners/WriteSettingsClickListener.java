/*
 * Positive button of the write-settings dialog from the brightness gesture. It opens the system
 * screen where this app can be allowed to modify system settings.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class WriteSettingsClickListener implements DialogInterface.OnClickListener {

    public final Activity_VH_Act_NOP activity;

    public WriteSettingsClickListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int id) {
        // The package: URI limits the settings screen to this app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + this.activity.getPackageName()));
        intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
        this.activity.startActivity(intent);
    }
}
