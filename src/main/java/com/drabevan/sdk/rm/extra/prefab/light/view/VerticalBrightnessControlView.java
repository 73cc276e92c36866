/*
 * Draws and drives a vertical brightness bar. progress is the value shared between drawing and
 * input: setProgress and setMinProcess write it directly or through a ValueAnimator, touches write
 * it through moveTo, and onDraw turns it into the fill height. clamp bounds every write to
 * minProcess..100. Listener callbacks come only from touches, not from calls made in code.
 */
package com.drabevan.sdk.rm.extra.prefab.light.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical brightness slider: a rounded track filled from the bottom up to the progress
 * (0 to 100, never below the min process). Dragging up or down changes the progress and reports
 * start, every change and the end value to the OnSlideListener. The fill is dimmed while the light
 * is off; with control disabled touches are ignored.
 */
public class VerticalBrightnessControlView extends View {

    private static final int MAX_PROCESS = 100;
    private static final int DEFAULT_HEIGHT_DP = 240;

    /**
     * Its users take a slide under several names: a change as onSlide, onSlideChange or
     * onProgressChanged, the end as onSlideEnd or onSlideStop; each overrides the ones it uses.
     */
    public interface OnSlideListener {
        void onSlideStart();

        /**
         * The defaults chain onSlideEnd to onSlideStop, and onSlide through onSlideChange to
         * onProgressChanged. A listener therefore hears the value at whichever link it overrides,
         * and an override stops the chain there.
         */
        default void onSlideEnd(int progress) {
            onSlideStop(progress);
        }

        default void onSlide(int progress) {
            onSlideChange(progress);
        }

        default void onSlideStop(int progress) {
        }

        default void onSlideChange(int progress) {
            onProgressChanged(progress);
        }

        default void onProgressChanged(int progress) {
        }
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path clipPath = new Path();

    private OnSlideListener onSlideListener;
    private ValueAnimator animator;
    private int progress;
    private int minProcess;
    private boolean enableControl = true;
    private boolean isPowerOn = true;

    public VerticalBrightnessControlView(Context context) {
        this(context, null);
    }

    public VerticalBrightnessControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBrightnessControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFEBF2FF);
        updateFillColor();
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public int getMinProcess() {
        return minProcess;
    }

    public void setMinProcess(int minProcess) {
        this.minProcess = minProcess;
        // Raising the minimum lifts a lower progress at once, without animation. Lowering it
        // leaves progress where it is.
        if (progress < minProcess) {
            setProgress(minProcess, 0);
        }
    }

    public void setEnableControl(boolean enableControl) {
        this.enableControl = enableControl;
    }

    public void setIsPowerOn(boolean isPowerOn) {
        this.isPowerOn = isPowerOn;
        updateFillColor();
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress(progress, 0);
    }

    /**
     * Moves the fill to progress, animated over duration milliseconds (0 jumps at once).
     */
    public void setProgress(int progress, int duration) {
        int target = clamp(progress);
        // A running animation is cancelled first so it cannot keep writing progress after this
        // call.
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            this.progress = target;
            invalidate();
            return;
        }
        // The animation starts from the value shown now, which may be partway through an earlier
        // animation.
        animator = ValueAnimator.ofInt(this.progress, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            this.progress = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 240dp is the preferred height, so 720px at density 3. It is used for wrap_content and
        // shrunk to an AT_MOST limit. Width is the spec size, or the suggested minimum when the
        // spec is unspecified.
        int defaultHeight = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // The corner radius is a quarter of the shorter side. Clipping to the rounded path gives
        // the square fill rectangle the same corners.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawRect(bounds, trackPaint);
        // Fill height scales with progress: a 200px track at progress 25 gives a fill 50px tall
        // from the bottom.
        float top = bounds.bottom - bounds.height() * progress / MAX_PROCESS;
        canvas.drawRect(bounds.left, top, bounds.right, bounds.bottom, fillPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch fall through to parent views.
        if (!enableControl) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping an animation here keeps it from overwriting the finger's value.
                if (animator != null) {
                    animator.cancel();
                }
                if (onSlideListener != null) {
                    onSlideListener.onSlideStart();
                }
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied before onSlideEnd so the reported end value
                // matches where the finger left.
                moveTo(event.getY());
                if (onSlideListener != null) {
                    onSlideListener.onSlideEnd(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        // Track height without padding. Before layout it is zero, and touches then change nothing.
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Distance up from the track's bottom edge. With a 300px track, no padding and y at 75,
        // fromBottom is 225 and progress is 75. Touches above the top go past 100 and touches
        // below the bottom go negative; clamp bounds both.
        float fromBottom = getHeight() - getPaddingBottom() - y;
        int newProgress = clamp(Math.round(fromBottom / height * MAX_PROCESS));
        // Unchanged values are neither redrawn nor reported, so onSlide fires only when the
        // rounded percentage moves.
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            if (onSlideListener != null) {
                onSlideListener.onSlide(progress);
            }
        }
    }

    private int clamp(int value) {
        // If minProcess exceeds 100, the outer max wins and every value becomes minProcess.
        return Math.max(minProcess, Math.min(MAX_PROCESS, value));
    }

    private void updateFillColor() {
        fillPaint.setColor(isPowerOn ? 0xFFFFC84B : 0xFFB8BEC9);
    }
}
