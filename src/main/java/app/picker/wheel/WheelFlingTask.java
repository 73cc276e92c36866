/*
 * Timer task that animates a wheel fling. Each run moves the wheel's total scroll by one hundredth
 * of the current velocity, slows the velocity by 20 toward zero and posts handler message 1000.
 * When the speed is 20 or less, it cancels the scheduled future and posts message 2000 instead.
 * Without looping, it bounces off the first and last items.
 */
package app.picker.wheel;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    public float velocity;
    public final WheelView wheelView;
    public final float initialVelocity;

    public WheelFlingTask(WheelView wheelView, float velocityX) {
        this.wheelView = wheelView;
        initialVelocity = velocityX;
        // Integer.MAX_VALUE marks that the first run has not yet set the real starting velocity.
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            final float initial = initialVelocity;
            // The starting speed is capped at 2000 in either direction; for example, -3500 becomes
            // -2000, which moves 20 px on the first run.
            if (Math.abs(initial) > 2000.0f) {
                final float clamped;
                if (initial > 0.0f) {
                    clamped = 2000.0f;
                } else {
                    clamped = -2000.0f;
                }
                this.velocity = clamped;
            } else {
                this.velocity = initialVelocity;
            }
        }
        if (Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        final int dy = (int) (this.velocity / 100.0f);
        WheelView wheelView = this.wheelView;
        // Scrolling moves against the velocity sign: a positive velocity lowers totalScrollY.
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - dy);
        if (!this.wheelView.isLoop()) {
            final float itemHeight = this.wheelView.getItemHeight();
            // The bounds place the first item at minScrollY and the last at maxScrollY, relative
            // to the initial position. For example, 10 items, init position 3 and height 50 give
            // -150 and 300.
            float minScrollY = (-this.wheelView.getInitPosition()) * itemHeight;
            float maxScrollY = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
            final double currentScrollY = this.wheelView.getTotalScrollY();
            final double tolerance = 0.25 * itemHeight;
            // 非循环模式下越过边界时，以当前位置作为边界并反向回弹
            if (currentScrollY - tolerance < minScrollY) {
                // Within a quarter item of an edge, that edge moves to the position before this
                // step, so the clamp below sends the wheel back there.
                minScrollY = this.wheelView.getTotalScrollY() + dy;
            } else if (this.wheelView.getTotalScrollY() + tolerance > maxScrollY) {
                maxScrollY = this.wheelView.getTotalScrollY() + dy;
            }
            if (this.wheelView.getTotalScrollY() <= minScrollY) {
                // A velocity of 40 minus the 20 taken at the end of this run leaves 20, so the
                // next run stops without moving.
                this.velocity = 40.0f;
                this.wheelView.setTotalScrollY((int)minScrollY);
            }
            else if (this.wheelView.getTotalScrollY() >= maxScrollY) {
                this.wheelView.setTotalScrollY((int)maxScrollY);
                this.velocity = -40.0f;
            }
        }
        if (this.velocity < 0.0f) {
            this.velocity += 20.0f;
        }
        else {
            this.velocity -= 20.0f;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
