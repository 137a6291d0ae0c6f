// Stand-in for KProgressHUD: a plain dialog with an indeterminate spinner and a label, built in
// code; written for this project, not the library's code.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView label;
    private Style style = Style.SPIN_INDETERMINATE;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        label = new TextView(context);
        layout.addView(progressBar);
        layout.addView(label);
        dialog.setContentView(layout);
    }

    public KProgressHUD setStyle(Style style) {
        // The style is kept but never read in this stub, unlike KProgressHUD, which builds a
        // different indicator view for each style.
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD setMaxProgress(int max) {
        progressBar.setMax(max);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
