// Stand-in for itheima WheelPicker (com.itheima.wheelpicker, JitPack only): a vertical scrolling wheel of items.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that draws its items centred and fading with distance from the middle, scrolls them by
 * drag and fling, and snaps to the nearest item, which it reports to the listener when the scroll
 * ends; the AttributeSet only reaches View, so no wheel attribute set in a layout has any effect
 * in this stub, unlike the library.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * This stub always shows seven rows, whereas the library lets the visible item count be set.
     */
    private static final int VISIBLE_ITEM_COUNT = 7;

    private List data = new ArrayList();
    private boolean cyclic;
    private int selectedPosition;
    private int currentPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    private final OverScroller scroller;
    private VelocityTracker tracker;
    private final int minFling;
    private final int maxFling;
    private int itemHeight;
    /** Scroll distance in pixels; item i is centred when scrollOffset == i * itemHeight. */
    private int scrollOffset;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 18sp text size is fixed here, while the library lets the item text size be set.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        minFling = conf.getScaledMinimumFlingVelocity();
        maxFling = conf.getScaledMaximumFlingVelocity();
        computeItemHeight();
    }

    private void computeItemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = (int) ((fm.bottom - fm.top) * 1.8f);
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        // A null list becomes an empty one in this stub, whereas the library's setData throws a
        // NullPointerException for null.
        this.data = data == null ? new ArrayList() : data;
        if (selectedPosition > this.data.size() - 1 || currentPosition > this.data.size() - 1) {
            selectedPosition = currentPosition = Math.max(0, this.data.size() - 1);
        } else {
            selectedPosition = currentPosition;
        }
        scroller.forceFinished(true);
        scrollOffset = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setSelectedItemPosition(int position) {
        position = Math.min(position, data.size() - 1);
        position = Math.max(position, 0);
        selectedPosition = currentPosition = position;
        scroller.forceFinished(true);
        scrollOffset = position * itemHeight;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        computeItemHeight();
        scrollOffset = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, (int) paint.measureText(String.valueOf(item)));
        }
        int w = maxWidth + getPaddingLeft() + getPaddingRight();
        int h = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private int indexAt(int i) {
        int size = data.size();
        if (cyclic) {
            return ((i % size) + size) % size;
        }
        return i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0 || itemHeight == 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int first = (int) Math.floor((double) scrollOffset / itemHeight);
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = first - half; i <= first + half; i++) {
            int index = indexAt(i);
            if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEM_COUNT / 2f));
            int alpha = (int) (255 * Math.max(0.15f, 1 - distance));
            // Every item uses one dark grey, with only its alpha fading; this colour is fixed
            // here, unlike the library, where the item and selected-item text colours can be set.
            paint.setColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            canvas.drawText(String.valueOf(data.get(index)), centerX, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += (int) (lastY - event.getY());
                lastY = event.getY();
                clampOffset();
                updateCurrent();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                tracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                int target;
                if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    target = scroller.getFinalY();
                    scroller.forceFinished(true);
                } else {
                    target = scrollOffset;
                }
                target = Math.round((float) target / itemHeight) * itemHeight;
                if (!cyclic) {
                    target = Math.max(0, Math.min(target, (data.size() - 1) * itemHeight));
                }
                scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 300);
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    private void clampOffset() {
        if (!cyclic) {
            scrollOffset = Math.max(-itemHeight / 2, Math.min(scrollOffset, (data.size() - 1) * itemHeight + itemHeight / 2));
        }
    }

    private void updateCurrent() {
        int index = indexAt(Math.round((float) scrollOffset / itemHeight));
        currentPosition = Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            updateCurrent();
            invalidate();
            if (scroller.isFinished()) {
                onScrollFinished();
            }
        }
    }

    private void onScrollFinished() {
        updateCurrent();
        if (cyclic) {
            scrollOffset = currentPosition * itemHeight;
        }
        selectedPosition = currentPosition;
        if (onItemSelectedListener != null && currentPosition < data.size()) {
            onItemSelectedListener.onItemSelected(this, data.get(currentPosition), currentPosition);
        }
    }
}
