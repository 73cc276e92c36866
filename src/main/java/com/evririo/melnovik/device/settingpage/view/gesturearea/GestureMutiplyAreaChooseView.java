package com.evririo.melnovik.device.settingpage.view.gesturearea;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera picture's 16 x 9 grid on which several rectangular areas (the privacy masks) are
 * chosen: a drag over the grid adds the cells it covers as one area, a tap on an area reports its
 * index (the page removes it). Areas are kept and reported in view pixels, each as its top-left and
 * bottom-right corner on the grid lines.
 */
public final class GestureMutiplyAreaChooseView extends View {
    // 格子列数
    private static final int COLUMN_COUNT = 16;
    // 格子行数
    private static final int ROW_COUNT = 9;
    private static final int AREA_MAX_COUNT = 4;
    private static final int SELECTED_COLOR = Color.parseColor("#647096E5");

    private final List<Pair<Point, Point>> areas = new ArrayList<>();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 每个格子的宽高
    private float gridSize;
    private float downX;
    private float downY;
    private Rect dragRect;
    private OnAreaSelectedListener listener;

    public interface OnAreaSelectedListener {
        /**
         * The areas after one was added, removed or set.
         */
        void onAreaChanged(List<Pair<Point, Point>> list);

        /**
         * A drag when the maximum number of areas is already chosen.
         */
        void onAreaOutOfLimit();

        /**
         * A tap on the area at this index.
         */
        void onClickSelectedArea(int index);
    }

    public GestureMutiplyAreaChooseView(Context context) {
        this(context, null);
    }

    public GestureMutiplyAreaChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(2f);
        areaPaint.setColor(SELECTED_COLOR);
        dragPaint.setColor(Color.WHITE);
        dragPaint.setStyle(Paint.Style.STROKE);
        dragPaint.setStrokeWidth(6f);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedGridColor() {
        return SELECTED_COLOR;
    }

    /**
     * A cell's side in pixels; 0 until the view is laid out.
     */
    public float getGridSize() {
        return gridSize;
    }

    public int getAreaMaxCount() {
        return AREA_MAX_COUNT;
    }

    public int getCurrentAreaCount() {
        return areas.size();
    }

    /**
     * Replaces the areas (view pixels) and reports them.
     */
    public void setSelectedArea(List<Pair<Point, Point>> list) {
        areas.clear();
        areas.addAll(list);
        invalidate();
        notifyChanged();
    }

    public void removeArea(int index) {
        if (index >= 0 && index < areas.size()) {
            areas.remove(index);
            notifyChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * ROW_COUNT / COLUMN_COUNT);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gridSize = (float) w / COLUMN_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Pair<Point, Point> area : areas) {
            canvas.drawRect(area.first.x, area.first.y, area.second.x, area.second.y, areaPaint);
        }
        for (int i = 1; i < COLUMN_COUNT; i++) {
            canvas.drawLine(i * gridSize, 0, i * gridSize, getHeight(), gridPaint);
        }
        for (int i = 1; i < ROW_COUNT; i++) {
            canvas.drawLine(0, i * gridSize, getWidth(), i * gridSize, gridPaint);
        }
        if (dragRect != null) {
            canvas.drawRect(dragRect, dragPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gridSize == 0f) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragRect = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragRect = snap(downX, downY, event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                Rect rect = dragRect;
                dragRect = null;
                invalidate();
                if (rect == null || rect.width() <= gridSize && rect.height() <= gridSize) {
                    // A tap: the area under the finger, the last drawn first.
                    for (int i = areas.size() - 1; i >= 0; i--) {
                        Pair<Point, Point> area = areas.get(i);
                        if (new Rect(area.first.x, area.first.y, area.second.x, area.second.y)
                                .contains((int) event.getX(), (int) event.getY())) {
                            if (listener != null) {
                                listener.onClickSelectedArea(i);
                            }
                            return true;
                        }
                    }
                    if (rect == null) {
                        return true;
                    }
                }
                if (areas.size() >= AREA_MAX_COUNT) {
                    if (listener != null) {
                        listener.onAreaOutOfLimit();
                    }
                    return true;
                }
                areas.add(new Pair<>(new Point(rect.left, rect.top), new Point(rect.right, rect.bottom)));
                notifyChanged();
                return true;
            default:
                dragRect = null;
                invalidate();
                return true;
        }
    }

    /**
     * The grid cells the drag from (x1, y1) to (x2, y2) covers, as one rectangle on the grid lines.
     */
    private Rect snap(float x1, float y1, float x2, float y2) {
        int left = cell(Math.min(x1, x2), COLUMN_COUNT);
        int top = cell(Math.min(y1, y2), ROW_COUNT);
        int right = cell(Math.max(x1, x2), COLUMN_COUNT) + 1;
        int bottom = cell(Math.max(y1, y2), ROW_COUNT) + 1;
        return new Rect(Math.round(left * gridSize), Math.round(top * gridSize),
                Math.round(right * gridSize), Math.round(bottom * gridSize));
    }

    private int cell(float pixel, int count) {
        return Math.max(0, Math.min(count - 1, (int) (pixel / gridSize)));
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onAreaChanged(new ArrayList<>(areas));
        }
    }
}
