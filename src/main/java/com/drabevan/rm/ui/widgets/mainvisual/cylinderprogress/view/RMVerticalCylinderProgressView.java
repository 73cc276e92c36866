/*
 * Draws a rounded track and, over it, a rounded fill whose length is the progress. The fill grows
 * upward from the bottom, or rightward from the left when a subclass overrides isVertical to
 * return false. A touch goes through progressAt, which turns the finger's position into a fraction
 * of the height or width, and then through setProgress, which clamps it and redraws, so the
 * listener always receives the clamped value. Down and move events report onProgressChanged, and
 * lifting the finger reports onProgressTouchUp.
 */
package com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rounded bar filled to its progress (0..1) from the bottom; dragging on it sets the progress,
 * reported while moving and once more when the finger lifts.
 */
public class RMVerticalCylinderProgressView extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(float progress);

        void onProgressTouchUp(float progress);
    }

    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int FILL_COLOR = 0xFFFFC53D;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onDraw reuses this one rect for the track and then for the fill, so drawing allocates
     * nothing per frame.
     */
    private final RectF rect = new RectF();
    /**
     * Stays within 0..1 once set through setProgress, and starts at 0.
     */
    private float progress;
    private OnProgressChangedListener listener;

    public RMVerticalCylinderProgressView(Context context) {
        this(context, null);
    }

    public RMVerticalCylinderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(TRACK_COLOR);
        fillPaint.setColor(FILL_COLOR);
    }

    /**
     * False for the horizontal bar, which fills from the left.
     */
    protected boolean isVertical() {
        return true;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Clamped to 0..1; no callback.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Half the shorter side makes both ends full semicircles; a 40x200 bar gets a radius of
        // 20.
        float radius = Math.min(w, h) / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (isVertical()) {
            // The fill runs from h*(1-progress) down to the bottom: with h=200 and progress 0.25,
            // its top is at 150.
            rect.set(0, h * (1 - progress), w, h);
        } else {
            rect.set(0, 0, w * progress, h);
        }
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves a disabled bar's touches to its parents.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The value is stored before the listener is called, so the listener reads the
                // clamped value.
                setProgress(progressAt(event));
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event));
                if (listener != null) {
                    listener.onProgressTouchUp(progress);
                }
                return true;
            // Other actions, a cancel among them, are consumed without any callback.
            default:
                return true;
        }
    }

    private float progressAt(MotionEvent event) {
        if (isVertical()) {
            // A zero size keeps the current value instead of dividing by zero. Otherwise y=50 on a
            // 200-pixel bar gives 1-0.25=0.75, and a finger above the top gives more than 1, which
            // setProgress clamps to 1.
            return getHeight() == 0 ? progress : 1f - event.getY() / getHeight();
        }
        return getWidth() == 0 ? progress : event.getX() / getWidth();
    }
}
