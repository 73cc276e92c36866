package com.drabevan.rm.ui.common.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for tappable items.
 */
public final class RMUIAnimUtils {

    private static final float PRESSED_SCALE = 0.95f;
    private static final long DURATION = 100;

    private RMUIAnimUtils() {
    }

    /**
     * Shrinks the view a little while it is pressed; the touch still reaches its click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void bindClickAnim(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
