/*
 * Lets the user drag the floating action menu child (id fm_menu) around this FrameLayout. On
 * release it snaps the menu to the top or bottom and the nearer left or right edge, and stores the
 * result in the child's gravity and margins so that later layouts keep it there. A ViewDragHelper
 * does the dragging: touch events go to it, its clamp callbacks record the last position in
 * dragLeft and dragTop, and computeScroll drives its settle animation. The menu's toggle listener
 * fades a background view (id view_menu_bg) in or out with two alpha animators and passes the open
 * state to an optional SensorListener.
 */
package com.drabevan.module.chart.widget.menubutton;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.chart.R;

public class MenuDragLayout extends FrameLayout {

    public static final String TAG = "ViewDragLayout";
    /**
     * Last clamped left and top of the dragged menu, written by the clamp callbacks and read in
     * onViewReleased; both start at 0.
     */
    public int dragLeft;
    public int dragTop;
    /**
     * Read from app resources through the AppManager singleton while the view is constructed, so
     * the application must be registered there first; a release with dragTop no greater than this
     * snaps to the top.
     */
    public int maxToDown = (int) AppManager.getInstance().getApp().getResources().getDimension(R.dimen.chart_float_menu_max_to_down);
    public ViewDragHelper dragHelper;
    public boolean isDraggingEnabled = true;
    public FloatingActionMenu floatingMenu;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    public static final int ANIMATION_DURATION = 300;
    public int backgroundColor;
    public SensorListener sensorListener;
    public View menuBackground;

    public MenuDragLayout(@NonNull Context context) {
        this(context, null);
    }

    public MenuDragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuDragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public MenuDragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragLayout();
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the menu one step of the settle started in onViewReleased
        // and returns true while it is still moving; invalidating asks for the next frame, and
        // without it the menu would stay where it was released.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public final void initDragLayout() {
        // Must be assigned before initAnimators runs, because the animators capture its channels
        // once and never see later changes.
        backgroundColor = Color.parseColor("#F2FFFFFF");
        initAnimators();
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the menu fully inside the layout horizontally: with width 1080 and a 200
                // px child, left is held to 0..880.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    left = getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {
                    left = 0;
                }
                dragLeft = left;
                return left;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // Non-zero ranges tell ViewDragHelper the child can move on each axis, which it
                // needs before capturing a drag that starts on a clickable child.
                return MenuDragLayout.this.getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return MenuDragLayout.this.getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Keeps a gap of the px65 dimension from both the top and bottom edges: with
                // height 1000, a 100 px child and a gap of 65, top is held to 65..835.
                int dimension = (int) AppManager.getInstance().getApp().getResources().getDimension(R.dimen.px65);
                if (top < dimension) {
                    top = dimension;
                } else if (top > MenuDragLayout.this.getHeight() - child.getHeight() - dimension) {
                    top = MenuDragLayout.this.getHeight() - child.getHeight() - dimension;
                }
                dragTop = top;
                return top;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (releasedChild == floatingMenu) {
                    FrameLayout.LayoutParams layoutParams = (LayoutParams) floatingMenu.getLayoutParams();
                    int gravity;
                    boolean isToDown = false;
                    // Snap to the top or bottom edge, then to the nearer side edge
                    if (dragTop <= maxToDown) {
                        gravity = Gravity.TOP;
                        // Vertical menus take their open direction from this top or bottom choice,
                        // and horizontal menus take theirs from the left or right choice below.
                        if (floatingMenu.isOpenVertically())
                            floatingMenu.setOpenDirection(1);
                    } else {
                        gravity = Gravity.BOTTOM;
                        isToDown = true;
                        if (floatingMenu.isOpenVertically())
                            floatingMenu.setOpenDirection(0);
                    }
                    // Compares the menu's left edge with half the width. With width 1080 and a 200
                    // px child, dragLeft 600 goes right and settles at 880, and dragLeft 400 goes
                    // left to 0; the vertical position stays at dragTop.
                    if (dragLeft >= MenuDragLayout.this.getMeasuredWidth() / 2) {
                        gravity = gravity | Gravity.RIGHT;
                        if (!floatingMenu.isOpenVertically())
                            floatingMenu.setOpenDirection(2);
                        dragHelper.settleCapturedViewAt(MenuDragLayout.this.getMeasuredWidth() - releasedChild.getMeasuredWidth(), dragTop);
                        layoutParams.rightMargin = 0;
                        floatingMenu.setAlignRight(true);
                    } else {
                        gravity = gravity | Gravity.LEFT;
                        if (!floatingMenu.isOpenVertically())
                            floatingMenu.setOpenDirection(3);
                        dragHelper.settleCapturedViewAt(0, dragTop);
                        layoutParams.leftMargin = 0;
                        floatingMenu.setAlignRight(false);
                    }
                    // Margins give the vertical position relative to the chosen gravity, so the
                    // spot survives the next layout after the settle offset: height 1000, top 700
                    // and a 100 px child give bottomMargin 200.
                    if (floatingMenu.isAlignBottom()) {
                        layoutParams.bottomMargin = getHeight() - releasedChild.getTop() - releasedChild.getHeight();
                    } else {
                        if (isToDown) {
                            layoutParams.bottomMargin = getHeight() - releasedChild.getBottom();
                            layoutParams.topMargin = 0;
                        } else {
                            layoutParams.topMargin = releasedChild.getTop();
                            layoutParams.bottomMargin = 0;
                        }
                    }
                    layoutParams.gravity = gravity;
                    floatingMenu.setLayoutParams(layoutParams);

                    // Starts the computeScroll loop that animates the settle.
                    invalidate();
                }
            }

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the menu can be dragged, and only while it is closed and not animating;
                // otherwise the helper captures nothing and touches pass through.
                return child == floatingMenu && !floatingMenu.isOpened() && !floatingMenu.isAnimating();
            }
        });
    }

    public final void initAnimators() {
        final int red;
        final int green;
        final int blue;
        red = Color.red(backgroundColor);
        green = Color.green(backgroundColor);
        blue = Color.blue(backgroundColor);
        final int alpha = Color.alpha(backgroundColor);

        // Both animators change only alpha, over ANIMATION_DURATION ms, and keep the captured red,
        // green and blue.
        showAnimator = ValueAnimator.ofInt(0, Color.alpha(backgroundColor));
        showAnimator.setDuration(ANIMATION_DURATION);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The first frame makes a hidden background visible before it fades in.
                if (menuBackground.getVisibility() != View.VISIBLE) {
                    menuBackground.setVisibility(View.VISIBLE);
                }
                Integer value = (Integer) animation.getAnimatedValue();

                menuBackground.setBackgroundColor(Color.argb(value, red, green, blue));
            }
        });

        hideAnimator = ValueAnimator.ofInt(alpha, 0);
        hideAnimator.setDuration(ANIMATION_DURATION);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                menuBackground.setBackgroundColor(Color.argb(value, red, green, blue));
                // value is an int, so the background is hidden only when alpha reaches 0 at the
                // end of the fade.
                if (value < 0.01F) {
                    menuBackground.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void onBackgroundClick(View view) {
        floatingMenu.close(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        floatingMenu = (FloatingActionMenu) findViewById(R.id.fm_menu);
        menuBackground = findViewById(R.id.view_menu_bg);
        menuBackground.setOnClickListener(view -> onBackgroundClick(view));
        // The menu id is required, and inflation fails at once without it.
        if (floatingMenu == null) {
            throw new RuntimeException("FloatingActionMenu's id must be fm_menu!");
        }
        floatingMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {

            @Override
            public void onMenuShowChange(boolean show) {
                // Fades the dimmed background in when the menu shows and out when it hides.
                if (show) {
                    showAnimator.start();
                } else {
                    hideAnimator.start();
                }
            }

            @Override
            public void onMenuToggled(boolean opened) {
                if (sensorListener != null) {
                    sensorListener.onSensorChanged(opened);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take over the gesture once it detects a drag on a child it can capture.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consuming keeps the rest of the gesture coming to this layout, so the helper sees
        // every move and the release.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setSensorListener(SensorListener onSensorListener) {
        this.sensorListener = onSensorListener;
    }

    public interface SensorListener {
        void onSensorChanged(boolean opened);
    }
}
