/*
 * Dialog button handler that opens the system screen for granting this app permission to modify
 * system settings, addressed to this package through a "package:" URI built from getPackageName.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;

public class WriteSettingsDialogListener implements DialogInterface.OnClickListener {
    public final Main_Act_FD activity;

    public WriteSettingsDialogListener(Main_Act_FD activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));

        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Started without a request code, so no result comes back to the activity when the user
        // returns.
        activity.startActivity(intent);
    }
}
