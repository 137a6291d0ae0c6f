package com.VB14.DCV.VC14.DV41.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.ui.input.ClearTouchListener;

/**
 * An auto-complete field with a clear icon on its right. ClearTouchListener calls
 * clearListener.onClear() when the icon is tapped; by default that empties the text.
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public interface OnClearListener {
        void onClear();
    }

    public Drawable clearIcon;
    /**
     * Public and replaceable; assigning another listener drops the default clearing.
     */
    public OnClearListener clearListener = new OnClearListener() {
        @Override
        public void onClear() {
            setText("");
        }
    };

    /**
     * There is no one-argument constructor, so this view is built from layout XML or with explicit
     * attrs.
     */
    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A framework drawable, so no app resource is needed.
        clearIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sets all four compound drawables, so any given in XML are replaced; only the right one
        // remains.
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        // A later setOnTouchListener would replace this listener and stop the clear tap from
        // working.
        setOnTouchListener(new ClearTouchListener(this));
    }
}
