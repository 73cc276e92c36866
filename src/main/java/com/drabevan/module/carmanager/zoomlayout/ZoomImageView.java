/*
 * The gestures only change three numbers: zoom and the two pan offsets. Every change ends in
 * apply, which rebuilds the image matrix from scratch: it fits the drawable centred in the view,
 * scales it by zoom about the view's origin, then translates it by the pan. apply also clamps zoom
 * to the limits and, on an axis without over-scroll, clamps the pan. State set while the view has
 * no size or drawable is therefore corrected by the next onSizeChanged or setImageDrawable.
 */
package com.drabevan.module.carmanager.zoomlayout;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture the user can pinch to zoom (between the min and max zoom, 1 being the picture fitted in the
 * view) and drag; without over-scroll the picture's edges stay inside the view, without over-pinch the zoom
 * stays within its limits. The zoom type arguments are kept for the callers; zoom is always relative to
 * the fitted picture.
 */
public class ZoomImageView extends AppCompatImageView {
    private float minZoom = 1f;
    private float maxZoom = 2.5f;
    private boolean overScrollHorizontal = true;
    private boolean overScrollVertical = true;
    private boolean overPinchable = true;
    private float zoom = 1f;
    private float panX;
    private float panY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = zoom * detector.getScaleFactor();
                if (!overPinchable) next = Math.max(minZoom, Math.min(maxZoom, next));
                // Keeps the picture point under the pinch focus fixed on screen. With focus 100,
                // pan 0 and zoom going from 1 to 2, the new pan is 100 - 100 * 2 / 1 = -100, so
                // the point that sat at 100 is still at 100.
                panX = detector.getFocusX() - (detector.getFocusX() - panX) * next / zoom;
                panY = detector.getFocusY() - (detector.getFocusY() - panY) * next / zoom;
                zoom = next;
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // GestureDetector reports distances as the previous position minus the current
                // one, so subtracting them moves the picture with the finger.
                panX -= dx;
                panY -= dy;
                apply();
                return true;
            }
        });
    }

    /**
     * type is not read. The new limit takes effect at once because apply clamps the current zoom
     * to it.
     */
    public void setMinZoom(float minZoom, int type) {
        this.minZoom = minZoom;
        apply();
    }

    public void setMaxZoom(float maxZoom, int type) {
        this.maxZoom = maxZoom;
        apply();
    }

    public void setOverScrollHorizontal(boolean overScroll) {
        this.overScrollHorizontal = overScroll;
    }

    public void setOverScrollVertical(boolean overScroll) {
        this.overScrollVertical = overScroll;
    }

    public void setOverPinchable(boolean overPinchable) {
        this.overPinchable = overPinchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    /** The fitted picture, zoomed about the view's origin and panned, clamped to the limits. */
    private void apply() {
        Drawable d = getDrawable();
        // With no laid-out size or no drawable of real size there is nothing to fit, so the state
        // is left as it is until a later call can apply it.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        // A new matrix on each call makes the zoom and pan fields the whole state, so nothing
        // builds up from earlier calls.
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        m.postScale(zoom, zoom);
        // shown is the picture's bounds after fitting and zoom but before the pan, which is what
        // clamp needs to bound the pan.
        RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(shown);
        if (!overScrollHorizontal) panX = clamp(panX, shown.left, shown.right, getWidth());
        if (!overScrollVertical) panY = clamp(panY, shown.top, shown.bottom, getHeight());
        m.postTranslate(panX, panY);
        setImageMatrix(m);
    }

    /** The pan that keeps [start, end] over the view's [0, size] (centred when it is smaller). */
    private static float clamp(float pan, float start, float end, float size) {
        float length = end - start;
        // A picture no longer than the view is centred whatever the pan. For length 60 in a size
        // of 100 starting at 20, the result is (100 - 60) / 2 - 20 = 0.
        if (length <= size) return (size - length) / 2 - start;
        // Otherwise the pan lies between size - end, which puts the far edge on the view's far
        // edge, and -start, which puts the near edge on the view's near edge. For start 0, end 250
        // and size 100, that allows -150 to 0.
        return Math.max(size - end, Math.min(-start, pan));
    }
}
