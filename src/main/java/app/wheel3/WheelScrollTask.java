/*
 * Moves WheelView's totalScrollY by initialVelocity pixels in shrinking steps, one per timer tick,
 * sending 1000 after each move. Each step is a tenth of what remains, but at least one pixel. When
 * one pixel or less remains, or a non-looping wheel would reach its first or last item, the timer
 * is cancelled and 3000 is sent.
 */
package app.wheel3;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

/**
 * Timer to scroll WheelView by a given offset in shrinking steps
 */
public final class WheelScrollTask extends TimerTask {

    public final WheelView wheelView;
    public int initialVelocity;
    public int velocity = Integer.MAX_VALUE;
    public int step = 0;

    public WheelScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
    }

    public final void run() {

        if (velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }

        // E.g. with 50 remaining the step is 5, leaving 45, then 4, leaving 41; once under 10
        // remain, the step is 1.
        step = (int) ((float) velocity * 0.1F);
        if (step == 0) {
            if (velocity < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = ((float) wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                // The step that reached the end is undone before stopping, so the wheel stays
                // inside its item range.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        wheelView.getHandler().sendEmptyMessage(1000);
        velocity -= step;

    }
}
