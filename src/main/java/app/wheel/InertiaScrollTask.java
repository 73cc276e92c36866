/*
 * Timer task that carries a fling on a wheel view. Each run moves the scroll by velocity / 100,
 * bounces at the ends of a non-looping wheel, decays the speed by 20 toward zero and posts message
 * 1000. Once the speed is within 20 it calls cancelFuture and posts 2000 instead.
 */
package app.wheel;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

public final class InertiaScrollTask extends TimerTask {

    public float velocity; //当前速度，Integer.MAX_VALUE 表示尚未初始化
    public final WheelView wheelView;
    public final float initialVelocity; //手指松开时的初始速度

    public InertiaScrollTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // The first run clamps the fling speed to plus or minus 2000, so 3500 becomes 2000.
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                velocity = initialVelocity > 0 ? 2000F : -2000F;
            } else {
                velocity = initialVelocity;
            }
        }

        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Velocity 2000 moves 20 pixels per run; decaying by 20 each time gives 99 moving runs
        // before the stop.
        int y = (int) (velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - y);
        //判断滚动的范围边界值，到边界后要回弹
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;    //顶部0位置
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight; //底部0位置
            // Within a quarter item of either end, that bound becomes the position held before
            // this run, so the checks below snap back to it.
            double v = wheelView.getTotalScrollY() - itemHeight * 0.25;
            if (v < top) {
                top = wheelView.getTotalScrollY() + y;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + y;
            }
            //top和bottom是滚动的最大，最小范围（不一定是滚到上底允许范围时的时候的值）。
            if (wheelView.getTotalScrollY() <= top) {   //滚动到顶部，以正速度回弹
                // At a bound the speed becomes plus or minus 40. The decay below cuts it to 20, so
                // the next run stops.
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) { //滚动到底部，以负速度回弹
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }

        //速度每次向0衰减20f
        if (velocity < 0F) {
            velocity += 20F;
        } else {
            velocity -= 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
