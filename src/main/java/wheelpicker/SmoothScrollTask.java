/*
 * Timer task for inertial scrolling after a fling. Each tick moves the wheel by velocity/100
 * pixels against the sign of the velocity, and then brings the velocity 20 closer to zero. When
 * the velocity magnitude is 20 or less, it cancels the timer and posts message 2000.
 */
package wheelpicker;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

//惯性滚动
public final class SmoothScrollTask extends TimerTask {

    public final float initialVelocity;
    public final WheelView wheelView;
    /**
     * Integer.MAX_VALUE marks that the initial velocity has not yet been clamped.
     */
    public float currentVelocity;

    public SmoothScrollTask(WheelView recreate, float velocityY) {
        wheelView = recreate;
        initialVelocity = velocityY;
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            // Clamps to ±2000. Example: 3500 becomes 2000, which moves 20 px, then 1980 moves 19
            // px, and so on.
            if (Math.abs(initialVelocity) > 2000F)
                currentVelocity = (initialVelocity>0.0F)?2000F:-2000F;
            else
                currentVelocity = initialVelocity;
        }

        // Only the magnitude being above 20 keeps the scroll going.
        if (Math.abs(currentVelocity) < 0 || Math.abs(currentVelocity) > 20) {
            // Integer division cuts toward zero, so a velocity below 100 moves 0 px while it still
            // decays.
            int velocity = (int)(currentVelocity / 100.0F);

            float totalScrollY = wheelView.getTotalScrollY();
            wheelView.setTotalScrollY(totalScrollY - velocity);
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
                // Within a quarter item of an end, that limit becomes the position before this
                // step, so any further move past it is reverted.
                if (wheelView.getTotalScrollY() - itemHeight * 0.25D < top)
                    top = wheelView.getTotalScrollY() + velocity;
                else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                    bottom = wheelView.getTotalScrollY() + velocity;
                }

                // On hitting a limit, the position snaps to it and the velocity is set to ±40. The
                // decay below makes it ±20, so the next tick stops.
                if (wheelView.getTotalScrollY() <= top) {
                    currentVelocity = 40F;
                    wheelView.setTotalScrollY((int)top);
                } else if (wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY((int) bottom);
                    currentVelocity = -40F;
                }
            }

            // Decays toward zero from either sign, by 20 each tick.
            if (currentVelocity < 0.0F) {
                currentVelocity = currentVelocity + 20F;
            } else {
                currentVelocity = currentVelocity - 20F;
            }
            wheelView.getHandler().sendEmptyMessage(1000);
            return;
        } else {
            // Stops the timer before posting, so no tick runs after message 2000.
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
    }
}
