/*
 * Lets the user pick a square block of cells on a 16-by-9 grid drawn over a background image
 * inside a rounded rectangle. A drag is tracked in TouchRegion, and each move marks in hitCells
 * every cell the drag rectangle touches, then redraws. On release, expandSelection turns the hit
 * block into a square, grown from one of four VertexInfo corner helpers so that it fits the grid,
 * writes it into selectedCells and passes that array to the listener. Both cell arrays are
 * row-major, with index row * 16 + column and 1 marking a cell. onMeasure must run before drawing
 * or hit testing, since it sets cellSize, viewRect and the clip path they read.
 */
package com.evririo.melnovik.device.settingpage.view.gesturearea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.evririo.melnovik.R;

import java.util.Arrays;

public final class GestureAreaChooseView extends View {
    private static final String TAG = GestureAreaChooseView.class.getSimpleName();
    // 格子列数
    private static final int COLUMN_COUNT = 16;
    // 格子行数
    private static final int ROW_COUNT = 9;
    /**
     * Apart from its name, this value is the type code that createVertexInfo maps to the
     * bottom-right corner.
     */
    private static final int CORNER_COUNT = 4;

    /**
     * Type codes for createVertexInfo; any value it does not list falls back to the top-left
     * corner.
     */
    private static final int TOP_LEFT_VERTEX = 1;
    private static final int TOP_RIGHT_VERTEX = 2;
    private static final int BOTTOM_LEFT_VERTEX = 3;

    private final int columns = COLUMN_COUNT;
    private final int rows = ROW_COUNT;
    // UI
    private static final int WHITE = Color.parseColor("#FFFFFFFF");
    // 参数
    // 画布圆角半径
    private final float cornerRadii[] =
            new float[]{20, 20, 20, 20, 20, 20, 20, 20};
    // 选中颜色
    private int selectedColor = GestureAreaChooseView.SELECTED_COLOR;
    // 横线和竖线宽度
    private float gridLineWidth = 2f;
    // 线颜色
    private int gridLineColor = GestureAreaChooseView.WHITE;
    // 选择区域框颜色
    private int borderColor = Color.WHITE;
    // 选择区域框宽度
    private float borderWidth = 6f;
    /**
     * Stroke paint for the outline of the live drag rectangle, set up in init from borderWidth and
     * borderColor.
     */
    private Paint touchRectPaint;
    // 实线画笔
    private Paint gridPaint;
    // 格子选中画笔
    private Paint cellPaint;
    // 图片绘制画笔
    private Paint bitmapPaint;
    /**
     * Starts as a bitmap decoded from resources in init and is replaced by setBgBitmap; a null or
     * recycled bitmap is simply not drawn.
     */
    private Bitmap bgBitmap;
    // 圆角矩形裁剪路径
    private Path clipPath;
    /*移动手指选择格子时创建的临时矩形*/
    private TouchRegion touchRegion = new TouchRegion();
    // 画布矩形
    private RectF viewRect;
    // 每个格子的宽高
    private float cellSize;
    // 是否显示选中区域, 当手指在屏幕滑动时, 不显示
    private boolean showSelected = true;
    /*选中的格子 1=选中, 0=未选中*/
    private int[] selectedCells = new int[columns * rows];
    /*接触到的格子 1=选中, 0=未选中*/
    private int[] hitCells = new int[columns * rows];
    // 保存上一次扩张之后的坐标
    private int[] lastSelectedArea;
    /**
     * Optional; it is called at the end of each expandSelection that found at least one hit cell.
     */
    private OnAreaSelectedListener selectedListener;

    public GestureAreaChooseView(Context context) {
        super(context);
        init(context);
    }

    public GestureAreaChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#647096E5");

    /**
     * 计算判定格子
     */
    private void computeHitCells() {
        // Walks one cell-sized rectangle across the grid row by row and rewrites every entry, so
        // the array reflects only the latest drag rectangle. RectF.intersects uses strict
        // comparisons, so a shared edge is not a hit: with cellSize 67.5 and a drag from x 10 to x
        // 67.5, column 0 (0 to 67.5) is hit, but column 1, whose left edge is 67.5, is not.
        RectF cellRect = new RectF(0, 0, cellSize, cellSize);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int mark = i * columns + j;
                // 触碰到选中区域矩形判定选中
                if (RectF.intersects(cellRect, TouchRegion.getRect(touchRegion)) ||
                        // 选中区域完全包含该格子也判定选中
                        TouchRegion.getRect(touchRegion).contains(cellRect)) {
                    hitCells[mark] = 1;
                } else {
                    hitCells[mark] = 0;
                }
                cellRect.offset(cellSize, 0);
            }
            // Returns to column 0 of the next row; offsetTo keeps the width and height at
            // cellSize.
            cellRect.offsetTo(0, (i + 1) * cellSize);
        }
    }

    /**
     * 扫描判定格子并自扩张到正方形
     */
    private void expandSelection() {
        // The first hit cell in row-major order is the top-left of the hit block, because an
        // axis-aligned rectangle always covers a contiguous run of rows and columns.
        int startIndex = -1;

        for (int i = 0; i < hitCells.length; i++) {
            int hit = hitCells[i];
            if (hit == 1) {
                startIndex = i;
                break;
            }
        }

        // Nothing was touched, as with a tap without any move; selectedCells stays as cleared on
        // ACTION_DOWN, and the listener is not called.
        if (startIndex == -1) {
            return;
        }

        // 计算[i, j]
        int i = startIndex / columns;
        // Turns the flat index back into row i and column j; index 37 gives i 2 and j 5.
        int j = startIndex - i * columns;
        // 扫描矩阵宽
        int si = 0;
        // si counts hit cells from column j to the right edge in row i, and sj counts them from
        // row i downward in column j; for a rectangular block these are its width and height.
        for (int k = j; k < columns; k++) {
            if (hitCells[i * columns + k] == 1) {
                // 向右延伸
                si++;
            }
        }
        // 扫描矩阵高
        int sj = 0;
        for (int k = i; k < rows; k++) {
            if (hitCells[k * columns + j] == 1) {
                // 向下延伸
                sj++;
            }
        }
        // 边
        int side = Math.max(si, sj);
        // 选区四个角
        VertexInfo topLeft = createVertexInfo(j, i, TOP_LEFT_VERTEX);
        // Each helper stores the largest square that fits the grid when grown inward from that
        // corner of the hit block.
        VertexInfo topRight = createVertexInfo(j + si - 1, i, TOP_RIGHT_VERTEX);
        VertexInfo bottomLeft = createVertexInfo(j, i + sj - 1, BOTTOM_LEFT_VERTEX);
        VertexInfo bottomRight = createVertexInfo(j + si - 1, i + sj - 1, CORNER_COUNT);
        // 现在判定选哪个角落扩张
        int maxExpand = Math.max(
                Math.max(topLeft.expandMaxGridCount, topRight.expandMaxGridCount),
                Math.max(bottomLeft.expandMaxGridCount, bottomRight.expandMaxGridCount));
        // 酷似围棋选择方式, 共气
        int fillCount = Math.min(maxExpand, side);

        // Top-left wins whenever a square of the full side fits there, and fillCount then equals
        // side. Example: a block at columns 12 to 15 and rows 6 to 8 gives si 4, sj 3 and side 4.
        // The limits are top-left min(4, 3) = 3, top-right 3, bottom-left 4 and bottom-right 9, so
        // maxExpand is 9 and fillCount is 4.
        if (topLeft.expandMaxGridCount >= side) {
            topLeft.fillCells(selectedCells, fillCount);
        } else {
            // 没有达到maxExpand, 按最大扩张维度填充
            if (maxExpand == topLeft.expandMaxGridCount) {
                // Otherwise the corners are tried in the order top-left, top-right, bottom-left,
                // bottom-right, and the first whose limit equals maxExpand fills the square. One
                // always matches, and fillCount never exceeds its limit. In the example,
                // bottom-right fills columns 12 to 15 and rows 5 to 8.
                topLeft.fillCells(selectedCells, fillCount);
            } else if (maxExpand == topRight.expandMaxGridCount) {
                topRight.fillCells(selectedCells, fillCount);
            } else if (maxExpand == bottomLeft.expandMaxGridCount) {
                bottomLeft.fillCells(selectedCells, fillCount);
            } else if (maxExpand == bottomRight.expandMaxGridCount) {
                bottomRight.fillCells(selectedCells, fillCount);
            }
        }

        // The listener receives the view's own selectedCells array, so later touches or
        // setSelectedArea change what it holds.
        if (selectedListener != null) {
            selectedListener.onAreaChanged(selectedCells);
        }

        // Keeps an independent snapshot of the selection just built.
        lastSelectedArea = Arrays.copyOf(selectedCells, selectedCells.length);
    }

    /**
     * 绘制图片
     */
    private void drawBackground(Canvas canvas) {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            // The whole bitmap is scaled into viewRect, so an image with a different aspect ratio
            // is stretched to fill the view.
            Rect rect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
            canvas.drawBitmap(bgBitmap, rect, viewRect, bitmapPaint);
        }
    }

    /**
     * 裁剪画布圆角矩形
     */
    private void clipToRoundRect(Canvas canvas) {
        // Limits every later draw in onDraw to the rounded rectangle built in onMeasure.
        canvas.clipPath(clipPath);
    }

    /**
     * 绘制覆盖到的格子
     */
    private void drawHitCells(Canvas canvas) {
        // Uses the same row-major walk as computeHitCells. Cells that were not hit are painted
        // transparent, which leaves the pixels beneath unchanged under the paint's default
        // blending.
        RectF cellRect = new RectF(0, 0, cellSize, cellSize);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int mark = i * columns + j;
                if (hitCells[mark] == 1) {
                    // Uses the SELECTED_COLOR constant, so the colour init puts on cellPaint does
                    // not show here.
                    cellPaint.setColor(GestureAreaChooseView.SELECTED_COLOR);
                } else {
                    cellPaint.setColor(Color.TRANSPARENT);
                }
                canvas.drawRect(cellRect, cellPaint);
                cellRect.offset(cellSize, 0);
            }
            cellRect.offsetTo(0, (i + 1) * cellSize);
        }
    }

    /**
     * 绘制被标记的格子
     */
    private void drawSelectedCells(Canvas canvas) {
        // onDraw calls this only while no finger is down.
        RectF cellRect = new RectF(0, 0, cellSize, cellSize);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int mark = i * columns + j;

                if (selectedCells[mark] == 1) {
                    cellPaint.setColor(GestureAreaChooseView.SELECTED_COLOR);
                } else {
                    cellPaint.setColor(Color.TRANSPARENT);
                }
                canvas.drawRect(cellRect, cellPaint);
                cellRect.offset(cellSize, 0);
            }
            cellRect.offsetTo(0, (i + 1) * cellSize);
        }
    }

    /**
     * 绘制水平线
     */
    private void drawHorizontalGridLines(Canvas canvas, int width, int height) {
        // Translations accumulate, so pass n draws at y = n * cellSize, giving the 8 inner lines
        // between 9 rows. restore undoes the total shift before the next drawing step.
        canvas.save();
        for (int i = 0; i < rows - 1; i++) {
            canvas.translate(0, cellSize);
            canvas.drawLine(0, 0, width, 0, gridPaint);
        }
        canvas.restore();
    }

    /**
     * 获取所有格子结构总数
     */
    public int getNumberOfGird() {
        // 16 * 9 = 144, the length both cell arrays have and setSelectedArea expects.
        return columns * rows;
    }

    /**
     * return index array
     * 画面中的第一区域块和最后一个区域块 左，上，右，下
     */
    public int[] getSelectedArrFirstAndLastIndex() {
        // Holds the bounding box of the selected cells as left column, top row, right column and
        // bottom row, each -1 when nothing is selected; the square from the expansion example
        // yields {12, 5, 15, 8}.
        int[] arr = {-1, -1, -1, -1};
        int row, col;
        for (row = 0; row < ROW_COUNT; row++) {
            for (col = 0; col < COLUMN_COUNT; col++) {
                if (selectedCells[row * COLUMN_COUNT + col] == 1) {
                    // The first selected cell seeds left and top; right and bottom can start at -1
                    // because every index is at least 0.
                    if (arr[0] == -1) {
                        arr[0] = col;
                    }
                    if (arr[1] == -1) {
                        arr[1] = row;
                    }
                    arr[0] = Math.min(arr[0], col);
                    arr[1] = Math.min(arr[1], row);
                    arr[2] = Math.max(arr[2], col);
                    arr[3] = Math.max(arr[3], row);
                }
            }
        }
        return arr;
    }

    /**
     * 绘制选择区域
     */
    private void drawTouchRect(Canvas canvas) {
        // After clearTouch the rectangle is empty at the origin, so no outline is drawn.
        final RectF touchRect = TouchRegion.getRect(touchRegion);
        if (!touchRect.isEmpty()) {
            canvas.drawRect(touchRect, touchRectPaint);
        }
    }

    /**
     * 绘制竖线
     */
    private void drawVerticalGridLines(Canvas canvas, int width, int height) {
        // Uses the same accumulating translation as the horizontal lines, giving 15 inner lines.
        canvas.save();
        for (int i = 0; i < columns - 1; i++) {
            canvas.translate(cellSize, 0);
            canvas.drawLine(0, 0, 0, height, gridPaint);
        }
        canvas.restore();
    }

    /**
     * xIndex is a column and yIndex a row. The last argument to each constructor is the side of
     * the largest square that fits between that cell and the grid edges in the corner's growth
     * direction.
     */
    private VertexInfo createVertexInfo(int xIndex, int yIndex, int type) {
        switch (type) {
            case TOP_LEFT_VERTEX:
            default:
                // 查看上下距离
                int topLeftMinSide = Math.min(columns - xIndex, rows - yIndex);
                return new TopLeftVertexInfo(columns, rows, xIndex, yIndex, topLeftMinSide);
            case TOP_RIGHT_VERTEX:
                // Top-right grows left and down; xIndex + 1 counts the columns from the left edge
                // up to and including this one.
                int maxWidth = xIndex + 1;
                int maxHeight = rows - yIndex;
                int topRightMinSide = Math.min(maxWidth, maxHeight);
                return new TopRightVertexInfo(columns, rows, xIndex, yIndex, topRightMinSide);
            case BOTTOM_LEFT_VERTEX:
                // Bottom-left grows right and up.
                maxWidth = columns - xIndex;
                maxHeight = yIndex + 1;
                int bottomLeftSide = Math.min(maxWidth, maxHeight);
                return new BottomLeftVertexInfo(columns, rows, xIndex, yIndex, bottomLeftSide);
            case CORNER_COUNT:
                // Bottom-right grows left and up, so it is bounded by xIndex + 1 and yIndex + 1.
                int bottomRightSide = Math.min(xIndex + 1, yIndex + 1);
                return new BottomRightVertexInfo(columns, rows, xIndex, yIndex, bottomRightSide);
        }
    }

    /**
     * 初始化参数
     */
    private void init(Context context) {
        // Paints, path and rect are created once and reused on every draw; viewRect and clipPath
        // stay empty until onMeasure fills them.
        bitmapPaint = new Paint();
        gridPaint = new Paint();
        gridPaint.setColor(gridLineColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridLineWidth);

        cellPaint = new Paint();
        cellPaint.setColor(selectedColor);
        cellPaint.setStyle(Paint.Style.FILL);

        touchRectPaint = new Paint();
        touchRectPaint.setStyle(Paint.Style.STROKE);
        touchRectPaint.setStrokeWidth(borderWidth);
        touchRectPaint.setColor(borderColor);

        clipPath = new Path();
        viewRect = new RectF();
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.detection_photo);
    }

    /**
     * Clears in place, so a listener holding the array sees the cleared values.
     */
    private void clearSelectedCells() {
        Arrays.fill(selectedCells, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        // The clip comes first so that everything is rounded. The grid lines sit over the image,
        // and the drag outline and the selected cells are painted last, on top.
        clipToRoundRect(canvas);
        drawBackground(canvas);
        drawVerticalGridLines(canvas, w, h);
        drawHorizontalGridLines(canvas, w, h);
        drawHitCells(canvas);
        drawTouchRect(canvas);
        if (showSelected) {
            drawSelectedCells(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows from width alone: a width of 1080 gives 1080 * 9 / 16 = 607 after integer
        // division and cellSize 67.5, so the last row ends at 607.5.
        int measureHeight = measureWidth * rows / columns;

        cellSize = measureWidth * 1f / columns;

        viewRect.set(0, 0, measureWidth, measureHeight);
        clipPath.reset();
        // cornerRadii gives an x and y radius of 20 for each of the four corners.
        clipPath.addRoundRect(viewRect, cornerRadii, Path.Direction.CCW);

        // Replaces what super.onMeasure set, so the height spec has no effect.
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_MOVE是会有残影, 手指一移开就全部清空
                showSelected = false;
                // A new touch always starts from an empty selection, and with showSelected false
                // nothing from selectedCells is drawn until release.
                clearSelectedCells();
                // moveX and moveY still hold 0 from the last clear or from construction, but no
                // hit test runs before the first move sets them.
                touchRegion.downX = event.getX();
                touchRegion.downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move measures from the down point to the newest point, so the rectangle can
                // shrink as well as grow.
                touchRegion.moveX = event.getX();
                touchRegion.moveY = event.getY();
                // 计算落在哪些格子里
                computeHitCells();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时, 显示选中格子
                showSelected = true;
                // Must run before clearTouch and the recomputation below, because it reads the
                // hitCells left by the last move.
                expandSelection();
                TouchRegion.clearTouch(touchRegion);
                // With the region cleared, the rectangle is empty, so every hitCells entry becomes
                // 0 and the drag highlight disappears.
                computeHitCells();
                invalidate();
                break;
        }

        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view; other
        // actions are consumed without any change.
        return true;
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        invalidate();
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener onAreaSelectedListener) {
        this.selectedListener = onAreaSelectedListener;
    }

    /**
     * Copies a 144-entry row-major array into the selection and redraws. An array of any other
     * length, or one equal to the current selection, changes nothing, and the listener is not
     * called.
     */
    public void setSelectedArea(int[] arr) {
        if (!Arrays.equals(arr, this.selectedCells)) {
            if (arr.length == this.selectedCells.length) {
                System.arraycopy(arr, 0, this.selectedCells, 0, arr.length);
                invalidate();
            }
        }
    }

    /**
     * cells is the view's live row-major array, with 1 for each selected cell.
     */
    public interface OnAreaSelectedListener {
        void onAreaChanged(int[] cells);
    }

    /**
     * Holds the down point and the latest move point of the current drag and turns them into one
     * rectangle.
     */
    private static class TouchRegion {
        public float downX;
        public float downY;
        public float moveX;
        public float moveY;
        private RectF rect = new RectF();

        private TouchRegion() {

        }

        /**
         * min and max keep the rectangle valid whatever the drag direction: from (200, 50) to
         * (100, 150) it gives left 100, top 50, right 200, bottom 150.
         */
        private synchronized RectF computeRect() {
            float left = Math.min(moveX, downX);
            float top = Math.min(moveY, downY);
            float right = Math.max(moveX, downX);
            float bottom = Math.max(moveY, downY);
            rect.set(left, top, right, bottom);
            // The same RectF instance comes back on every call, so a caller's rectangle changes on
            // the next call.
            return rect;
        }

        /**
         * Zeroing all four values yields an empty rectangle at the origin, which no cell
         * intersects.
         */
        private synchronized void clear() {
            downX = 0;
            downY = 0;
            moveX = 0;
            moveY = 0;
        }

        static void clearTouch(TouchRegion touchRegion) {
            touchRegion.clear();
        }

        public static RectF getRect(TouchRegion touchRegion) {
            return touchRegion.computeRect();
        }
    }

    /**
     * One corner of the hit block and how far a square may grow from it; the subclasses differ
     * only in the direction fillCells grows.
     */
    private abstract static class VertexInfo {
        int expandMaxGridCount;
        protected int columnIndex;
        protected int rowIndex;
        /**
         * The grid width in columns, used as the row stride when turning a row and column into an
         * array index.
         */
        protected int outsideWidth;
        protected int outsideHeight;

        VertexInfo(int columns, int rows, int xIndex, int yIndex, int expandMaxWidth) {
            outsideWidth = columns;
            outsideHeight = rows;
            columnIndex = xIndex;
            rowIndex = yIndex;
            expandMaxGridCount = expandMaxWidth;
        }

        /**
         * Sets a size-by-size block to 1 without clearing other cells; expandSelection keeps size
         * at most expandMaxGridCount, so the indexes stay in range.
         */
        abstract void fillCells(int[] selectedCells, int size);

        @Override
        public String toString() {
            return "VertexInfo{" +
                    "xIndex=" + columnIndex +
                    ", yIndex=" + rowIndex +
                    ", expandMaxGridCount=" + expandMaxGridCount +
                    '}';
        }
    }

    private static class TopLeftVertexInfo extends VertexInfo {

        TopLeftVertexInfo(int columns, int rows, int xIndex, int yIndex, int expandSize) {
            super(columns, rows, xIndex, yIndex, expandSize);
        }


        @Override
        void fillCells(int[] selectedCells, int size) {
            // Grows down from rowIndex and right from columnIndex.
            for (int i = rowIndex; i < rowIndex + size; i++) {
                for (int j = columnIndex; j < columnIndex + size; j++) {
                    selectedCells[i * outsideWidth + j] = 1;
                }
            }
        }
    }

    private static class TopRightVertexInfo extends VertexInfo {

        TopRightVertexInfo(int columns, int rows, int xIndex, int yIndex, int expandSize) {
            super(columns, rows, xIndex, yIndex, expandSize);
        }

        @Override
        void fillCells(int[] selectedCells, int size) {
            for (int i = rowIndex; i < rowIndex + size; i++) {
                // Grows down from rowIndex and left from columnIndex.
                for (int j = columnIndex; j > columnIndex - size; j--) {
                    selectedCells[i * outsideWidth + j] = 1;
                }
            }
        }
    }

    private static class BottomLeftVertexInfo extends VertexInfo {

        BottomLeftVertexInfo(int columns, int rows, int xIndex, int yIndex, int expandSize) {
            super(columns, rows, xIndex, yIndex, expandSize);
        }

        @Override
        void fillCells(int[] selectedCells, int size) {
            // Grows up from rowIndex and right from columnIndex.
            for (int i = rowIndex; i > rowIndex - size; i--) {
                for (int j = columnIndex; j < columnIndex + size; j++) {
                    selectedCells[i * outsideWidth + j] = 1;
                }
            }
        }
    }

    private static class BottomRightVertexInfo extends VertexInfo {

        BottomRightVertexInfo(int columns, int rows, int xIndex, int yIndex, int expandSize) {
            super(columns, rows, xIndex, yIndex, expandSize);
        }

        @Override
        void fillCells(int[] selectedCells, int size) {
            // Grows up and left, so the square ends at this corner.
            for (int i = rowIndex; i > rowIndex - size; i--) {
                for (int j = columnIndex; j > columnIndex - size; j--) {
                    selectedCells[i * outsideWidth + j] = 1;
                }
            }
        }
    }
}
