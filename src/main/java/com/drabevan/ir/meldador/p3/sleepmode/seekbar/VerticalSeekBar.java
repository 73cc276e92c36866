/*
 * Makes a standard seek bar work upright. It measures with the width and height specs swapped,
 * draws on a canvas turned a quarter turn so progress grows from bottom to top, and maps touch Y
 * positions to progress itself. At construction, reflection swaps the private min and max width
 * and height limits of ProgressBar, and setMinWidth and setMaxWidth later write the height fields.
 * Progress callbacks reach changeListener only through the notify methods. Programmatic
 * setProgress is posted to the message queue, while touch updates apply at once.
 */
package com.drabevan.ir.meldador.p3.sleepmode.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drabevan.ir.R;

import java.lang.reflect.Field;

public class VerticalSeekBar extends AppCompatSeekBar {
    public SeekBar.OnSeekBarChangeListener changeListener;

    public Field minSizeField;
    public Field maxSizeField;

    /**
     * True between a start and a stop notification; it decides whether a move or a release
     * continues a drag or has to open one.
     */
    public boolean tracking;
    public float touchDownY;
    public float touchSlop;
    public int lastProgress = 0;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ir_transparent));
        // Distance in pixels a finger must move before a drag starts when none is active.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swapSizeFields();
    }

    /**
     * Runs on the UI thread after setProgress posts it. It then notifies with fromUser false and
     * resizes with the measured size so the thumb is laid out for the new progress.
     */
    public final void applyProgress(int value) {
        super.setProgress(value);
        notifyProgressChanged(false);
        onSizeChanged(getMeasuredWidth(), getMeasuredHeight(), 0, 0);
    }

    public final void beginDrag(MotionEvent event) {
        setPressed(true);
        notifyStartTracking();
        updateProgressFromTouch(event);
        requestParentNoIntercept();
    }

    /**
     * Keeps scrolling parents from taking over the vertical gesture once a drag begins.
     */
    public final void requestParentNoIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public final void updateProgressFromTouch(MotionEvent event) {
        if (event != null) {
            final float pivotY = event.getY();
            final int height = getHeight();
            // The view is drawn rotated, so the left and right paddings lie along its height
            final int available = height - getPaddingLeft() - getPaddingRight();

            float progress = 0;
            if (pivotY < getPaddingLeft()) {
                progress = 1;
            } else if (pivotY > height - getPaddingRight()) {
                progress = 0;
            } else {
                // Example: height 300 with 10 pixels of padding at each end leaves 280 usable
                // pixels. A touch at y = 150 yields (300 - 150 - 10) / 280 = 0.5, which with max
                // 100000 gives progress 50000. Touches above the top padding clamp to full, and
                // touches below the bottom padding clamp to zero.
                progress = height - pivotY - getPaddingLeft();
                progress = (progress / (float) available);
            }
            // Calls the base setter directly, bypassing the posted override, so touch progress
            // applies immediately.
            super.setProgress(Math.round(progress * getMax()));
        } else {
            // With no event, the current progress is applied again and is still reported as coming
            // from the user.
            super.setProgress(Math.round(getProgress()));
        }
        notifyProgressChanged(true);
    }

    /**
     * If a lookup fails, the exception is printed: fields found before the failure keep their
     * values and later ones stay null. setMinWidth and setMaxWidth then do nothing when their
     * field is null. When everything succeeds, the width limits take the old height limits and the
     * reverse.
     */
    public final void swapSizeFields() {
        try {
            Field mMinWidth = ProgressBar.class.getDeclaredField("mMinWidth");
            mMinWidth.setAccessible(true);

            Field mMaxWidth = ProgressBar.class.getDeclaredField("mMaxWidth");
            mMaxWidth.setAccessible(true);

            minSizeField = ProgressBar.class.getDeclaredField("mMinHeight");
            minSizeField.setAccessible(true);
            maxSizeField = ProgressBar.class.getDeclaredField("mMaxHeight");
            maxSizeField.setAccessible(true);

            int mMinWidthValue = mMinWidth.getInt(this);
            int mMaxWidthValue = mMaxWidth.getInt(this);

            int mMinHeightValue = minSizeField.getInt(this);
            int mMaxHeightValue = maxSizeField.getInt(this);

            mMinWidth.set(this, mMinHeightValue);
            mMaxWidth.set(this, mMaxHeightValue);

            minSizeField.set(this, mMinWidthValue);
            maxSizeField.set(this, mMaxWidthValue);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas c) {
        // Rotating by -90 degrees and shifting by the height puts drawing x = 0 at the bottom edge
        // and x = height at the top, so the base bar's left-to-right track runs upward.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class measures with the specs swapped, and the result is swapped back so the
        // view reports an upright size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the size swapped so the base class computes the track and thumb along the height;
        // callers here pass width and height in normal order.
        super.onSizeChanged(h, w, oldw, oldh);
    }

    public void notifyProgressChanged(boolean fromUser) {
        if (changeListener != null) {
            changeListener.onProgressChanged(this, getProgress(), fromUser);
        }
    }

    public void notifyStopTracking() {
        tracking = false;
        if (changeListener != null) {
            changeListener.onStopTrackingTouch(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Each action ends with onSizeChanged so the thumb is laid out again for the new progress;
        // a cancel does so only when a drag was active.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                // A press starts a drag at once, so tracking is normally already true on the moves
                // that follow.
                beginDrag(event);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    updateProgressFromTouch(event);
                } else {
                    final float y = event.getY();
                    // Without an active drag, one starts only after the finger travels more than
                    // touchSlop from the press point.
                    if (Math.abs(y - touchDownY) > touchSlop) {
                        beginDrag(event);
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                if (tracking) {
                    updateProgressFromTouch(event);
                    notifyStopTracking();
                    setPressed(false);
                } else {
                    // A release with no active drag still sends start, one progress update and
                    // stop, so listeners see a complete sequence.
                    notifyStartTracking();
                    updateProgressFromTouch(event);
                    notifyStopTracking();
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    notifyStopTracking();
                    setPressed(false);
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;
        }
        // Every event is consumed while the view is enabled, even when nothing changes.
        return true;
    }

    public void notifyStartTracking() {
        tracking = true;
        if (changeListener != null) {
            changeListener.onStartTrackingTouch(this);
        }
    }

    @Override
    public void setMaxWidth(int maxHeight) {
        // After the swap this writes the height limit, which bounds the drawn thickness of the
        // rotated bar; if the reflected field is missing, the call is ignored.
        if (maxSizeField != null) {
            try {
                maxSizeField.setAccessible(true);
                maxSizeField.set(this, maxHeight);
            } catch (IllegalAccessException | SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setMinWidth(int minHeight) {
        if (minSizeField != null) {
            try {
                minSizeField.set(this, minHeight);
            } catch (IllegalAccessException | SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Deferred to the message queue, so getProgress returns the old value until applyProgress
        // runs.
        post(() -> applyProgress(progress));
    }

    @Override
    public void setThumb(Drawable d) {
        super.setThumb(d);
    }
}
