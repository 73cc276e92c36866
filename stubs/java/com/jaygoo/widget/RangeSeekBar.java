// Stand-in for jaygoo RangeSeekBar (JitPack only): a track with one or two draggable thumbs.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private int seekBarMode = SEEKBAR_MODE_SINGLE;
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private final SeekBar leftSB = new SeekBar();
    private final SeekBar rightSB = new SeekBar();
    private SeekBar touching;
    private OnRangeChangedListener callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progressColor = 0xFF4BD962;
    private int progressDefaultColor = 0xFFD7D7D7;
    private final float thumbRadius;
    private final float progressHeight;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        progressHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        rightSB.progress = maxProgress;
    }

    public void setSeekBarMode(int seekBarMode) {
        this.seekBarMode = seekBarMode;
        invalidate();
    }

    /**
     * No bounds check here: min and max are stored as given, and when they are equal, xOf puts
     * every thumb at the track's left end. In jaygoo's RangeSeekBar, setRange throws
     * IllegalArgumentException when max is not greater than min.
     */
    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        setProgress(leftSB.progress, rightSB.progress);
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(float value) {
        setProgress(value, maxProgress);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(minProgress, Math.min(maxProgress, leftValue));
        float right = Math.max(minProgress, Math.min(maxProgress, rightValue));
        if (seekBarMode == SEEKBAR_MODE_RANGE && left > right) {
            left = right;
        }
        leftSB.progress = left;
        rightSB.progress = right;
        notifyChanged(false);
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public SeekBar getRightSeekBar() {
        return rightSB;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        callback = listener;
    }

    private void notifyChanged(boolean fromUser) {
        if (callback != null) {
            callback.onRangeChanged(this, leftSB.progress, rightSB.progress, fromUser);
        }
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getProgressDefaultColor() {
        return progressDefaultColor;
    }

    public float getProgressRadius() {
        return progressHeight / 2;
    }

    public int getProgressLeft() {
        return getPaddingLeft() + (int) thumbRadius;
    }

    public int getProgressRight() {
        return getWidth() - getPaddingRight() - (int) thumbRadius;
    }

    public int getProgressWidth() {
        return getProgressRight() - getProgressLeft();
    }

    public int getProgressTop() {
        return (int) ((getHeight() - progressHeight) / 2);
    }

    public int getProgressBottom() {
        return (int) (getProgressTop() + progressHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    private float xOf(float progress) {
        float range = maxProgress - minProgress;
        float percent = range == 0 ? 0 : (progress - minProgress) / range;
        return getProgressLeft() + getProgressWidth() * percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawProgressBar(canvas, paint);
        onDrawSeekBar(canvas);
    }

    /** Draws the track and the selected part of it. */
    protected void onDrawProgressBar(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        rect.set(getProgressLeft(), getProgressTop(), getProgressRight(), getProgressBottom());
        canvas.drawRoundRect(rect, getProgressRadius(), getProgressRadius(), paint);
        paint.setColor(progressColor);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            rect.set(xOf(leftSB.progress), getProgressTop(), xOf(rightSB.progress), getProgressBottom());
        } else {
            rect.set(getProgressLeft(), getProgressTop(), xOf(leftSB.progress), getProgressBottom());
        }
        canvas.drawRoundRect(rect, getProgressRadius(), getProgressRadius(), paint);
    }

    private void onDrawSeekBar(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        float cy = getHeight() / 2f;
        canvas.drawCircle(xOf(leftSB.progress), cy, thumbRadius, paint);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            canvas.drawCircle(xOf(rightSB.progress), cy, thumbRadius, paint);
        }
    }

    protected float getEventX(MotionEvent event) {
        return event.getX();
    }

    /** Where x lies along the track, 0 at its left end and 1 at its right end (not clamped). */
    protected float calculateCurrentSeekBarPercent(float touchDownX) {
        int width = getProgressWidth();
        return width <= 0 ? 0 : (touchDownX - getProgressLeft()) / width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }
        float x = getEventX(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (seekBarMode == SEEKBAR_MODE_RANGE
                        && Math.abs(x - xOf(rightSB.progress)) < Math.abs(x - xOf(leftSB.progress))) {
                    touching = rightSB;
                } else {
                    touching = leftSB;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (callback != null) {
                    callback.onStartTrackingTouch(this, touching == leftSB);
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching != null) {
                    moveTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null) {
                    moveTo(x);
                    if (callback != null) {
                        callback.onStopTrackingTouch(this, touching == leftSB);
                    }
                    touching = null;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float percent = Math.max(0f, Math.min(1f, calculateCurrentSeekBarPercent(x)));
        float value = minProgress + (maxProgress - minProgress) * percent;
        if (touching == leftSB) {
            leftSB.progress = seekBarMode == SEEKBAR_MODE_RANGE ? Math.min(value, rightSB.progress) : value;
        } else {
            rightSB.progress = Math.max(value, leftSB.progress);
        }
        notifyChanged(true);
        invalidate();
    }
}
