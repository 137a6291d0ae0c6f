/*
 * Click handler that opens a single-choice MaterialDialog titled "Resume" that lists
 * R.array.resume. The item whose index is stored in the SHOW_RESUME1 preference is preselected,
 * and choosing an item saves its index back as a string. The positive button only closes the
 * dialog.
 */
package app.listeners;

import android.view.View;

import com.VB14.DCV.VC14.DV41.Activity.Actvity_Setting_NOP;
import com.VB14.DCV.VC14.DV41.R;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.ads.NativeAdHelper;

public class ResumeChoiceClickListener implements View.OnClickListener {
    public final Actvity_Setting_NOP activity;

    public ResumeChoiceClickListener(Actvity_Setting_NOP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog.Builder builder2 = new MaterialDialog.Builder(activity);
        builder2.title = "Resume";
        builder2.items(R.array.resume);
        builder2.onPositiveCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        };

        // The stored value must be a decimal integer; Integer.parseInt throws
        // NumberFormatException on anything else, before the dialog is shown.
        int i = Integer.parseInt(NativeAdHelper.getStringPref(activity.getApplicationContext(), "SHOW_RESUME1"));

        MaterialDialog.ListCallbackSingleChoice choiceCallback = new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // The index is saved the moment an item is picked, not when the positive button is
                // pressed; returning true accepts the selection.
                NativeAdHelper.saveStringPrefQuiet(activity.getApplicationContext(), "SHOW_RESUME1", String.valueOf(position));
                return true;
            }
        };

        // An index of 2 read above highlights the third entry of R.array.resume when the dialog
        // opens.
        builder2.selectedIndex = i;
        builder2.listCallbackSingleChoice = choiceCallback;
        builder2.listCallbackMultiChoice = null;
        builder2.show();
    }
}
