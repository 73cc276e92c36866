/*
 * Shows content in a draggable floating overlay window 250 dp wide with a height of -2. The
 * constructor's offsets set the starting position. After that, offsetX and offsetY are reused as
 * the finger's offset inside the view: onInterceptTouchEvent records them on touch-down, and
 * onTouchEvent subtracts them to place the window.
 */
package com.drabevan.module.camera.floatui;

import utils.ScreenSizeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drabevan.module.player.R;

@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public int touchDownX;
    public int touchDownY;
    public int offsetX;
    public int offsetY;

    public FloatView(@NonNull Context context, int offsetX, int offsetY) {
        super(context);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        init();
    }

    public boolean showInWindow() {
        WindowManager windowManager = this.windowManager;
        // Returns false when there is no window manager or the view is already attached, so the
        // view is never added twice.
        if (windowManager == null || isAttachedToWindow()) {
            return false;
        }
        windowManager.addView(this, this.layoutParams);
        return true;
    }

    public final void init() {
        initWindow();
    }

    public final void initWindow() {
        this.windowManager = ScreenSizeUtils.getWindowManager(getContext().getApplicationContext());
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.type = 2038;
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.format = -3;
        layoutParams.flags = 8;
        layoutParams.windowAnimations = R.style.camera_player_FloatWindowAnimation;
        layoutParams.gravity = 8388659;
        // The starting position comes from the constructor offsets, and nothing clamps it to the
        // screen.
        layoutParams.width = ScreenSizeUtils.dp2px(getContext(), 250.0f);
        this.layoutParams.height = -2;
        this.layoutParams.x = this.offsetX;
        this.layoutParams.y = this.offsetY;
    }

    public boolean hideFromWindow() {
        WindowManager windowManager = this.windowManager;
        // Removes the view only when it is attached, and reports false otherwise.
        if (windowManager == null || !isAttachedToWindow()) {
            return false;
        }
        windowManager.removeViewImmediate(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        // Compares the unmasked action value.
        switch (event.getAction()) {
            // Action 0 records the raw down point and the finger's offset inside the view, with
            // the status bar height added to Y.
            case 0:
                this.touchDownX = (int) event.getRawX();
                this.touchDownY = (int) event.getRawY();
                this.offsetX = (int) event.getX();
                this.offsetY = (int) (event.getY() + ScreenSizeUtils.getStatusBarHeight(getContext()));
                break;
            // Intercepts once the movement passes the touch slop on either axis, so later events
            // go to onTouchEvent.
            case 2:
                float dx = Math.abs(event.getRawX() - this.touchDownX);
                float dy = Math.abs(event.getRawY() - this.touchDownY);
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() || dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    intercept = true;
                    break;
                }
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case 2:
                // The window origin is the raw finger position minus the down offset, so raw (300,
                // 700) with an offset of (20, 90) gives (280, 610); the result is not clamped.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                this.layoutParams.x = x - this.offsetX;
                this.layoutParams.y = y - this.offsetY;
                this.windowManager.updateViewLayout(this, this.layoutParams);
                break;
        }
        return super.onTouchEvent(event);
    }
}
