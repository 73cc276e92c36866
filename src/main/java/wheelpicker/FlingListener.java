/*
 * Passes the vertical velocity of a fling to WheelView.scrollBy; horizontal velocity is ignored.
 */
package wheelpicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public FlingListener(WheelView wheelview) {
        wheelView = wheelview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        // Returning true marks the fling as handled.
        return true;
    }
}
