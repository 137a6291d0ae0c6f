/*
 * Click handler for a no-internet dialog: each tap asks ConnectivityManager for the active network
 * and dismisses the dialog once a connection exists or is being set up; otherwise it shows a short
 * toast and leaves the dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;

public class InternetCheckClickListener implements View.OnClickListener {
    public final Act_NOP activity;
    public final Dialog dialog;

    public InternetCheckClickListener(Act_NOP activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        ConnectivityManager connectivityMngr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityMngr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first; a network that is still connecting already counts as connected.
        boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
        if (isConnected) {
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Turn On Internet First..", Toast.LENGTH_SHORT).show();
        }

    }
}
