/*
 * A seek bar that can be driven mirrored. With reverse set, setProgress stores max minus the given
 * value and getRealProgress undoes that, while getProgress still returns the raw stored value.
 * onMeasure records the thumb width, which adjustPadding uses to compute side padding when the
 * thumb is not shown along the track.
 */
package com.evririo.melnovik.common.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CurtainSeekBar extends AppCompatSeekBar {

    /**
     * Read by setProgress and getRealProgress to decide whether values are mirrored.
     */
    public volatile boolean reverse = false;

    public boolean showThumbAlong = true;

    public boolean showThumbOnLeft = true;

    public int offset = 0;

    public int leftPadding;

    public int rightPadding;

    public int thumbWidthInt;


    public float thumbWidth;

    public CurtainSeekBar(Context context) {
        this(context, null);
    }

    public CurtainSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurtainSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    public void adjustPadding(boolean showThumbAlong, boolean showThumbOnLeft) {
        if (!showThumbAlong) {
            if (showThumbOnLeft) {
                leftPadding = getPaddingLeft();
                // Example: thumbWidth 40 gives (int)(40 / 2) − 2 = 18 on the side away from the
                // thumb.
                rightPadding = (int) ((float) (thumbWidth / 2.0f)) - 2;
            } else {
                leftPadding = (int) ((float) (thumbWidth / 2.0f)) - 2;
                rightPadding = getPaddingRight();
            }

        }
        setPadding();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reads the drawable's bounds after measuring, so thumbWidth is only valid after the first
        // measure pass.
        thumbWidth = getThumb().getBounds().width();
    }

    @Override
    public synchronized int getProgress() {
        return super.getProgress();
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (!reverse) {
            super.setProgress(progress);
        } else {
            // Example: with max 100 and reverse set, setProgress(30) stores raw 70, and
            // getRealProgress returns 100 − 70 = 30.
            super.setProgress(getMax() - progress);
        }
        requestLayout();
    }

    public int getRealProgress() {
        if (!reverse) {
            return super.getProgress();
        } else {
            return getMax() - super.getProgress();
        }
    }

    public boolean isReverse() {
        return reverse;
    }

    public final void setPadding() {
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
