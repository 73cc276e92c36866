package com.drabevan.module.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells its listener when a finger goes down on it (true) and when the last one
 * is lifted or the touch is cancelled (false), before its children get the touch. The camera pages
 * keep their control bars shown while the user touches them.
 */
public class DetectTouchFrameLayout extends FrameLayout {
    public interface OnDispatchTouchListener {
        void onDispatchTouch(boolean touching);
    }

    private OnDispatchTouchListener onDispatchTouchListener;

    public DetectTouchFrameLayout(Context context) {
        super(context);
    }

    public DetectTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
        onDispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onDispatchTouchListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onDispatchTouchListener.onDispatchTouch(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onDispatchTouchListener.onDispatchTouch(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
