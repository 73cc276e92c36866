/*
 * Hosts content in a floating overlay window that the user can drag with one finger and resize
 * with a pinch. updateMoveType2 sorts touches into a moveType. onInterceptTouchEvent takes over a
 * gesture once it passes the touch slop, and onTouchEvent feeds the scale detector and moves the
 * window. Dragging, pinching and orientation changes all clamp the shared layoutParams through
 * keepInScreen before calling updateViewLayout. Two hairline anchor windows report the usable
 * screen width and height through layout listeners, and keepInScreen falls back to screen metrics
 * until they have been measured.
 */
package com.drabevan.module.camera.floatui;

import utils.ScreenSizeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drabevan.module.player.R;

@SuppressLint("ViewConstructor")
public class FloatScaleView extends FrameLayout {
    public static final String TAG;
    public View bottomAnchorView;
    public ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener;
    public View sideAnchorView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public ScaleGestureDetector scaleDetector;
    /**
     * True from onScaleBegin until onScaleEnd, set only by the scale listener.
     */
    public boolean scaling;
    /**
     * Window width captured at the start and end of a pinch; scaleWidth multiplies this value, not
     * the current width, by the detector's factor.
     */
    public int base_width;
    /**
     * Bounds used by scaleWidth; setWidthRange keeps min at least 0 and max at least min.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int minWidth = 0;
    /**
     * Minimum gaps that keepInScreen keeps between the window and each screen edge, applied only
     * on an axis where the view plus both margins fits.
     */
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    public int marginBottom = 0;
    /**
     * Orientation recorded by showInWindow or onMeasure; onMeasure re-clamps only when the
     * orientation differs from this value.
     */
    public int lastOrientation = 0;
    /**
     * Usable height and width reported by the anchor windows; they stay 0 until the anchors lay
     * out, and keepInScreen ignores them unless both are positive.
     */
    public int anchorHeightTemp = 0;
    public int anchorWidthTemp = 0;
    public ViewTreeObserver.OnGlobalLayoutListener heightListener;
    public ViewTreeObserver.OnGlobalLayoutListener widthListener;
    /**
     * 0 when idle, 1 for a single-finger drag, 2 once a second pointer goes down; only 1 moves the
     * window.
     */
    public int moveType;
    /**
     * Raw screen point of the last touch-down, used for the slop test in onInterceptTouchEvent.
     */
    public int touchDownRawX;
    public int touchDownRawY;
    /**
     * Finger position inside the view at touch-down, subtracted from raw coordinates to turn a
     * finger position into a window origin.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Static, so every instance shares these; every keepInScreen call overwrites them with the
     * clamped bounds.
     */
    public static int lastX;
    public static int lastY;
    public static int lastWidth = -1;
    public static int lastHeight = -2;

    public FloatScaleView(@NonNull Context context) {
        super(context);
        // The listeners are held in fields so removeAnchorViews can unregister the same instances
        // that addAnchorViews registered.
        heightListener = () -> updatAnchorHeightTemp();
        widthListener = () -> updateAWidthTemp();
        initWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The super result is the default, so taps still reach children until the movement passes
        // the slop.
        boolean ret = super.onInterceptTouchEvent(event);
        int pointerId = event.getPointerId(event.getActionIndex());
        int maskAction = event.getAction() & 255;
        Log.i(TAG, "onInterceptTouchEvent(), " + MotionEvent.actionToString(event.getAction()) + ", ret: " + ret + ", pointer id: " + pointerId + ", getPointerCount: " + event.getPointerCount());
        // Records touch-down coordinates here because a child may take the gesture, and then
        // onTouchEvent never sees the down event.
        updateMoveType2(event);
        // For masked action 2, the gesture is stolen once either axis passes the slop; with a slop
        // of 8 px, a 10 px horizontal move returns true, and later events go to onTouchEvent.
        if (maskAction == 2) {
            float dx = Math.abs(event.getRawX() - this.touchDownRawX);
            float dy = Math.abs(event.getRawY() - this.touchDownRawY);
            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() || dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return true;
            }
        }
        return ret;
    }

    public boolean showInWindow() {
        // Uses the same monitor as the synchronized removeFromWindow, so showing and removing
        // cannot interleave.
        synchronized (this) {
            WindowManager windowManager = this.windowManager;
            if (windowManager == null) {
                return false;
            }
            // Anchors are added even when this view is already showing; addAnchorViews skips any
            // anchor that is already attached.
            addAnchorViews();
            if (isAttachedToWindow()) {
                return false;
            }
            // Clamps before adding, so the window first appears inside the usable area.
            keepInScreen();
            windowManager.addView(this, this.layoutParams);
            // Stores the current orientation so onMeasure reacts only to later changes.
            this.lastOrientation = ScreenSizeUtils.getOrientation(getContext());
            return true;
        }
    }

    // Clamps the window position so it stays inside the usable screen area, keeping the edge margins.
    public final void keepInScreen() {
        // Uses the anchor-measured size when both values are positive.
        int width = this.anchorWidthTemp;
        int height = this.anchorHeightTemp;
        // Fallback while the anchors are unmeasured: start from the screen size and subtract the
        // system bars from one axis, chosen by orientation.
        if (width <= 0 || height <= 0) {
            width = ScreenSizeUtils.getScreenWidth(getContext());
            height = ScreenSizeUtils.getScreenHeight(getContext());
            int statusBarHeight = (int) ScreenSizeUtils.getStatusBarHeight(getContext().getApplicationContext());
            int navigationBarHeight = ScreenSizeUtils.getNavigationBarHeight(getContext().getApplicationContext());
            int orientation = ScreenSizeUtils.getOrientation(getContext());
            // Orientations other than 0 and 2 subtract both bars from the width; for example, 2400
            // - 80 - 120 leaves 2200. The height loses the status bar only when the side anchor
            // reported a height different from the screen height.
            if (orientation != 0 && orientation != 2) {
                width = width - statusBarHeight - navigationBarHeight;
                if (this.anchorHeightTemp > 0 && this.anchorHeightTemp != height) {
                    height -= statusBarHeight;
                }
            } else {
                height = height - statusBarHeight - navigationBarHeight;
            }
        }
        // The visible rect supplies the view's current width and height for the fit checks below.
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        // Clamps horizontally only when the view plus both margins fits. For example, with width
        // 1080, a 400 px view and 20 px margins, an x below 20 becomes 20 and an x above 660
        // becomes 660.
        if (rect.width() + this.marginLeft + this.marginRight <= width) {
            if (this.layoutParams.x < this.marginLeft) {
                this.layoutParams.x = this.marginLeft;
            } else if ((width - rect.width()) - this.layoutParams.x < this.marginRight) {
                this.layoutParams.x = (width - rect.width()) - this.marginRight;
            }
        }
        // The vertical clamp follows the same rule using the top and bottom margins.
        if (rect.height() + this.marginTop + this.marginBottom <= height) {
            if (this.layoutParams.y < this.marginTop) {
                this.layoutParams.y = this.marginTop;
            } else if ((height - rect.height()) - this.layoutParams.y < this.marginBottom) {
                this.layoutParams.y = (height - rect.height()) - this.marginBottom;
            }
        }
        lastX = this.layoutParams.x;
        lastY = this.layoutParams.y;
        lastWidth = this.layoutParams.width;
        lastHeight = this.layoutParams.height;
    }

    // Adds two 1px invisible windows spanning the screen height and width to measure the usable area.
    public final void addAnchorViews() {
        // Both anchors are created together from the application context, and only when neither
        // exists yet.
        if (this.sideAnchorView == null && this.bottomAnchorView == null) {
            this.bottomAnchorView = new View(getContext().getApplicationContext());
            this.sideAnchorView = new View(getContext().getApplicationContext());
        }
        // Params for the side anchor, whose measured height becomes anchorHeightTemp through
        // heightListener.
        WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
        params1.type = 2038;
        params1.gravity = 53;
        params1.flags = 262184;
        params1.x = -1;
        params1.y = -1;
        params1.width = 1;
        params1.height = -1;
        params1.format = -2;
        // Params for the bottom anchor, whose measured width becomes anchorWidthTemp through
        // widthListener.
        WindowManager.LayoutParams params2 = new WindowManager.LayoutParams();
        params2.type = 2038;
        params2.gravity = 8388659;
        params2.flags = 262184;
        params2.x = -1;
        params2.y = -1;
        params2.width = -1;
        params2.height = 1;
        params2.format = -2;
        WindowManager windowManager = this.windowManager;
        if (windowManager != null) {
            // Each anchor gets added and gets its listener only when it is not attached, so
            // repeated showInWindow calls neither add it twice nor register duplicate listeners.
            if (!this.sideAnchorView.isAttachedToWindow()) {
                windowManager.addView(this.sideAnchorView, params1);
                this.sideAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(this.heightListener);
            }
            if (!this.bottomAnchorView.isAttachedToWindow()) {
                windowManager.addView(this.bottomAnchorView, params2);
                this.bottomAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(this.widthListener);
            }
        }
    }

    public final void initWindow() {
        this.windowManager = ScreenSizeUtils.getWindowManager(getContext().getApplicationContext());
        this.layoutParams = new WindowManager.LayoutParams();
        // Type, format, flags, animation and gravity are fixed here; x, y, width and height come
        // from setBounds, setWidthRange and the gesture code.
        this.layoutParams.type = 2038;
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.format = -3;
        layoutParams.flags = 8;
        layoutParams.windowAnimations = R.style.camera_player_FloatWindowAnimation;
        layoutParams.gravity = 8388659;
        initScaleDetector();
        // Rounds the corners by the px8 dimension over a rect the size of the visible area, and
        // setClipToOutline clips the children to that outline.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect globelRect = new Rect();
                view.getGlobalVisibleRect(globelRect);
                outline.setRoundRect(new Rect(0, 0, globelRect.right - globelRect.left, globelRect.bottom - globelRect.top), FloatScaleView.this.getResources().getDimension(R.dimen.px8));
            }
        });
        setClipToOutline(true);
    }

    public void setBounds(int x, int y, int width, int height) {
        // Only writes layoutParams; nothing is clamped or pushed to the window manager until
        // showInWindow or a later updateViewLayout.
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        this.layoutParams.width = width;
        this.layoutParams.height = height;
    }

    public final void initScaleDetector() {
        this.scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Captures the width at pinch start to serve as the base for scaleWidth.
                FloatScaleView.this.base_width = FloatScaleView.this.layoutParams.width;
                FloatScaleView.this.scaling = true;
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                FloatScaleView.this.scaling = false;
                // Re-captures the width at the end so the next pinch starts from the resulting
                // width.
                FloatScaleView.this.base_width = FloatScaleView.this.layoutParams.width;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.d(FloatScaleView.TAG, "X:" + detector.getFocusX());
                Log.d(FloatScaleView.TAG, "Y:" + detector.getFocusY());
                Log.d(FloatScaleView.TAG, "scale:" + detector.getScaleFactor());
                // Each scale event resizes to base_width times the detector's factor.
                FloatScaleView.this.scaleWidth(detector.getScaleFactor());
                return super.onScale(detector);
            }
        };
        this.scaleDetector = new ScaleGestureDetector(getContext(), this.scaleListener);
    }

    public WindowManager.LayoutParams getParams() {
        return this.layoutParams;
    }

    public final void updateMoveType2(MotionEvent event) {
        int pointerId = event.getPointerId(event.getActionIndex());
        switch (event.getAction() & 255) {
            // On action 0, records the raw touch-down point and the finger's offset inside the
            // view, with the status bar height added to Y.
            case 0:
                this.touchDownRawX = (int) event.getRawX();
                this.touchDownRawY = (int) event.getRawY();
                this.touchOffsetX = (int) event.getX();
                this.touchOffsetY = (int) (event.getY() + ScreenSizeUtils.getStatusBarHeight(getContext()));
                this.moveType = 1;
                break;
            case 1:
                this.moveType = 0;
                break;
            // A second pointer (action 5) sets moveType to 2, which stops dragging during a pinch.
            // Actions 1 and 6 reset it to 0, so dragging does not resume after one of two fingers
            // lifts.
            case 5:
                this.moveType = 2;
                break;
            case 6:
                this.moveType = 0;
                break;
        }
        Log.i(TAG, "updateMoveType(), id: " + pointerId + ", moveType:" + this.moveType + ", " + MotionEvent.actionToString(event.getAction()));
    }

    public final void scaleWidth(float scale) {
        // A non-positive layout width falls back to the measured width to decide whether a resize
        // can proceed.
        int width = this.layoutParams.width;
        if (width <= 0) {
            width = getWidth();
        }
        // If neither width is positive, that value passes unchanged to resizeTo.
        if (width > 0) {
            // For example, a base of 400, a factor of 1.5 and a range of [200, 500] give 600,
            // which is clamped to 500.
            int newWidth = (int) (this.base_width * scale);
            if (newWidth < this.minWidth) {
                newWidth = this.minWidth;
            } else if (newWidth > this.maxWidth) {
                newWidth = this.maxWidth;
            }
            width = newWidth;
        }
        resizeTo(width);
        Log.i(TAG, "updateValue(), currentWidth: " + this.layoutParams.width + ", factor: " + scale);
    }

    // Resizes around the center, shifting the position by half of the width change.
    public final boolean resizeTo(int width) {
        Log.i(TAG, "updateLayout, width: " + width);
        // A detached view is left unchanged but still reports true.
        if (isAttachedToWindow()) {
            int old_height = getHeight();
            int old_width = getWidth();
            // dx is half the width change, and dy scales it by the height-to-width ratio. For
            // example, a 400x300 view shrinking to 300 gives dx 50 and dy 37 by integer division,
            // which moves the origin right and down.
            int dx = (old_width - width) / 2;
            int dy = (old_height * dx) / old_width;
            Log.i(TAG, "old_width: " + old_width + ", old_height: " + old_height + ", new_width: " + width + ", diffx: " + dx + ", diffy: " + dy);
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            layoutParams.x = layoutParams.x + dx;
            layoutParams.y = layoutParams.y + dy;
            this.layoutParams.width = width;
            // Clamps after re-centering, then applies the result to the window.
            keepInScreen();
            this.windowManager.updateViewLayout(this, this.layoutParams);
            requestLayout();
            invalidate();
            return true;
        }
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Orientation is checked on every measure; on a change, the position is re-clamped and
        // applied.
        int o = ScreenSizeUtils.getOrientation(getContext());
        if (o != this.lastOrientation) {
            this.lastOrientation = o;
            keepInScreen();
            this.windowManager.updateViewLayout(this, this.layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerId = event.getPointerId(event.getActionIndex());
        Log.i(TAG, "onTouchEvent(), " + MotionEvent.actionToString(event.getAction()) + ", pointer id: " + pointerId + ", getPointerCount: " + event.getPointerCount());
        // Every event reaches the scale detector first, so it tracks both pointers even while a
        // drag is in progress.
        this.scaleDetector.onTouchEvent(event);
        // Refreshes moveType here as well, because intercept calls do not see every event of the
        // gesture.
        updateMoveType2(event);
        switch (event.getAction() & 255) {
            case 2:
                Log.i(TAG, "moveType: " + this.moveType);
                // Only a single-finger drag moves the window. Raw (500, 900) with an offset of
                // (40, 110) places the origin at (460, 790), before clamping.
                if (this.moveType == 1) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    this.layoutParams.x = x - this.touchOffsetX;
                    this.layoutParams.y = y - this.touchOffsetY;
                    keepInScreen();
                    this.windowManager.updateViewLayout(this, this.layoutParams);
                    requestLayout();
                    invalidate();
                    return true;
                }
                break;
        }
        if (super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    public final void removeAnchorViews() {
        if (this.sideAnchorView != null) {
            WindowManager windowManager = this.windowManager;
            if (windowManager != null) {
                // Removal errors are swallowed so the listener is still unregistered afterwards.
                try {
                    windowManager.removeView(this.sideAnchorView);
                } catch (Exception e) {
                }
            }
            this.sideAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this.heightListener);
        }
        if (this.bottomAnchorView != null) {
            WindowManager windowManager = this.windowManager;
            if (windowManager != null) {
                try {
                    windowManager.removeView(this.bottomAnchorView);
                } catch (Exception e) {
                }
            }
            this.bottomAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this.widthListener);
        }
    }

    public synchronized boolean removeFromWindow() {
        removeAnchorViews();
        WindowManager windowManager = this.windowManager;
        if (windowManager != null) {
            try {
                // Anchors are removed first and then this view, synchronously. The method returns
                // false if there is no window manager or the removal throws.
                windowManager.removeViewImmediate(this);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void setEdgeMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        // Re-clamps layoutParams right away but does not call updateViewLayout.
        keepInScreen();
    }

    public void setWidthRange(int min, int max) {
        // Normalizes the range: a negative min becomes 0 and max is raised to min, so (-5, -10)
        // becomes [0, 0].
        if (min < 0) {
            min = 0;
        }
        if (max < min) {
            max = min;
        }
        Log.i(TAG, "setRange(), [" + min + ", " + max + "]");
        this.minWidth = min;
        this.maxWidth = max;
        // A concrete width is clamped into the range, while -1 or -2 is replaced by max.
        if (this.layoutParams.width != -1 && this.layoutParams.width != -2) {
            if (this.layoutParams.width > max) {
                this.layoutParams.width = max;
            }
            if (this.layoutParams.width < min) {
                this.layoutParams.width = min;
                return;
            }
            return;
        }
        this.layoutParams.width = max;
    }

    public final void updateAWidthTemp() {
        // Runs from the bottom anchor's global layout listener.
        this.anchorWidthTemp = this.bottomAnchorView.getWidth();
    }

    private void updatAnchorHeightTemp() {
        // Runs from the side anchor's global layout listener.
        this.anchorHeightTemp = this.sideAnchorView.getHeight();
    }

    static {
        TAG = "FloatScaleView";
    }
}
