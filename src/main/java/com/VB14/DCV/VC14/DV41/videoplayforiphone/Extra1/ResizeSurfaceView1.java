/*
 * Lets a caller fix a SurfaceView's size, for example to match a video's shape.
 */
package com.VB14.DCV.VC14.DV41.videoplayforiphone.Extra1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that measures to the size last given to setSurfaceSize; until then it measures
 * as a plain SurfaceView.
 */
public class ResizeSurfaceView1 extends SurfaceView {
    /**
     * Zero until setSurfaceSize is called.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public ResizeSurfaceView1(Context context) {
        super(context);
    }

    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeSurfaceView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * requestLayout is needed so the next measure pass uses the new size.
     */
    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides must be positive. For example, 1280 by 0 falls back to the normal measure. A
        // set size is used as given, ignoring the parent's measure specs.
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            setMeasuredDimension(surfaceWidth, surfaceHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
