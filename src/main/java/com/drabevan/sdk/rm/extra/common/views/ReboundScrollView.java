package com.drabevan.sdk.rm.extra.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Real back bounds
 */

@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class ReboundScrollView extends NestedScrollView {
    public static final String TAG = "ReboundScrollView";

    // Content moves 0.2 of the finger travel. For example, a 100px drag shifts it 20px.
    public static final float PULL_RATIO = 0.2f;  // Pull the pull ratio while moving the finger

    // The duration of the animation after the finger is released
    public final static int ANIM_DURATION = 300;

    // Set from the first child in onFinishInflate. A view built in code without inflation leaves
    // it null, and touch handling then skips the rebound.
    public View contentView;   // The first child control in the slide control

    public Rect originalRect = new Rect(); // Record the original position of the subcontrol

    public boolean canPullDown = false;    // Can slide down

    public boolean canPullUp = false;     // Can be moved up

    public boolean translated = false;     // Is there any shift

    public float touchDownY;

    public CoordinatorLayout.Behavior behavior;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Animates from the displaced top back to the original top, then immediately lays the child
    // out at the original rect. The animation only draws the transition.
    public final void boundBack() {
        if (!translated) {
            return;
        }

        // Start an animation to execute the animation back to the initial position
        Animation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        anim.setDuration(ANIM_DURATION);
        contentView.startAnimation(anim);

        // Set the layout returned to the initial position
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);

        // Reset the initial values of the pull-down, pull-up, and pull-out judgment flags
        canPullDown = false;
        canPullUp = false;
        translated = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // If the push-pull operation exceeds the range of ScrollView
        if (ev.getY() >= getHeight() || ev.getY() <= 0) {
            if (translated) {
                // Indicates that it has been translated, then the animation should be returned
                // Immediately while simulating the behavior of the finger leaving the touch screen
                // Without waiting for the push-pull motion event to be passed by the system
                boundBack();
            }
            return true;

        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                boundBack();
                break;
            case MotionEvent.ACTION_DOWN:
                // Save the original data
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();

                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If neither direction was available at DOWN, the flags are re-sampled on each
                // move. A scroll that reaches an edge mid-gesture then starts pulling from that
                // point.
                if (canPullDown || canPullUp) {
                    // While pulling the action, subtract the position of the child view
                    // to move its position, achieve the push-pull effect
                    int deltaY = (int) (ev.getY() - touchDownY);

                    // The occurrence of pulling action requires that when you slide it down,
                    // the slide is placed in the pull up mode, or when you slide up
                    // and put it in the slide down mode
                    boolean doTranslate = (canPullDown && deltaY > 0)
                            || (canPullUp && deltaY < 0)
                            || (canPullUp && canPullDown);

                    if (doTranslate) {
                        // Move layout
                        int offset = (int) (deltaY * PULL_RATIO);
                        contentView.layout(originalRect.left, originalRect.top + offset,
                                originalRect.right, originalRect.bottom + offset);
                        translated = true;
                    }
                } else {
                    touchDownY = ev.getY();
                    // Detect if you can slide down
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Detect if you can slide down
     */
    public final boolean isCanPullDown() {
        // True at the top, or when the content is shorter than the viewport.
        return getScrollY() == 0
                || contentView.getHeight() < getScrollY() + getHeight();
    }

    /**
     * Detect if you can slide up
     */
    public final boolean isCanPullUp() {
        // True at the bottom. For example, with content 1500, viewport 600 and scrollY 900, 1500
        // <= 1500 holds.
        return contentView.getHeight() <= getScrollY() + getHeight();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (contentView == null) {
            return;
        }
        // Record the layout of the initial position as the initial position
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                contentView.getBottom());

        if (behavior == null) {
            if (getParent() instanceof CoordinatorLayout) {
            }
        }
    }
}
