package app.ui.input;

import android.view.MotionEvent;
import android.view.View;

import com.VB14.DCV.VC14.DV41.view.ClearableAutoCompleteTextView;

import java.util.Objects;

public class ClearTouchListener implements View.OnTouchListener {
    public final ClearableAutoCompleteTextView textView;

    public ClearTouchListener(ClearableAutoCompleteTextView clearableAutoCompleteTextView) {
        this.textView = clearableAutoCompleteTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A release over the right-hand compound drawable counts as a tap on the clear icon
        if (this.textView.getCompoundDrawables()[2] != null) {
            // Only the release of a touch can clear the field.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is one icon width inside the right padding. For example, width 400,
                // padding 16 and icon 48 clear on x > 336.
                if (motionEvent.getX() > ((float) (this.textView.getWidth() - this.textView.getPaddingRight())) - this.textView.clearIcon.getIntrinsicWidth()) {
                    this.textView.clearListener.onClear();
                    Objects.requireNonNull(this.textView);
                }
            }
        }
        // Always false, so the text view still handles the event itself.
        return false;
    }
}
