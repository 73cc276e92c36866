/*
 * Shows a grid of square cells, 6 columns by 4 rows by default, over an optional background bitmap
 * clipped to a rounded rectangle, and lets the user tap cells to turn them on or off. The
 * selection is kept in areaStatus, a row-major array where 1 marks a selected cell. onMeasure sets
 * the height from the width and sets cellSize. toggleCell and onDraw both use cellSize to map
 * between touch points, array indices and pixels, so taps only land on the right cell after a
 * layout pass.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera.widget;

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

    public int columnCount = 6;
    public int rowCount = 4;
    public int cornerRadius = 20;

    /**
     * Side of one cell in pixels, set in onMeasure as width / columnCount; it is zero until the
     * first measure.
     */
    public float cellSize;
    public Paint strokePaint;
    public Paint fillPaint;

    public int strokeColor = Color.parseColor("#FFFFFFFF");
    public int fillColor = Color.parseColor("#7096E5");

    /**
     * The grid fields above are initialised first, so this starts as 24 zeros.
     */
    public int[] areaStatus = new int[columnCount * rowCount];

    public Bitmap bgBitmap;
    public Path clipPath = new Path();
    public RectF rectF = new RectF();
    public Rect bgRect = new Rect();

    public SenceAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Maps a touch point to a cell and flips it between 0 and 1. With cellSize 50, a tap at (120,
     * 60) gives column 2, row 1 and index 1 * 6 + 2 = 8.
     */
    public final void toggleCell(float eventx, float eventy) {
        if (areaStatus.length == 0) {
            return;
        }

        int column = (int) (eventx / cellSize);
        int row = (int) (eventy / cellSize);
        int pos = row * columnCount + column;
        // Clamps the index into the array, so a tap outside the grid hits the first or last cell
        // instead of throwing.
        if (pos < 0) {
            pos = 0;
        }
        if (pos >= areaStatus.length) {
            pos = areaStatus.length - 1;
        }
        if (areaStatus[pos] == 1) {
            areaStatus[pos] = 0;
        } else {
            areaStatus[pos] = 1;
        }

    }


    /**
     * Path.addRoundRect expects eight values: an x and y radius for the top-left, top-right,
     * bottom-right and bottom-left corners, in that order.
     */
    public float[] buildRadii(float tl, float tr, float br, float bl) {
        return new float[]{
                tl, tl,
                tr, tr,
                br, br,
                bl, bl
        };
    }

    public final void initPaints(Context context) {
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(1.0f);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // Setting alpha after the colour makes the fill 100/255 opaque, so the background shows
        // through selected cells.
        fillPaint.setAlpha(100);
    }

    /**
     * Sizes below 1 and unchanged sizes are ignored. A new array, which clears the selection, is
     * made only when the cell count changes: going from 6x4 to 4x6 keeps the same 24 entries, now
     * read in the new layout.
     */
    public void setGridSize(int column, int row) {
        if (column < 1 || row < 1) {
            return;
        }
        if (columnCount == column && rowCount == row) {
            return;
        }
        this.columnCount = column;
        this.rowCount = row;

        int size = columnCount * rowCount;
        if (areaStatus == null || areaStatus.length != size) {
            areaStatus = new int[size];
        }
        // Height and cellSize depend on the grid dimensions, so the view must be measured again
        // before it redraws.
        requestLayout();
        invalidate();
    }

    public int[] getAreaStatus() {
        return areaStatus;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The local named width holds the measured height, and height holds the measured width;
        // the clip and the grid lines use them that way.
        int width = getMeasuredHeight();
        int height = getMeasuredWidth();

        clipPath.reset();
        rectF.set(0, 0, height, width);
        clipPath.addRoundRect(rectF, buildRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CCW);
        canvas.clipPath(clipPath);
        if (bgBitmap != null) {
            bgRect.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
            canvas.drawBitmap(bgBitmap, bgRect, rectF, strokePaint);
        }

        // Loops run from 1 to count - 1, so only interior lines are drawn.
        for (int i = 1; i < columnCount; i++) {
            canvas.drawLine(1.0f * height / columnCount * i, 0, 1.0f * height / columnCount * i, width, strokePaint);
        }
        for (int i = 1; i < rowCount; i++) {
            canvas.drawLine(0, 1.0f * width / rowCount * i, height, 1.0f * width / rowCount * i, strokePaint);
        }
        // Index i maps back to column i % columnCount and row i / columnCount, the reverse of the
        // mapping in toggleCell.
        for (int i = 0; i < areaStatus.length; i++) {
            if (areaStatus[i] == 1) {
                canvas.drawRect(
                        i % columnCount * cellSize,
                        i / columnCount * cellSize,
                        i % columnCount * cellSize + cellSize,
                        i / columnCount * cellSize + cellSize,
                        fillPaint
                );
            }
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Integer division makes the height a multiple of the rounded-down cell size: a width of
        // 1000 with 6 columns gives 166 * 4 = 664, while cellSize is 166.67.
        int width2 = width / columnCount;
        int height = width2 * rowCount;

        cellSize = 1.0f * width / columnCount;

        setMeasuredDimension(width, height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggling only on release gives one toggle per gesture; returning true keeps the rest of
        // each gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleCell(event.getX(), event.getY());
            invalidate();
        }
        return true;

    }

    /**
     * A null array resets all cells to 0. An array of the wrong length is copied into a new
     * grid-sized one, cut short or padded with zeros. An array of the right length is kept by
     * reference, so later taps write into the caller's array.
     */
    public void setAreaStatus(int[] areaStatus) {
        if (areaStatus == null) {
            this.areaStatus = new int[rowCount * columnCount];
            invalidate();
            return;
        }
        int size = rowCount * columnCount;
        if (areaStatus.length != size) {
            int[] tmp = new int[rowCount * columnCount];
            System.arraycopy(areaStatus, 0, tmp, 0, Math.min(areaStatus.length, size));
            this.areaStatus = tmp;
        } else {
            this.areaStatus = areaStatus;
        }
        invalidate();
    }

    /**
     * Does not invalidate, so the bitmap shows on the next redraw, scaled to fill the view.
     */
    public void setmBgBitmap(Bitmap mBgBitmap) {
        this.bgBitmap = mBgBitmap;
    }
}
