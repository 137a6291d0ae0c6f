/*
 * Click handler that dismisses the dialog passed to its constructor, whatever view was tapped.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Act_NOP activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
