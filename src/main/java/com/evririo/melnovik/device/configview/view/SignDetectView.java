/*
 * A custom Android view that draws a rounded card split into a rows by columns grid of tappable
 * cells, and places a person icon on each cell that a marker falls in. Each cell moves from
 * unselected to selected and back, either through a timed animation or at once, depending on
 * selectMode. onMeasure computes the container rectangles and cell sizes, then rebuilds the cells
 * and restores their selection from selectedIndices. A tap changes one cell's state and starts a
 * 16 ms RxJava ticker that advances every animating cell and redraws until none is left animating.
 */
package com.evririo.melnovik.device.configview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DensityUtils2;
import com.evririo.melnovik.application.utils.DrawableUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class SignDetectView extends View {

    public int width;
    public int height;
    public List<Area> areas = new ArrayList<>();
    /**
     * 1-based numbers of the selected cells, kept sorted. It outlives buildAreas, so a new measure
     * pass restores the selection.
     */
    public TreeSet<Integer> selectedIndices = new TreeSet<>();
    public int rows = 7;
    public int columns = 4;
    public float cornerRadius = DensityUtils2.dipToPx(getContext(), 12);
    /**
     * Eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    public float[] cornerRadii;
    public AreaChangedListener areaChangedListener;
    public boolean animating = false;
    /**
     * The animation ticker's subscription. Null or disposed means no ticker is running.
     */
    public Disposable disposable;
    public int unselectedColor = Color.parseColor("#CED6E0");
    public int backgroundColor = Color.parseColor("#EDF1F7");
    public int defaultAreaColor = Color.parseColor("#EDF1F7");
    public int selectedColor = Color.parseColor("#7096E5");
    public float cellWidth, cellHeight;
    /**
     * Both durations are in milliseconds and are divided by the 16 ms tick to get a per-tick step.
     */
    public int selectingDuration = 300;
    public int cancelDuration = 200;
    public Path roundPath = new Path();
    public RectF outerRect = new RectF();

    public RectF semicircleDstRect;

    public RectF getInRectF() {
        return inRect;
    }

    public RectF inRect = new RectF();
    public Paint paint = new Paint();
    public Paint shadowPaint = new Paint();
    public boolean touchEnabled = false;
    /**
     * When true, clicks animate a cell's change; when false, the change happens at once.
     */
    public boolean selectMode = true;
    public Bitmap semicircleBitmap;
    public Bitmap personBitmap;
    public Rect semicircleSrcRect;
    public Rect personSrcRect;

    public List<Marker> markers = new ArrayList<>();
    public MarkerConverter converter;

    public void setConverter(MarkerConverter converter) {
        this.converter = converter;
    }

    /**
     * The list's elements are copied in, so later changes to the caller's list itself do not reach
     * the view.
     */
    public void setMarkers(List<Marker> datas) {
        markers.clear();
        markers.addAll(datas);
        invalidate();
    }

    public void clearMarkers() {
        markers.clear();
        invalidate();
    }

    public void setAreaChangedListener(AreaChangedListener areaChangedListener) {
        this.areaChangedListener = areaChangedListener;
    }

    public SignDetectView(Context context) {
        super(context);
    }

    public SignDetectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils2.dipToPx(getContext(), 10));

        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);

        cornerRadii = buildCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        semicircleBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_semicircle));
        personBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_someone_m));
        semicircleSrcRect = new Rect(0, 0, semicircleBitmap.getWidth(), semicircleBitmap.getHeight());
        personSrcRect = new Rect(0, 0, personBitmap.getWidth(), personBitmap.getHeight());
        semicircleDstRect = new RectF();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw view container
        shadowPaint.setColor(Color.WHITE);
        // Blur radius 15 with a 1 px offset, tinted with the unselected color, drawn behind the
        // white container.
        shadowPaint.setShadowLayer(15, 1, 1, unselectedColor);
        roundPath.reset();
        roundPath.addRoundRect(outerRect, cornerRadii, Path.Direction.CCW);
        canvas.drawPath(roundPath, shadowPaint);

        // remove shadow under container
        canvas.save();
        roundPath.reset();
        roundPath.addRoundRect(inRect, cornerRadii, Path.Direction.CCW);
        // Clipping to the rounded inner rectangle makes the background's corners match the
        // container's rounding.
        canvas.clipPath(roundPath);
        paint.setColor(backgroundColor);
        canvas.drawRect(inRect, paint);
        canvas.restore();

        // draw every area
        drawAreas(canvas);

        // draw lines
        paint.setColor(Color.WHITE);
        // Only inner borders are drawn, rows - 1 of them; for example, 7 rows give 6 lines, and
        // the container edge closes the grid.
        for (int i = 1; i < rows; ++i) {
            canvas.drawLine(inRect.left, inRect.top + cellHeight * i, inRect.right, inRect.top + cellHeight * i, paint);
        }
        for (int i = 1; i < columns; i++) {
            canvas.drawLine(inRect.left + cellWidth * i, inRect.top, inRect.left + cellWidth * i, inRect.bottom, paint);
        }

        // draw markers
        drawMarkers(canvas);
        // Drawn last, so the semicircle sits over the cells and markers at the top center of the
        // grid.
        canvas.drawBitmap(semicircleBitmap, semicircleSrcRect, semicircleDstRect, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        // The outer rectangle is inset by one padding and the grid by two. At density 1 with a
        // width of 400 px, outer runs 10..390, inner runs 20..380, and cellWidth is 360 / 4 = 90.
        float containerPadding = DensityUtils2.dipToPx(getContext(), 10f);
        outerRect.set(containerPadding, containerPadding, this.width - containerPadding, this.height - containerPadding);
        inRect.set(containerPadding * 2, containerPadding * 2, this.width - containerPadding * 2, this.height - containerPadding * 2);
        cellWidth = inRect.width() / columns;
        cellHeight = inRect.height() / rows;

        float semicircleWidth = DensityUtils2.dipToPx(getContext(), 54);
        float semicircleHeight = DensityUtils2.dipToPx(getContext(), 27);
        float semicircleLeft = inRect.left + (inRect.width() - semicircleWidth) / 2;
        semicircleDstRect.set(semicircleLeft, inRect.top, semicircleLeft + semicircleWidth, inRect.top + semicircleHeight);

        // Must follow the cell size computation, because the Area constructor reads cellWidth and
        // cellHeight for its radius.
        buildAreas();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // Returning false lets the touch pass on to the parent while touch is disabled.
            return false;
        }
        // Only ACTION_UP acts. Returning true for ACTION_DOWN is what makes the view receive the
        // later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Area area = getAreaAt(event.getX(), event.getY());
            clickArea(area);
            // Does nothing if a ticker is already running, so several quick taps share one ticker.
            startAnimation();
        }

        return true;
    }

    public final void drawAreas(Canvas canvas) {
        for (Area area : areas) {
            drawArea(canvas, area);
        }
    }

    public final void drawMarkers(Canvas canvas) {
        for (Marker datum : markers) {
            if (converter != null) {
                // The converter runs again for every marker on every draw, and the x and y it
                // leaves are looked up as view coordinates.
                converter.convert(datum);
            }
            Area area = getAreaAt(datum.x, datum.y);
            // A null area means the marker's grid index fell outside the cell list, so it is not
            // drawn.
            if (area != null) {
                canvas.drawBitmap(personBitmap, personSrcRect, area.markerRect, paint);
            }
        }
    }

    public final void drawArea(Canvas canvas, Area area) {
        canvas.save();
        // Clipping to the cell's path keeps the four corner cells rounded.
        canvas.clipPath(area.clipPath);
        // normal color or disabled color
        paint.setColor(area.enabled ? area.fillColor : unselectedColor);
        canvas.drawRect(area.bounds, paint);
        // selecting
        if (area.enabled && Area.stateOf(area) == AreaState.SELECTING) {
            // growing selection circle
            paint.setColor(selectedColor);
            // The circle grows from the cell center. Because radius is half the cell diagonal, a
            // full-sized circle covers the whole clipped cell.
            canvas.drawCircle(area.centerX, area.centerY, area.progress, paint);
        }
        // cancel selecting
        if (area.enabled && Area.stateOf(area) == AreaState.CANCEL_SELECTING) {
            // A selected-color overlay whose alpha falls from 1 toward 0, fading back to the
            // default fill.
            paint.setColor(area.withAlpha(area.opacity, selectedColor));
            canvas.drawRect(area.bounds, paint);
        }
        // draw index text
        if (Area.stateOf(area) == AreaState.SELECTED) {
            paint.setColor(Color.WHITE);
            // The 1-based cell number is drawn in white near the bottom-left corner, only once
            // selection has finished.
            canvas.drawText(area.index + "", area.textX, area.textY, paint);
        }
        canvas.restore();
    }

    public final Area getAreaAt(float x, float y) {
        // The int cast truncates toward zero. With inRect.top 20, cells 90 by 50 and the point
        // (110, 130): row 110 / 50 = 2, column 90 / 90 = 1, list index 2 * 4 + 1 = 9, which is the
        // cell numbered 10.
        int top = (int) ((y - inRect.top) / cellHeight);
        int left = (int) ((x - inRect.left) / cellWidth);
        final int index = top * columns + left;
        // Only the combined list index is range-checked, against 0..rows*columns-1.
        if (index < 0 || index >= columns * rows) {
            return null;
        }
        return areas.get(index);
    }

    public float[] buildCornerRadii(float tl, float tr, float br, float bl) {
        // Each corner radius is repeated for its x and y value.
        return new float[]{
                tl, tl, tr, tr, br, br, bl, bl
        };
    }

    public final void buildAreas() {
        areas.clear();
        final int count = rows * columns;
        // Cell numbers start at 1, so a cell's list position is always its number minus 1.
        int index = 1;
        for (int i = 0; i < count; i++) {
            // With 4 columns, i = 5 gives column 1 and row 1.
            float left = inRect.left + i % columns * cellWidth;
            float top = inRect.top + i / columns * cellHeight;
            Area area = new Area(left, top, left + cellWidth, top + cellHeight, index++);
            if (selectedIndices.contains(area.index)) {
                // select adds the number to selectedIndices again; the TreeSet ignores the
                // duplicate.
                area.select();
            }
            areas.add(area);
        }
    }

    private boolean isSelectMode() {
        return this.selectMode;
    }

    public final void startAnimation() {
        if (disposable == null || disposable.isDisposed()) {
            // Observable.interval emits on RxJava's computation scheduler by default, so the
            // redraw must use postInvalidate rather than invalidate.
            disposable = Observable.interval(0, 16, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            updateAnimation();
                            postInvalidate();
                        }
                    });
        }
    }

    public final void stopAnimation() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // Clearing the field lets the next startAnimation create a fresh ticker.
            disposable = null;
        }
    }

    public final void clickArea(Area area) {
        if (area == null) {
            return;
        }
        area.handleClick();
    }

    /**
     * Each tick first finishes the cells whose animation reached its end, switching their state
     * and notifying the listener. It then advances the cells still in a transitional state. If
     * nothing is still animating, the ticker stops itself.
     */
    public final void updateAnimation() {
        animating = false;
        for (Area area : areas) {
            // has finished animation
            if (Area.stateOf(area) == AreaState.SELECTING && area.progress >= area.getRadius()) {
                Area.selectArea(area);

                if (areaChangedListener != null) {
                    areaChangedListener.onAreaChanged(area);
                }
            }
            if (Area.stateOf(area) == AreaState.CANCEL_SELECTING && area.opacity <= 0) {
                Area.unselectArea(area);

                if (areaChangedListener != null) {
                    areaChangedListener.onAreaChanged(area);
                }
            }
            // is animating
            if (Area.stateOf(area) == AreaState.SELECTING) {
                // With radius 50 px and 300 ms, there are 300 / 16 = 18.75 ticks, so the step is
                // 50 / 18.75 = 2.67, rounded to 3 px per tick. That gives full size after 17
                // ticks.
                float step = (float) Math.round(area.radius / (selectingDuration / 16.0));
                area.progress += step;
                animating = true;
            }
            if (Area.stateOf(area) == AreaState.CANCEL_SELECTING) {
                // With 200 ms, each tick removes 1 / 12.5 = 0.08 of opacity; it reaches 0 after 13
                // ticks, with setOpacity clamping at 0.
                float step = (float) (1.0 / (cancelDuration / 16.0));
                area.setOpacity(area.opacity - step);
                animating = true;
            }
        }
        if (!animating) {
            stopAnimation();
        }
    }

    public List<Integer> getSelectedAreas() {
        // Returns a new list in ascending order, since the set is a TreeSet.
        return new ArrayList<>(selectedIndices);
    }

    public void setSelectedAreas(List<Integer> selectedAreaIndex) {
        //避免UI没有初始化
        if (selectedAreaIndex == null || selectedAreaIndex.size() == 0 || areas.size() == 0) {
            return;
        }
        for (int i = 0; i < selectedAreaIndex.size(); i++) {
            // Numbers are 1-based; a number outside 1..rows*columns throws
            // IndexOutOfBoundsException.
            areas.get(selectedAreaIndex.get(i) - 1).select();
        }
        postDelayed(this::invalidate, 100);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnabled = touchEnable;
        // If no cell is animating, the ticker started here stops again on its first tick.
        startAnimation();
    }

    public interface AreaChangedListener {
        void onAreaChanged(Area area);
    }

    public interface MarkerConverter {
        void convert(Marker marker);
    }

    public enum AreaState {
        UNSELECTED,
        SELECTING,
        SELECTED,
        CANCEL_SELECTING,
    }

    /**
     * originX and originY keep the constructor's coordinates, while x and y may be rewritten by
     * the view's converter before each draw.
     */
    public static class Marker {
        public int id;
        public float originX;
        public float originY;
        public float x;
        public float y;
        public float size;
        public RectF hitRect = new RectF();

        public Marker() {
            size = DensityUtils2.dipToPx(LumiConfigWrapper.getApp(), 28);
        }

        public Marker(float x, float y, int id) {
            this();
            this.id = id;
            originX = x;
            originY = y;
            this.x = x;
            this.y = y;
        }

        /**
         * A square of side size centered on x, y. The same RectF is reused, so the next call
         * overwrites the returned object.
         */
        public RectF getHitRect() {
            hitRect.set(
                    x - size / 2,
                    y - size / 2,
                    x + size / 2,
                    y + size / 2
            );
            return hitRect;
        }
    }

    /**
     * An inner class, so it reads the view's cell sizes, corner radius, colors, selectMode and
     * selectedIndices.
     */
    public class Area {
        public AreaState state = AreaState.UNSELECTED;
        public float centerX = 0;
        public float centerY = 0;
        public float progress = 0;
        public float opacity = 1;
        public float textX;
        public float textY;
        public float radius;
        public int index;
        public Path clipPath = new Path();
        public boolean enabled = true;
        public boolean marked = false;
        public RectF markerRect = new RectF();
        public RectF bounds;
        public int fillColor = defaultAreaColor;

        public int withAlpha(float alpha, int color) {
            // Replaces the color's alpha byte. For example, alpha 0.5 gives a = 127.
            int a = (int) (255.0f * alpha);
            return (a << 24) | (color & 0xffffff);
        }

        public static void selectArea(Area area) {
            area.selectNow();
        }

        public static void unselectArea(Area area) {
            area.unselectNow();
        }

        public float getRadius() {
            return radius;
        }

        public AreaState getState() {
            return state;
        }

        public boolean isMarked() {
            return marked;
        }

        public static AreaState stateOf(Area area) {
            return area.state;
        }

        public void setOpacity(float opacity) {
            // Clamping at 0 guarantees the cancel animation's check opacity <= 0 is eventually
            // met.
            this.opacity = opacity < 0 ? 0 : opacity;
        }

        public Area(float l, float t, float r, float b, int index) {
            centerX = (r + l) / 2;
            centerY = (b + t) / 2;
            this.bounds = new RectF(l, t, r, b);
            // half of the cell diagonal
            radius = (float) Math.sqrt(Math.pow(cellWidth / 2, 2) + Math.pow(cellHeight / 2, 2));
            this.index = index;
            float padding = DensityUtils2.dipToPx(getContext(), 10f);
            // The marker box is a square whose side is the cell height minus two paddings,
            // centered horizontally. For a 90 by 50 cell with 10 px padding, the side is 30 and
            // the left inset is 30.
            float markerWidth = b - t - padding * 2;

            this.markerRect.set(
                    l + (r - l - markerWidth) / 2,
                    t + padding,
                    r - (r - l - markerWidth) / 2,
                    b - padding
            );

            this.textX = l + padding / 2;
            this.textY = b - padding / 2;
            // The rounded corners are tied to cells 1, 4, 25 and 28, which are the corner cells of
            // the default 4-column, 7-row grid.
            switch (index) {
                case 1:
                    clipPath.addRoundRect(this.bounds, buildCornerRadii(cornerRadius, 0, 0, 0), Path.Direction.CCW);
                    break;
                case 4:
                    clipPath.addRoundRect(this.bounds, buildCornerRadii(0, cornerRadius, 0, 0), Path.Direction.CCW);
                    break;
                case 25:
                    clipPath.addRoundRect(this.bounds, buildCornerRadii(0, 0, 0, cornerRadius), Path.Direction.CCW);
                    break;
                case 28:
                    clipPath.addRoundRect(this.bounds, buildCornerRadii(0, 0, cornerRadius, 0), Path.Direction.CCW);
                    break;
                default:
                    clipPath.addRect(this.bounds, Path.Direction.CCW);
                    break;
            }
        }

        public void handleClick() {
            // Clicks during SELECTING or CANCEL_SELECTING are ignored, so a cell cannot be toggled
            // mid-animation.
            switch (state) {
                case UNSELECTED:
                    beginSelect();
                    break;
                case SELECTING:
                    break;
                case SELECTED:
                    deselect();
                    break;
                case CANCEL_SELECTING:
                    break;
            }
        }

        public final void deselect() {
            if (isSelectMode()) {
                startCancelSelecting();
            } else {
                unselectNow();
            }
        }

        public final void beginSelect() {
            if (isSelectMode()) {
                startSelecting();
            } else {
                selectNow();
            }
        }

        /**
         * The number is not added to selectedIndices yet; that happens when updateAnimation calls
         * selectArea at the end of the growth.
         */
        public void startSelecting() {
            state = AreaState.SELECTING;
            fillColor = defaultAreaColor;
            progress = 0;
            opacity = 1;
        }

        public final void selectNow() {
            select();
        }

        public final void unselectNow() {
            unselect();
        }

        /**
         * The number stays in selectedIndices until the fade reaches 0 and unselect runs.
         */
        public void startCancelSelecting() {
            state = AreaState.CANCEL_SELECTING;
            fillColor = defaultAreaColor;
            progress = 0;
            opacity = 1;
        }

        public void setState(AreaState state) {
            if (this.index == 1) {
                // Logs the old and new state for cell 1 only.
                Log.d("jdoe", "preState is " + this.state + ", new state is : " + state);
            }
            this.state = state;
        }

        public void setMarked(boolean marked) {
            this.marked = marked;
        }

        public void select() {
            state = AreaState.SELECTED;
            // The fill becomes the selected color, so a finished selection is drawn solid without
            // the circle.
            fillColor = selectedColor;
            progress = 0;
            opacity = 1;
            selectedIndices.add(index);
        }

        public void unselect() {
            state = AreaState.UNSELECTED;
            fillColor = defaultAreaColor;
            progress = 0;
            opacity = 1;
            // Removing the number keeps getSelectedAreas and any later buildAreas in step with
            // this cell.
            selectedIndices.remove(index);
        }
    }
}
