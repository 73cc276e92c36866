/*
 * Forwards fling gestures to the wheel. Only the vertical velocity goes to scrollBy, and returning
 * true marks the fling as handled.
 */
package app.picker.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
