/*
 * Feeds the vertical velocity of each fling into WheelView.scrollBy and consumes the gesture by
 * returning true; the horizontal velocity and the two motion events are ignored.
 */
package app.wheel3;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

/**
 * Gesture listener
 */
public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public FlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    final public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }

}
