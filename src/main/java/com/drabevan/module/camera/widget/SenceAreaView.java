/*
 * Draws a tappable grid, 6 columns by 4 rows, over an optional background bitmap inside a rounded
 * clip, and tracks which cells are selected. The selection lives in areaStatus, one int per cell
 * in row-major order, where 1 means selected. onMeasure derives the height from the width so that
 * cells are square and stores cellSize, which toggleCell and the fill step of onDraw depend on. A
 * finger lift toggles the cell under it and redraws, and callers read or replace the array itself
 * through getAreaStatus and setAreaStatus.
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

public class SenceAreaView extends View {
    public int columns = 6;
    public int rows = 4;
    public int cellSize;
    public int cornerRadius = 20;
    public Paint gridPaint;
    public Paint cellPaint;
    public int gridColor = Color.parseColor("#FFFFFFFF");
    public int fillColor = Color.parseColor("#5FA7FE");

    public Bitmap bgBitmap;
    /**
     * Sized from the initial columns and rows when the object is built, so changing those fields
     * later does not resize it.
     */
    public int[] areaStatus = new int[columns * rows];

    public SenceAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }


    /**
     * Path.addRoundRect takes eight values, an x and y radius for each corner, clockwise from
     * top-left, so each radius is repeated.
     */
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
        // Touch points map to cells by integer division; with cellSize 180, a lift at (400, 200)
        // gives column 2, row 1, and index 2 + 1 * 6 = 8.
        int col = (int)(x / cellSize);
        int row = (int)(y / cellSize);
        int index = col + row * columns;
        // Indices outside the array are ignored instead of toggled.
        if (index < 0 || index >= areaStatus.length) {
            return;
        }
        if (areaStatus[index] == 1) {
            areaStatus[index] = 0;
        } else {
            areaStatus[index] = 1;
        }
    }

    public int[] getAreaStatus() {
        return areaStatus;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        Path path = new Path();
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, buildCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CCW);
        // Clipping first keeps the background, the lines and the fills inside the rounded corners.
        canvas.clipPath(path);
        if (bgBitmap != null) {
            // The whole bitmap is stretched to the view bounds without keeping its aspect ratio.
            canvas.drawBitmap(bgBitmap, new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight()), new Rect(0, 0, width, height), gridPaint);
        }
        // Only interior lines are drawn, columns - 1 vertical and rows - 1 horizontal, and the
        // clip forms the outer edge.
        for (int i = 1; i < columns; i++) {
            int x = (width / columns) * i;
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
        for (int i = 1; i < rows; i++) {
            int y = (height / rows) * i;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        for (int i = 0; i < areaStatus.length; i++) {
            if (areaStatus[i] == 1) {
                // These reverse the mapping in toggleCell: column is i % columns and row is i /
                // columns.
                int col = i % columns;
                int row = i / columns;
                int left = col * cellSize;
                int top = row * cellSize;
                canvas.drawRect(left, top, left + cellSize, top + cellSize, cellPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is not used; a width of 1080 gives cellSize 180 and a height of
        // 180 * 4 = 720.
        int height = (widthSize / columns) * rows;
        cellSize = widthSize / columns;
        setMeasuredDimension(widthSize, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                toggleCell(event.getX(), event.getY());
                invalidate();
                break;
        }

        // Returning true for every action keeps the gesture with this view, so the ACTION_UP that
        // toggles a cell is delivered.
        return true;
    }


    public void setAreaStatus(int[] areaStatus) {
        // The array is stored as given, so later taps write into the caller's array.
        this.areaStatus = areaStatus;
        invalidate();
    }

    public void setmBgBitmap(Bitmap bitmap) {
        bgBitmap = bitmap;

    }
}
