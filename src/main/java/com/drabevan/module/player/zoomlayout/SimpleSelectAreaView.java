/*
 * Draws a translucent filled rectangle with a white border between a start point and an end point.
 * A drag calls setStartPoint once and then setEndPoint as the finger moves, and each call redraws.
 * onDraw orders the corners, so a drag in any direction gives a proper rectangle.
 */
package com.drabevan.module.player.zoomlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The rectangle drawn over the video while the user drags out an area on the zoom layout: from the
 * point where the drag started to where it now is.
 */
public class SimpleSelectAreaView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();

    public SimpleSelectAreaView(Context context) {
        this(context, null);
    }

    public SimpleSelectAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, so at density 3 the border is 6 pixels wide.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.parseColor("#334D8CFF"));
    }

    public void setStartPoint(PointF point) {
        // The end moves to the start too, so a new drag begins as an empty rectangle instead of
        // reaching to the old end.
        startPoint.set(point);
        endPoint.set(point);
        invalidate();
    }

    public void setEndPoint(PointF point) {
        endPoint.set(point);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: start (100, 80) and end (40, 200) give left 40, top 80, right 100, bottom 200.
        float left = Math.min(startPoint.x, endPoint.x);
        float top = Math.min(startPoint.y, endPoint.y);
        float right = Math.max(startPoint.x, endPoint.x);
        float bottom = Math.max(startPoint.y, endPoint.y);
        canvas.drawRect(left, top, right, bottom, fillPaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
    }
}
