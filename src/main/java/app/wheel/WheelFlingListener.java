/*
 * Gesture listener that passes a fling's vertical velocity to the wheel view's scrollBy and
 * consumes the event; the horizontal velocity is ignored.
 */
package app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

/**
 * 滑动监听
 *
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
