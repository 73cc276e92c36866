/*
 * Animates a fling one timer tick at a time. Each tick moves WheelView's totalScrollY by a
 * hundredth of the current velocity, eases the velocity 20 toward zero and sends 1000 to the
 * view's handler. At a speed of 20 or below it cancels the timer and sends 2000 instead, and a
 * wheel that does not loop is held between its first and last item.
 */
package app.wheel3;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

/**
 * Timer to smoothly scroll WheelView when flinging
 */
public final class SmoothScrollTask extends TimerTask {

    public final WheelView wheelView;
    public final float initialVelocity;
    public float currentVelocity = 2147483647.0F;

    public SmoothScrollTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
    }

    final public void run() {

        // Integer.MAX_VALUE as a float marks an unset velocity. The first tick caps it at ±2000,
        // so 3000 becomes 2000, which takes 99 ticks of 20 to reach the stop at 20.
        if (currentVelocity == 2147483647.0F) {
            if (Math.abs(initialVelocity) > 2000.0F) {
                currentVelocity = initialVelocity <= 0.0F ? -2000.0F : 2000.0F;
            } else {
                currentVelocity = initialVelocity;
            }
        }

        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20.0F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        int shit = (int) ((float) (currentVelocity / 100.0F));
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - (float) shit);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = ((float) wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            double threshold = (double) itemHeight * 0.25D;

            // Within a quarter item of an end, that end's limit becomes the position before this
            // tick, so a move toward that end is undone below.
            if ((double) wheelView.getTotalScrollY() - threshold < top) {
                top = wheelView.getTotalScrollY() + (float) shit;
            } else if ((double) wheelView.getTotalScrollY() + threshold > bottom) {
                bottom = wheelView.getTotalScrollY() + (float) shit;
            }

            if (wheelView.getTotalScrollY() <= top) {
                // The ±40 set here drops to ±20 through the decay later in this same tick, so the
                // next tick ends the animation.
                currentVelocity = 40.0F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40.0F;
            }

        }

        if(currentVelocity < 0.0F){
            currentVelocity += 20.0F;
        }else{
            currentVelocity -= 20.0F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);

    }
}
