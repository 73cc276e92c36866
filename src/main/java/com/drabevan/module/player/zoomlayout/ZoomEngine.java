package com.drabevan.module.player.zoomlayout;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The zoom and pan state of a ZoomLayout: a zoom factor between the minimum and maximum and a
 * pan offset kept inside the content, turned into the matrix the layout draws its content with.
 * Listeners hear of every change; a select-area listener gets the long-press drag gestures.
 */
public class ZoomEngine {

    /** Hears the engine's gestures and changes; every method has a no-op default. */
    public interface ZoomListener {
        default void onUpdate(@NonNull ZoomEngine engine, @NonNull Matrix matrix) {
        }

        default void onIdle(@NonNull ZoomEngine engine) {
        }

        default void onScroll(@NonNull ZoomEngine engine, MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        }

        default void onFling(@NonNull ZoomEngine engine, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        }

        default void onZoomBegin(float zoom, float coordX, float coordY) {
        }

        default void onZoom(float zoom, float coordX, float coordY) {
        }

        default void onZoomEnd(float zoom) {
        }
    }

    /** A long press starts selecting an area; moving drags it; lifting ends it. */
    public interface SelectAreaListener {
        void onSelectStart(@NonNull PointF point);

        void onSelectStateChanged(int state);

        void onSelectBegin(@NonNull FrameLayout frame, @NonNull MotionEvent event);

        void onSelectMove(@NonNull PointF point);

        void onSelectAnimate(@NonNull FrameLayout frame, @NonNull MotionEvent event, @NonNull PointF downPoint, @NonNull PointF point);

        void onSelectEnd(@NonNull MotionEvent event);
    }

    public static final int SELECT_STATE_NONE = 0;
    public static final int SELECT_STATE_SELECTING = 1;

    private boolean selectAreaEnabled;
    private Function3<Float, Float, Float, Void> onSelectAreaEnd;

    private final List<ZoomListener> listeners = new ArrayList<>();
    private ZoomListener zoomListener;
    private SelectAreaListener selectAreaListener;
    private final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private float minZoom = 1f;
    private float maxZoom = 2.5f;
    private float panX;
    private float panY;
    private float containerWidth;
    private float containerHeight;

    public float getZoom() {
        return zoom;
    }

    public float getPanX() {
        return panX;
    }

    public float getPanY() {
        return panY;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void addListener(ZoomListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ZoomListener listener) {
        listeners.remove(listener);
    }

    public void setZoomListener(ZoomListener listener) {
        zoomListener = listener;
    }

    public SelectAreaListener getSelectAreaListener() {
        return selectAreaListener;
    }

    public void setSelectAreaListener(SelectAreaListener listener) {
        selectAreaListener = listener;
    }

    /** Whether a long press picks an area (the select-area listener hears of it only then). */
    public void setSelectAreaEnabled(boolean enabled) {
        selectAreaEnabled = enabled;
    }

    public boolean isSelectAreaEnabled() {
        return selectAreaEnabled;
    }

    /**
     * Told, when a picked area is let go, its centre (-1..1 from the middle) and the zoom that makes
     * it fill the view.
     */
    public void setOnSelectAreaEnd(Function3<Float, Float, Float, Void> listener) {
        onSelectAreaEnd = listener;
    }

    void selectAreaEnded(float startX, float startY, float endX, float endY) {
        float width = Math.abs(endX - startX);
        float height = Math.abs(endY - startY);
        // A press without a drag picks no area.
        if (onSelectAreaEnd == null || width <= 0 || height <= 0 || containerWidth <= 0 || containerHeight <= 0) {
            return;
        }
        float x = (startX + endX) / 2 / containerWidth * 2 - 1;
        float y = (startY + endY) / 2 / containerHeight * 2 - 1;
        float scale = Math.min(containerWidth / width, containerHeight / height);
        onSelectAreaEnd.invoke(x, y, scale);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        zoomTo(zoom);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        zoomTo(zoom);
    }

    /** Sets the container's size; the pan is kept inside the zoomed content. */
    public void V0(float width, float height, boolean animate) {
        containerWidth = width;
        containerHeight = height;
        apply();
    }

    /** Back to zoom 1 and no pan. */
    public void i0() {
        resetZoom();
    }

    public void resetZoom() {
        zoom = 1f;
        panX = 0;
        panY = 0;
        apply();
        for (ZoomListener l : new ArrayList<>(listeners)) {
            l.onIdle(this);
        }
    }

    /** Zooms to the factor (clamped) around the container's centre. */
    public void zoomTo(float target) {
        zoom = Math.max(minZoom, Math.min(maxZoom, target));
        apply();
    }

    void zoomBy(float factor, float focusX, float focusY) {
        float old = zoom;
        float next = Math.max(minZoom, Math.min(maxZoom, zoom * factor));
        if (next == old) {
            return;
        }
        // Keeps the focus point where it is on screen.
        panX = focusX - (focusX - panX) * next / old;
        panY = focusY - (focusY - panY) * next / old;
        zoom = next;
        apply();
        if (zoomListener != null) {
            zoomListener.onZoom(zoom, focusX, focusY);
        }
    }

    void panBy(float dx, float dy) {
        panX -= dx;
        panY -= dy;
        apply();
    }

    void zoomBegin(float focusX, float focusY) {
        if (zoomListener != null) {
            zoomListener.onZoomBegin(zoom, focusX, focusY);
        }
    }

    void zoomEnd() {
        if (zoomListener != null) {
            zoomListener.onZoomEnd(zoom);
        }
        for (ZoomListener l : new ArrayList<>(listeners)) {
            l.onIdle(this);
        }
    }

    void scrolled(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        for (ZoomListener l : new ArrayList<>(listeners)) {
            l.onScroll(this, e1, e2, dx, dy);
        }
    }

    void flung(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        for (ZoomListener l : new ArrayList<>(listeners)) {
            l.onFling(this, e1, e2, vx, vy);
        }
    }

    private void apply() {
        float minX = containerWidth - containerWidth * zoom;
        float minY = containerHeight - containerHeight * zoom;
        panX = Math.min(0, Math.max(minX, panX));
        panY = Math.min(0, Math.max(minY, panY));
        matrix.reset();
        matrix.postScale(zoom, zoom);
        matrix.postTranslate(panX, panY);
        for (ZoomListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, matrix);
        }
    }
}
