/*
 * Click handler for a URL-entry dialog that checks the network again on each tap. With a network,
 * it sends the typed text to the player activity as "VURL" with type "URL"; an empty entry only
 * shows a toast. Without a network, it opens a full-screen no-internet dialog whose button uses
 * InternetCheckClickListener, which closes it once a connection appears.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.player.ui.NetworkChecker;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.R;
import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class UrlPlayClickListener implements View.OnClickListener {
    public final Act_NOP activity;
    public final EditText urlField;
    public final Dialog dialog;

    public UrlPlayClickListener(Act_NOP activity, EditText urlField, Dialog dialog) {
        this.activity = activity;
        this.urlField = urlField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A new NetworkChecker is created and stored on the activity on every tap, so the
        // activity's networkAvailable field holds this latest result.
        activity.networkChecker = new NetworkChecker(activity.getApplicationContext());
        activity.networkAvailable = activity.networkChecker.isNetworkAvailable();
        if (activity.networkAvailable) {
            String vurl = urlField.getText().toString();
            // Only an exactly empty string is rejected; text made only of spaces is passed on to
            // the player.
            if (vurl.equals("")) {
                Toast.makeText(activity.context, "Invalid", Toast.LENGTH_SHORT).show();
            } else {


                Intent intent = new Intent(activity.context, Activity_VH_Act_NOP.class);
                intent.putExtra("VURL", vurl);
                intent.putExtra("type", "URL");
                activity.startActivityForResult(intent, 0);
                // The URL dialog closes only after a launch; on the empty-text and no-network
                // paths it stays open.
                dialog.dismiss();
            }
        } else {
            final Dialog exit_dialog = new Dialog(activity, R.style.fulldialog);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.no_internet_nop, null);
            exit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exit_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            exit_dialog.setContentView(dialogView);
            // Neither touching outside nor Back can close this dialog, so its button's network
            // check is the only way to dismiss it.
            exit_dialog.setCanceledOnTouchOutside(false);
            exit_dialog.setCancelable(false);
            Button exit = dialogView.findViewById(R.id.exit);
            exit.setOnClickListener(new InternetCheckClickListener(activity, exit_dialog));
            exit_dialog.show();
        }

    }
}
