package com.VB14.DCV.VC14.DV41.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar turned a quarter anticlockwise: the minimum is at the bottom and dragging up raises
 * the progress. Width and height are swapped when measuring and laying out.
 */
public class VerticalSeekBar1 extends SeekBar {

    public VerticalSeekBar1(Context context) {
        super(context);
    }

    public VerticalSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The sizes are passed swapped, so the base bar lays its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then swapped back: a bar measured 200 wide and 30 high
        // ends up 30 wide and 200 high.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After turning -90 degrees the track would sit above the view; shifting by the height
        // brings it back inside.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The top edge is the maximum, the bottom edge 0.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                refreshThumb();
                break;
            default:
                break;
        }
        // Returns true for every action while enabled, so the bar keeps the whole gesture.
        return true;
    }

    /**
     * Lays the bar out again at its current size, so the thumb moves to the current progress.
     * Call it after setProgress.
     */
    public void refreshThumb() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
