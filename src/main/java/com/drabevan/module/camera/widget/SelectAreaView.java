/*
 * Turns one drag into a rectangle, and the rectangle into a centre and a zoom. onTouchEvent clamps
 * each point to the view, keeps where the drag began in startX and startY, and rebuilds area from
 * that point. endSelection converts area when the finger lifts and then clears it, and onDraw
 * paints area only while it has size. The dragging flag ties these together: a MOVE or UP with no
 * DOWN before it changes nothing.
 */
package com.drabevan.module.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The area picker over the live video: a drag draws the rectangle from where it started to where
 * the finger is. When the finger lifts, the listener gets the rectangle's centre in the picture
 * (-1..1 from the middle, as the camera view model's writeSelectArea takes it) and the zoom that
 * makes the rectangle fill the view, and the rectangle is cleared.
 */
public class SelectAreaView extends View {

    public interface OnSelectionEndedListener {
        void onSelectionEnded(float x, float y, float scale);
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final RectF area = new RectF();
    private float startX;
    private float startY;
    private boolean dragging = false;
    @Nullable
    private OnSelectionEndedListener onSelectionEnded;

    public SelectAreaView(Context context) {
        this(context, null);
    }

    public SelectAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.parseColor("#334D8CFF"));
    }

    public void setOnSelectionEnded(@Nullable OnSelectionEndedListener listener) {
        this.onSelectionEnded = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping keeps the rectangle inside the view when the finger slides past an edge, so
        // both centre values stay within -1..1 and the zoom is never below 1.
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                startX = x;
                startY = y;
                area.set(x, y, x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // min and max order the corners against the starting point, so a drag up or to
                    // the left still gives left ≤ right and top ≤ bottom.
                    area.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    area.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                    endSelection();
                }
                return true;
            // A cancelled gesture drops the rectangle without telling the listener.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                area.setEmpty();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void endSelection() {
        dragging = false;
        // A tap (no width or height) picks no area.
        if (area.width() > 0 && area.height() > 0 && getWidth() > 0 && getHeight() > 0) {
            // In a 1000×500 view, area (600,0)-(1000,100) has its centre at (800,50), which gives
            // x = 0.6 and y = -0.8. The zoom is min(1000/400, 500/100) = 2.5, the smaller ratio,
            // so the whole rectangle stays in view.
            float x = area.centerX() / getWidth() * 2 - 1;
            float y = area.centerY() / getHeight() * 2 - 1;
            float scale = Math.min(getWidth() / area.width(), getHeight() / area.height());
            if (onSelectionEnded != null) {
                onSelectionEnded.onSelectionEnded(x, y, scale);
            }
        }
        // Cleared whether or not the listener was told, so a tap leaves nothing drawn.
        area.setEmpty();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!area.isEmpty()) {
            canvas.drawRect(area, fillPaint);
            canvas.drawRect(area, borderPaint);
        }
    }
}
