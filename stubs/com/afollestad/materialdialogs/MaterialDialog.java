// Stand-in for material-dialogs' MaterialDialog: a small list dialog built on the platform's
// AlertDialog, with only the Builder fields the app sets; written for this project, not the library's code.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MaterialDialog {
    public AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence[] items;
        public int selectedIndex = -1;
        public Integer[] selectedIndices;
        public ListCallbackSingleChoice listCallbackSingleChoice;
        public ListCallbackMultiChoice listCallbackMultiChoice;
        public boolean alwaysCallMultiChoiceCallback;
        public SingleButtonCallback onPositiveCallback;
        public DialogInterface.OnCancelListener cancelListener;
        public CharSequence positiveText;
        public CharSequence negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder items(int arrayRes) {
            items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog md = new MaterialDialog();
            AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title);
            if (listCallbackMultiChoice != null) {
                final boolean[] checked = new boolean[items.length];
                if (selectedIndices != null) {
                    for (Integer i : selectedIndices) {
                        if (i != null && i >= 0 && i < items.length) checked[i] = true;
                    }
                }
                b.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        checked[which] = isChecked;
                        // Unless alwaysCallMultiChoiceCallback is set, this stub never calls the
                        // multi-choice callback, not even on the positive button. material-dialogs
                        // calls it when the positive button is pressed.
                        if (!alwaysCallMultiChoiceCallback) return;
                        List<Integer> which2 = new ArrayList<>();
                        List<CharSequence> texts = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                which2.add(i);
                                texts.add(items[i]);
                            }
                        }
                        listCallbackMultiChoice.onSelection(md, which2.toArray(new Integer[0]), texts.toArray(new CharSequence[0]));
                    }
                });
            } else {
                b.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Here every tap calls the single-choice callback, even when a positive
                        // button exists. material-dialogs by default waits for the positive button
                        // in that case.
                        if (listCallbackSingleChoice == null) return;
                        ListView list = md.dialog.getListView();
                        View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                        // Without a positive button an accepted pick closes the dialog.
                        if (listCallbackSingleChoice.onSelection(md, itemView, which, items[which]) && positiveText == null) {
                            md.dismiss();
                        }
                    }
                });
            }
            if (positiveText != null) {
                b.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onPositiveCallback != null) onPositiveCallback.onClick(md, DialogAction.POSITIVE);
                    }
                });
            }
            if (negativeText != null) b.setNegativeButton(negativeText, null);
            b.setOnCancelListener(cancelListener);
            md.dialog = b.show();
            return md;
        }
    }
}
