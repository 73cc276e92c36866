/*
 * Fades and shrinks one tagged ImageView as the app bar's nested scrolling moves it. On the first
 * layout the view is looked up once, and its on-screen top is recorded as the fully visible
 * position. Each later pre-scroll reads where the view now sits and maps that position to an alpha
 * and a scale.
 */
package com.evririo.melnovik.device.devicepage.replace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fades and shrinks the view tagged "alphaView" while the app bar scrolls.
 */
public class ScrollAlphaBehavior extends AppBarLayout.Behavior {

    public boolean pendingInit = true;

    public static final String ALPHA_VIEW_TAG = "alphaView";
    public ImageView alphaView;
    public float baseY;
    public float thresholdY;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean layout = super.onLayoutChild(parent, abl, layoutDirection);
        if (alphaView == null) {
            initAlphaView(abl);
        }
        return layout;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (alphaView != null) {
            int[] pos = new int[2];
            alphaView.getLocationInWindow(pos);
            // Worked example: baseY 500 and height 200 give thresholdY 470. A top at 485 yields
            // alpha (485-470)/30 = 0.5 and scale 1 - 0.5/4 = 0.875. The scale bottoms out at 0.75
            // once the top reaches 470.
            float alpha = (pos[1] - thresholdY) / (baseY - thresholdY);
            if (alpha > 1.0f) {
                alpha = 1.0f;
            } else if (alpha < 0) {
                alpha = 0f;
            }
            alphaView.setAlpha(alpha);
            float scale = 1.0f - (1.0f - alpha) / 4;
            alphaView.setScaleX(scale);
            alphaView.setScaleY(scale);
        }
        // The position is read before super applies this scroll step, so the effect reflects where
        // the view sat before the step.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public ScrollAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initAlphaView(AppBarLayout abl) {
        if (pendingInit) {
            pendingInit = false;
            alphaView = abl.findViewWithTag(ALPHA_VIEW_TAG);
            int[] pos = new int[2];
            alphaView.getLocationInWindow(pos);
            baseY = pos[1];
            thresholdY = baseY - (float) alphaView.getHeight() * 0.15f;
        }
    }
}
