/*
 * Draws a scanner overlay that dims everything outside a centred framing rectangle, marks the
 * rectangle's corners and slides a scan-line bitmap down inside it. Each onDraw ends by asking for
 * a redraw of the frame area, which keeps scanY moving. drawResultPoints switches the view to pick
 * mode: dots replace the scan line, the redraw loop stops, and onTouchEvent turns a tap into a dot
 * index for the listener. drawViewfinder switches back to scanning.
 */
package com.drabevan.moudle.access.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import com.drabevan.moudle.access.R;

/**
 * 一个简单的二维码与条形码框的View
 **/
public final class ViewfinderView extends View {

    /**
     * 屏幕遮罩颜色
     */
    public final int maskColor;

    /**
     * 刷屏时间间隔
     */
    public static final long FRAME_INTERVAL_MS = 16L;

    /**
     * 扫描线移动速率
     */
    public int scanSpeed;

    /**
     * 中间的扫描线位置
     */
    public int scanY;

    /**
     * 实际的"取景框"
     */
    public Rect framingRect;

    /**
     * One Paint is shared by the mask, corners, scan line and dots, and each step sets its color
     * before drawing.
     */
    public final Paint paint;

    public Bitmap scanBitmap;

    /**
     * 扫描的框离顶部的距离
     */
    public float innerMarginTop;

    public float innerWidth;

    public float innerHeight;

    /**
     * 边角颜色
     */
    public int cornerColor;

    /**
     * 边角长度
     */
    public int cornerLength;

    /**
     * 边角宽度
     */
    public int cornerWidth;

    /**
     * 不透明度
     */
    public static final int ALPHA_OPAQUE = 0xFF;

    public boolean showScanLine = true;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * initAttributes runs last and replaces scanBitmap with the drawable named in the attributes,
     * falling back to the same default.
     */
    public ViewfinderView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.camerax_viewfinder_mask);
        scanBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_scan_line);
        initAttributes(context, attributeSet);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which the cast
     * turns into 28.
     */
    public static int dpToPx(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each corner is an L made of two rectangles. With left 100, top 200, length 65 and width 15,
     * the top-left pair is (100,200)-(115,265) and (100,200)-(165,215).
     */
    public final void drawCorners(Canvas canvas, Rect frame) {
        paint.setColor(cornerColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
    }

    /**
     * A scanY of 0 means the line has not started, so it begins at the frame top. The band is 30
     * px tall and moves down by scanSpeed on each draw. With top 200, bottom 600 and speed 5, it
     * jumps back to the top once scanY reaches 570.
     */
    public final void drawScanLine(Canvas canvas, Rect frame) {
        if (scanY == 0) {
            scanY = frame.top;
        }
        if (scanY >= frame.bottom - 30) {
            scanY = frame.top;
        } else {
            scanY += scanSpeed;
        }
        Rect scanRect = new Rect(frame.left, scanY, frame.right, scanY + 30);
        canvas.drawBitmap(scanBitmap, null, scanRect, paint);
    }

    /**
     * Dimension defaults here are raw pixels, not dp. The TypedArray is recycled at the end, so
     * every read must come before that.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraxfinderView);
        innerMarginTop = typedArray.getDimension(R.styleable.CameraxfinderView_camerax_inner_margintop, -1);
        innerWidth = (int) typedArray.getDimension(R.styleable.CameraxfinderView_camerax_inner_width, 200.0f);
        innerHeight = (int) typedArray.getDimension(R.styleable.CameraxfinderView_camerax_inner_height, 200.0f);
        cornerColor = typedArray.getColor(R.styleable.CameraxfinderView_camerax_inner_corner_color, Color.parseColor("#45DDDD"));
        cornerLength = (int) typedArray.getDimension(R.styleable.CameraxfinderView_camerax_inner_corner_length, 65.0f);
        cornerWidth = (int) typedArray.getDimension(R.styleable.CameraxfinderView_camerax_inner_corner_width, 15.0f);
        Resources resources = getResources();
        int scanResId = typedArray.getResourceId(R.styleable.CameraxfinderView_camerax_inner_scan_bitmap, R.drawable.icon_scan_line);
        scanBitmap = BitmapFactory.decodeResource(resources, scanResId);
        scanSpeed = typedArray.getInt(R.styleable.CameraxfinderView_camerax_inner_scan_speed, 5);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The frame is built once, on the first draw, from that canvas size. With width 1080 and
        // innerWidth 600, leftOffset is 240 and the frame spans x 240 to 840.
        if (framingRect == null) {
            int leftOffset = (int) ((width - innerWidth) / 2);
            framingRect = new Rect(leftOffset, (int) innerMarginTop, width - leftOffset, (int) (innerMarginTop + innerHeight));
        }

        paint.setColor(maskColor);

        // Four mask strips go above, left of, right of and below the frame. The +1 offsets leave
        // the frame's right column and bottom row unmasked too.
        canvas.drawRect(0, 0, width, framingRect.top, paint);

        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);

        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, paint);

        canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);

        drawCorners(canvas, framingRect);

        if (showScanLine) {
            drawScanLine(canvas, framingRect);
        }

        // Each dot's radius is cornerWidth times three, the same radius onTouchEvent tests.
        // Returning here skips the redraw request, which stops the animation.
        if (resultPoints != null) {
            paint.setColor(cornerColor);
            for (Point point : resultPoints) {
                canvas.drawCircle(point.x, point.y, cornerWidth * 3f, paint);
            }
            return;
        }

        // A zero-delay redraw of just the frame area makes onDraw run again, and that is what
        // moves the scan line.
        postInvalidateDelayed(0L, framingRect.left, framingRect.top, framingRect.right, framingRect.bottom);


    }

    /**
     * Called with the index of the result point that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Points of the codes found in a frame, in view coordinates; null while scanning.
     */
    private List<Point> resultPoints;

    private OnItemClickListener onItemClickListener;

    /**
     * Back to scanning: the result points are cleared and the scan line moves again.
     */
    public void drawViewfinder() {
        resultPoints = null;
        showScanLine = true;
        invalidate();
    }

    /**
     * Shows a point on each code found (the scan line stops) so that the user can pick one.
     */
    public void drawResultPoints(List<Point> points) {
        resultPoints = points;
        showScanLine = false;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * A tap within the point radius (three times the corner width) of a result point picks it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In pick mode every event is consumed, ACTION_DOWN included, which Android needs before
        // it will deliver the matching ACTION_UP.
        if (resultPoints != null && onItemClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float radius = cornerWidth * 3f;
                // The first point within range, in list order, wins. With cornerWidth 15 the
                // radius is 45, so a tap 30 px right and 30 px down gives 1800 <= 2025, a hit.
                for (int i = 0; i < resultPoints.size(); i++) {
                    Point point = resultPoints.get(i);
                    float dx = event.getX() - point.x;
                    float dy = event.getY() - point.y;
                    if (dx * dx + dy * dy <= radius * radius) {
                        onItemClickListener.onItemClick(i);
                        return true;
                    }
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setShowScanLine(boolean show) {
        showScanLine = show;
        invalidate();
    }

    /**
     * This stays null until the first onDraw builds the frame.
     */
    public Rect getScanRect() {
        return framingRect;
    }
}
