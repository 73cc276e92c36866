/*
 * Draws the same kind of selectable grid over a background bitmap, but with adjustable column and
 * row counts and cells that need not be square. onMeasure keeps an exact height from the parent
 * and otherwise derives the height from the width, then stores the float cellWidth and cellHeight
 * that toggleCell and onDraw use to map between touch points, array indices and cell rectangles.
 * areaStatus holds one int per cell in row-major order, and setSpanCount and setAreaStatus keep
 * its length equal to columns * rows. The clip path and the rectangles are fields that each draw
 * reuses.
 */
package com.drabevan.module.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class SenceAreaView2 extends View {
    public int columns = 6;
    public int rows = 4;
    public float cellWidth;
    public float cellHeight;
    public int cornerRadius = 20;
    public Paint gridPaint;
    public Paint cellPaint;
    public int gridColor = Color.parseColor("#FFFFFFFF");
    public int fillColor = Color.parseColor("#7096E5");

    public Bitmap bgBitmap;
    /**
     * Starts at 24 cells for the default 6x4 grid and is replaced when the counts or the selection
     * change.
     */
    public int[] areaStatus = new int[columns * rows];

    public SenceAreaView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public float[] buildCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
        };
    }


    public final void initPaints(Context context) {
        // 网格线
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);

        // 填充
        cellPaint = new Paint();
        cellPaint.setColor(fillColor);
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setAlpha(100);
    }

    public final void toggleCell(float x, float y) {
        // Without this guard, the clamping below would set the index to -1 on an empty array.
        if (areaStatus.length == 0) {
            return;
        }

        // With cellWidth 180 and cellHeight 150, a lift at (400, 320) gives column 2, row 2, and
        // index 2 + 2 * 6 = 14.
        int col = (int)(x / cellWidth);
        int row = (int)(y / cellHeight);
        int index = col + row * columns;
        // Indices out of range are clamped rather than ignored: a negative index becomes 0, and
        // index 30 in a 24-cell grid becomes 23.
        if (index < 0)
            index = 0;

        if (index >= areaStatus.length)
            index = areaStatus.length - 1;
        if (areaStatus[index] == 1) {
            areaStatus[index] = 0;
        } else {
            areaStatus[index] = 1;
        }
    }

    public void setSpanCount(int spanCountX, int spanCountY) {
        // Counts below 1 are ignored, which also keeps onMeasure and onDraw from dividing by zero.
        if (spanCountX < 1 || spanCountY < 1) {
            return;
        }
        if (columns == spanCountX && rows == spanCountY) {
            return;
        }
        columns = spanCountX;
        rows = spanCountY;
        int size = spanCountX * spanCountY;
        // A new array clears the selection, while an array that already has the right length is
        // kept, so going from 6x4 to 4x6 keeps the 24 values but reads them in new positions.
        if (areaStatus == null || areaStatus.length != size) {
            areaStatus = new int[size];
        }
        // requestLayout reruns onMeasure so that the height and cell sizes follow the new counts.
        requestLayout();
        invalidate();
    }

    public int[] getAreaStatus() {
        return areaStatus;
    }

    /**
     * Reused by each onDraw call, so no Path or Rect is allocated per frame.
     */
    public Path clipPath = new Path();
    public RectF bounds = new RectF();
    public Rect srcRect = new Rect();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // reset clears the previous frame's rounded rectangle before the current bounds are added.
        clipPath.reset();
        bounds.set(0, 0, width, height);
        clipPath.addRoundRect(bounds, buildCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CCW);
        canvas.clipPath(clipPath);
        if (bgBitmap != null) {
            srcRect.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
            canvas.drawBitmap(bgBitmap, srcRect, bounds, gridPaint);
        }
        for (int i = 1; i < columns; i++) {
            // 1.0f forces float math so that the lines line up with cellWidth; a width of 1000
            // with 6 columns puts lines at 166.67, 333.33 and so on.
            float x = 1.0f * width / columns * i;
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
        for (int i = 1; i < rows; i++) {
            float y = 1.0f * height / rows * i;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        for (int i = 0; i < areaStatus.length; i++) {
            if (areaStatus[i] == 1) {
                int col = i % columns;
                int row = i / columns;
                float left = col * cellWidth;
                float top = row * cellHeight;
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, cellPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY height is kept; otherwise the height is (width / columns) * rows with integer
        // division, capped at the limit under AT_MOST. A width of 1000 gives 166 * 4 = 664, and an
        // AT_MOST limit of 600 lowers that to 600, making cells 166.67 wide and 150 tall.
        if (heightMode != MeasureSpec.EXACTLY){
            int height = (widthSize / columns) * rows;
            if (heightMode == MeasureSpec.AT_MOST){
                if (height > heightSize)
                    height = heightSize;
            }
            heightSize = height;
        }
        // These are computed from the final height, so cells stretch to fill whatever height the
        // view ends up with.
        cellWidth = 1.0f * widthSize / columns ;
        cellHeight = 1.0f * heightSize / rows;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                toggleCell(event.getX(), event.getY());
                invalidate();
                break;
        }

        // Consuming every action keeps the gesture here so that ACTION_UP arrives.
        return true;
    }


    public void setAreaStatus(int[] areaStatus) {
        if (areaStatus == null) {
            // null resets the grid to an empty selection of the current size.
            this.areaStatus = new int[columns * rows];
        } else {
            int dstLen = columns * rows;
            if (areaStatus.length == dstLen) {
                // On a matching length the caller's array is used directly, so later taps write
                // into it.
                this.areaStatus = areaStatus;
            } else {
                // Otherwise values are copied into a new array sized for the grid, dropping extras
                // or leaving missing cells at 0; 30 values into a 24-cell grid keep the first 24.
                int[] tmp = new int[dstLen];
                System.arraycopy(areaStatus, 0, tmp, 0, Math.min(areaStatus.length, dstLen));
                this.areaStatus = tmp;
            }
        }
        invalidate();
    }

    public void setmBgBitmap(Bitmap bitmap) {
        bgBitmap = bitmap;
    }
}
