/*
 * Makes each item of a vertical list slide sideways to reveal a menu, which is the item's second
 * child, by scrolling the item view itself. onInterceptTouchEvent records the touched item on
 * ACTION_DOWN and measures its menu. It claims the gesture once horizontal movement or speed
 * dominates. onTouchEvent then drags the item's scrollX within 0..menuWidth, and on release
 * animates it fully open or closed. The shared scroller drives the current item, while items
 * closing after another was touched get their own Scroller in a map, and computeScroll advances
 * both each frame. The layout manager is cast to LinearLayoutManager throughout.
 */
package com.drabevan.ir.common.ui.slideList;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @Description: 可侧滑显示菜单的recycleview
 */
public class LumiIrSlideRecyclerView extends RecyclerView {

    /**
     * Returned by pointToPosition when no visible child contains the point.
     */
    public static final int NO_POSITION = -1;

    /**
     * Horizontal speed above which a move counts as a slide and a release snaps fully open or
     * closed, whatever the distance.
     */
    public static final int MIN_FLING_VELOCITY = 600; // pixels per second
    /**
     * Marks menuWidth as unusable: set when the touched item lacks exactly two children and after
     * every release, so drags do not move the item.
     */
    public static final int INVALID_MENU_POSITION = -1;
    /**
     * Adapter position of the item under the last ACTION_DOWN, or NO_POSITION when there is none
     * or after a release.
     */
    public int touchedPosition;


    /**
     * Item driven by the shared scroller; it stays set after release, so a later touch elsewhere
     * can close its menu.
     */
    public ViewGroup currentItemView;

    public float lastX;
    public float downX;
    public float downY;
    public int touchSlop;

    public Scroller scroller;
    public VelocityTracker velocityTracker;
    /**
     * Close animations of items that lost focus; entries are removed when finished or when the
     * view detaches.
     */
    public Map<View, Scroller> scrollers = new HashMap<>();

    public Rect hitRect;

    /**
     * True only after interception decided the gesture is a horizontal slide; otherwise
     * onTouchEvent passes events to the base class.
     */
    public boolean isSliding;
    public int menuWidth;

    public boolean slideEnabled = true;

    public boolean interceptEnabled = true;

    public LumiIrSlideRecyclerView(Context context) {
        this(context, null);
    }

    public LumiIrSlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LumiIrSlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled to screen density, so the slide threshold is the same physical distance on every
        // device.
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        // A recycled view is returned to scrollX 0 with its animation stopped, so it is not reused
        // half open.
        if (scrollers.get(child) != null) {
            if (scrollers.get(child).computeScrollOffset()) {
                scrollers.get(child).abortAnimation();
            }
            child.scrollTo(0, 0);
            scrollers.remove(child);
        }
        super.onChildDetachedFromWindow(child);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the current item from the shared scroller, then the closing items from
        // the map, and keeps redrawing while either is still moving.
        boolean updated = false;
        if (scroller.computeScrollOffset()) {
            currentItemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            updated = true;
        }
        // updateScrollers is the left operand so it runs every frame, even when the shared
        // scroller already moved something.
        updated = updateScrollers(true) || updated;
        if (updated) {
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        obtainVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch freezes any running open or close animation where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                downX = x;
                downY = y;
                touchedPosition = pointToPosition((int) x, (int) y);
                if (touchedPosition != NO_POSITION) {
                    ViewGroup oldItemView = currentItemView;
                    // The child index is the adapter position minus the first visible position,
                    // the inverse of pointToPosition's mapping.
                    View viewItem = getChildAt(touchedPosition -
                            ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());

                    if (viewItem instanceof ViewGroup) {
                        currentItemView = (ViewGroup) viewItem;
                    } else {
                        // Items that are not ViewGroups cannot slide; they intercept only like a
                        // plain list, and only while no menu is open.
                        return isMenuClosed() && super.onInterceptTouchEvent(ev);
                    }
                    // Touching another item while the old one is open starts closing the old item
                    // (scrollX 120 animates by -120 to 0). The running scroller is handed to the
                    // map and a fresh one is created, so the old item finishes on its own.
                    if (oldItemView != null && currentItemView != oldItemView
                            && oldItemView.getScrollX() != 0) {
                        int oldScrollX = oldItemView.getScrollX();
                        if (scrollers.get(oldItemView) != null) {
                            scrollers.get(oldItemView).abortAnimation();
                        }
                        scroller.startScroll(oldScrollX, 0, -oldScrollX, 0);
                        scrollers.put(oldItemView, scroller);
                        scroller = new Scroller(oldItemView.getContext());
                        invalidate();
                    }
                    // Recomputed on every down: false when the touched item directly holds another
                    // slide list, which overrides setInterceptTouchEnabled so the inner list gets
                    // the swipe.
                    interceptEnabled = !hasNestedRecyclerView();

                    // Only items with exactly two children, content plus menu, get a real menu
                    // width.
                    if (currentItemView.getChildCount() == 2) {
                        menuWidth = getMenuLayoutWidth();
                    } else {
                        menuWidth = INVALID_MENU_POSITION;
                    }
                } else if (scroller != null && currentItemView != null) {
                    if (!scroller.isFinished()) {
                        return interceptEnabled;
                    }
                    int currentScrollX = currentItemView.getScrollX();
                    if (currentScrollX != 0) {
                        scroller.startScroll(currentScrollX, 0, -currentScrollX, 0);
                        return interceptEnabled;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocity();
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second, comparable with MIN_FLING_VELOCITY.
                velocityTracker.computeCurrentVelocity(1000);
                float velX = velocityTracker.getXVelocity();
                float velY = velocityTracker.getYVelocity();
                // && binds tighter than ||. A fast, mostly horizontal fling, or horizontal travel
                // of at least touchSlop that exceeds vertical travel, is a slide. For example, 20
                // px across and 5 px down with a slop of 16 qualifies.
                if (Math.abs(velX) > MIN_FLING_VELOCITY && Math.abs(velX) > Math.abs(velY)
                        || Math.abs(x - downX) >= touchSlop && Math.abs(x - downX)
                        > Math.abs(y - downY)) {
                    isSliding = interceptEnabled;
                    return isSliding;
                }
                break;
        }
        // While the current menu is open this returns false, so the list cannot start a vertical
        // scroll; otherwise the base class decides.
        return isMenuClosed() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not a slide, so the tracker is released and the list scrolls normally.
        if (!isSliding || touchedPosition == NO_POSITION) {
            releaseVelocity();
            return super.onTouchEvent(ev);
        }
        float x = ev.getX();
        obtainVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (slideEnabled && menuWidth != INVALID_MENU_POSITION) {
                    // New scroll equals old scroll plus leftward finger travel. For example,
                    // scrollX 40 with lastX 300 and x 280 gives 60, then it is clamped to
                    // 0..menuWidth.
                    float dx = currentItemView.getScrollX() + lastX - x;
                    if (dx > menuWidth) {
                        dx = menuWidth;
                    }
                    if (dx < 0) {
                        dx = 0;
                    }
                    currentItemView.scrollTo((int) dx, 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (slideEnabled && menuWidth != INVALID_MENU_POSITION) {
                    int currentScrollX = currentItemView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    float velX = velocityTracker.getXVelocity();
                    // A negative velocity means the finger moved left, so the menu opens fully.
                    // The duration in ms equals the remaining distance in px, e.g. menuWidth 200
                    // from scrollX 50 takes 150.
                    if (velX < -MIN_FLING_VELOCITY) {
                        scroller.startScroll(currentScrollX, 0, menuWidth - currentScrollX, 0,
                                Math.abs(menuWidth - currentScrollX));
                    } else if (velX >= MIN_FLING_VELOCITY) {
                        scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
                    } else {
                        // Slow release snaps by position: with menuWidth 200, scrollX 100 opens
                        // and 99 closes with the Scroller's default duration.
                        if (currentScrollX >= menuWidth / 2) {
                            scroller.startScroll(currentScrollX, 0, menuWidth - currentScrollX, 0,
                                    Math.abs(menuWidth - currentScrollX));
                        } else {
                            scroller.startScroll(currentScrollX, 0, -currentScrollX, 0);
                        }
                    }
                    postInvalidate();
                }
                // Per-gesture state is cleared, so the next gesture must pass interception again.
                menuWidth = INVALID_MENU_POSITION;
                isSliding = false;
                touchedPosition = NO_POSITION;
                releaseVelocity();
                break;
        }
        // Consumes every event while sliding, so the base class never scrolls mid-slide.
        return true;
    }

    /**
     * @param x 触摸点所在x坐标
     * @param y 触摸点所在y坐标
     * @return 触摸所在位置adapter的position
     */
    public int pointToPosition(int x, int y) {
        // Children are scanned last to first so the topmost drawn child wins on overlap. The Rect
        // is allocated once and reused on every touch.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstVisiblePosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    /**
     * Snaps only the current item shut with no animation; items still closing in the map are
     * untouched.
     */
    public void closeMenu() {
        if (currentItemView != null && currentItemView.getScrollX() != 0) {
            currentItemView.scrollTo(0, 0);
        }
    }

    /**
     * True when no item was touched yet or the current item sits at scrollX 0.
     */
    public boolean isMenuClosed() {
        return currentItemView == null || currentItemView.getScrollX() == 0;
    }

    /**
     * Starts animating the current item closed and returns false. It returns true only when the
     * current item and every mapped view are already at scrollX 0, so callers can retry until it
     * does.
     */
    public boolean tryCloseMenus() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (currentItemView != null && currentItemView.getScrollX() != 0) {
            int oldScrollX = currentItemView.getScrollX();
            scroller.startScroll(oldScrollX, 0, -oldScrollX, 0);
            invalidate();
            return false;
        }
        for (View view : scrollers.keySet()) {
            if (view.getScrollX() != 0) {
                return false;
            }
        }
        return true;
    }

    // 检查是否有嵌套的RecyclerView
    public final boolean hasNestedRecyclerView() {
        // Only direct children are checked; a slide list nested deeper is not found.
        for (int i = 0; i < currentItemView.getChildCount(); i++) {
            if (currentItemView.getChildAt(i) instanceof LumiIrSlideRecyclerView) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 是否仍有正在滚动的scroller
     */
    private boolean updateScrollers(boolean animating) {
        boolean updated = false;
        // An explicit iterator lets finished scrollers be removed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<View> iterator = scrollers.keySet().iterator(); iterator.hasNext(); ) {
            View view = iterator.next();
            if (scrollers.get(view).computeScrollOffset()) {
                view.scrollTo(scrollers.get(view).getCurrX(), scrollers.get(view).getCurrY());
                updated = true;
            } else {
                iterator.remove();
            }
        }
        return updated;
    }

    private int getMenuLayoutWidth() {
        // The menu is child index 1. For a ViewGroup menu the width is the sum of its visible
        // children's measured widths (90 and 120 with a hidden third give 210), and 0 if the menu
        // itself is hidden.
        View view = currentItemView.getChildAt(1);
        if (view instanceof ViewGroup) {
            ViewGroup menuLayout = (ViewGroup) view;
            if (menuLayout.getVisibility() != VISIBLE) {
                return 0;
            }
            int sumWidth = 0;
            for (int i = 0; i < menuLayout.getChildCount(); i++) {
                View childMenu = menuLayout.getChildAt(i);
                if (childMenu.getVisibility() == VISIBLE) {
                    sumWidth += childMenu.getMeasuredWidth();
                }
            }
            return sumWidth;
        } else {
            return view.getMeasuredWidth();
        }
    }

    private void obtainVelocity(MotionEvent event) {
        // Created lazily and fed every event from both the intercept and touch paths.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        // After recycling, the field is nulled so the next obtainVelocity gets a fresh tracker.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setInterceptTouchEnabled(boolean interceptTouchEnabled) {
        this.interceptEnabled = interceptTouchEnabled;
    }

    public void setSlideEnable(boolean enableSlide) {
        // When false, gestures are still intercepted but the item does not move and release starts
        // no animation.
        this.slideEnabled = enableSlide; //是否允许侧滑
    }
}
