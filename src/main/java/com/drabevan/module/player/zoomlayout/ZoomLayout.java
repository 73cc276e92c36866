/*
 * Turns touches into zoom, pan and area selection for its children. Pinches go through the scale
 * detector to engine.zoomBy and drags go to engine.panBy. After each change, applyToChildren
 * copies the engine's zoom and pan onto every child's scale and translation. Layout hands the
 * view's size to the engine so the pan stays clamped. From an accepted long press until the next
 * up or cancel, touches skip both detectors and go to the engine's select-area listener.
 */
package com.drabevan.module.player.zoomlayout;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A frame that lets the user zoom (pinch) and pan (drag) its content, through its ZoomEngine. The
 * content is drawn scaled and moved by the engine's matrix. Subclasses hear scrolls and flings and
 * may turn zooming off with getZoomEnable(); a long press hands the drag to the engine's
 * select-area listener.
 */
public class ZoomLayout extends FrameLayout {

    public static final int TRANSFORMATION_NONE = 0;
    public static final int TRANSFORMATION_CENTER_INSIDE = 1;
    public static final int TRANSFORMATION_CENTER_CROP = 2;

    private final ZoomEngine engine = new ZoomEngine();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * When set, single-finger touches at zoom 1 or below go to the children; see
     * onInterceptTouchEvent.
     */
    private boolean hasClickableChildren;
    private boolean overScrollHorizontal = true;
    private boolean overScrollVertical = true;
    private boolean overPinchable = true;
    private boolean zoomEnabled = true;
    private boolean touchEnable = true;
    private int transformation = TRANSFORMATION_CENTER_INSIDE;
    private int alignment;
    /**
     * While true, onTouchEvent routes every event to the select-area listener.
     */
    private boolean selecting;
    private final PointF downPoint = new PointF();

    public ZoomLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZoomLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                engine.zoomBegin(detector.getFocusX(), detector.getFocusY());
                // Returning false makes the detector ignore the rest of this pinch.
                return isZooming();
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event. The engine multiplies it in,
                // clamps to its min and max, and shifts the pan so the point under the fingers
                // stays put. Example: zoom 2 and factor 1.5 with max 2.5 give 2.5, not 3.
                engine.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyToChildren();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                engine.zoomEnd();
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float dx, float dy) {
                // At zoom 1 or less the engine clamps the pan to 0 anyway. The engine subtracts
                // the scroll distance, so the content follows the finger.
                if (engine.getZoom() > 1f) {
                    engine.panBy(dx, dy);
                    applyToChildren();
                }
                // Reported to the engine's listeners and the subclass hook whether or not the
                // content moved.
                engine.scrolled(e1, e2, dx, dy);
                ZoomLayout.this.onScroll(engine, e1, e2, dx, dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float vx, float vy) {
                engine.flung(e1, e2, vx, vy);
                ZoomLayout.this.onFling(engine, e1, e2, vx, vy);
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                ZoomEngine.SelectAreaListener l = engine.getSelectAreaListener();
                // A long press needs a select-area listener, touch turned on and the engine's
                // select-area switch on; otherwise it does nothing.
                if (l != null && touchEnable && engine.isSelectAreaEnabled()) {
                    selecting = true;
                    downPoint.set(e.getX(), e.getY());
                    l.onSelectStateChanged(ZoomEngine.SELECT_STATE_SELECTING);
                    l.onSelectStart(new PointF(e.getX(), e.getY()));
                    l.onSelectBegin(ZoomLayout.this, e);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                return performClick();
            }
        });
    }

    private boolean isZooming() {
        return zoomEnabled && getZoomEnable();
    }

    /** Whether pinching zooms; subclasses turn it off. */
    public boolean getZoomEnable() {
        return true;
    }

    public ZoomEngine getEngine() {
        return engine;
    }

    /** Called when the content is dragged. */
    public void onScroll(@NonNull ZoomEngine zoomEngine, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    /** Called when the content is flung. */
    public void onFling(@NonNull ZoomEngine zoomEngine, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    public void setHasClickableChildren(boolean hasClickableChildren) {
        this.hasClickableChildren = hasClickableChildren;
    }

    public void setOverScrollHorizontal(boolean overScroll) {
        overScrollHorizontal = overScroll;
    }

    public void setOverScrollVertical(boolean overScroll) {
        overScrollVertical = overScroll;
    }

    public void setOverPinchable(boolean overPinchable) {
        this.overPinchable = overPinchable;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setMinZoom(float minZoom, int type) {
        // The engine re-clamps the current zoom, so zoom 1 with a new minimum of 1.5 becomes 1.5.
        engine.setMinZoom(minZoom);
        applyToChildren();
    }

    public void setMaxZoom(float maxZoom, int type) {
        engine.setMaxZoom(maxZoom);
        applyToChildren();
    }

    /** Zooms the content to the factor. */
    public void setScale(float zoom, int type) {
        engine.zoomTo(zoom);
        applyToChildren();
    }

    /** How the content is fitted (TRANSFORMATION_*) and where it is aligned. */
    public void k(int transformation, int alignment) {
        this.transformation = transformation;
        this.alignment = alignment;
        requestLayout();
    }

    /** The fitting used when the content is replaced (same meaning as k). */
    public void e(int transformation, int alignment) {
        k(transformation, alignment);
    }

    public int getTransformation() {
        return transformation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch off, the layout neither intercepts nor consumes events.
        if (!touchEnable) {
            return false;
        }
        // With clickable children, one finger and no zoom, the children get the touch while the
        // gesture detector still watches it. A second finger or a zoom above 1 makes the layout
        // take every event.
        if (hasClickableChildren && ev.getPointerCount() < 2 && engine.getZoom() <= 1f) {
            gestureDetector.onTouchEvent(ev);
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnable) {
            return false;
        }
        if (selecting) {
            ZoomEngine.SelectAreaListener l = engine.getSelectAreaListener();
            if (l != null) {
                PointF point = new PointF(ev.getX(), ev.getY());
                if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    l.onSelectMove(point);
                    // A copy of the press point is handed over, so the listener cannot change the
                    // stored corner.
                    l.onSelectAnimate(this, ev, new PointF(downPoint.x, downPoint.y), point);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // Example: in a 1000 by 500 view, a drag from (100, 100) to (300, 200) gives
                    // the area-end callback the centre (-0.6, -0.4) and zoom 5.
                    selecting = false;
                    l.onSelectEnd(ev);
                    engine.selectAreaEnded(downPoint.x, downPoint.y, ev.getX(), ev.getY());
                    l.onSelectStateChanged(ZoomEngine.SELECT_STATE_NONE);
                }
            }
            // Neither detector sees events while selecting, so the content cannot pan or zoom
            // mid-selection.
            return true;
        }
        if (isZooming()) {
            scaleDetector.onTouchEvent(ev);
        }
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The engine takes the new size and re-clamps the pan to it before the children are
        // updated.
        engine.V0(right - left, bottom - top, false);
        applyToChildren();
    }

    private void applyToChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A top-left pivot matches the engine's scale-then-translate matrix. Example: width
            // 1000 at zoom 2 lets the pan run from -1000 to 0, so the scaled child always covers
            // the view.
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(engine.getZoom());
            child.setScaleY(engine.getZoom());
            child.setTranslationX(engine.getPanX());
            child.setTranslationY(engine.getPanY());
        }
    }
}
