/*
 * Timer task that moves the wheel back to rest by a fixed offset, one tenth of what remains on
 * each tick. It stops when at most one pixel remains, or at either end when the wheel does not
 * loop.
 */
package wheelpicker;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

//滚动
public final class ScrollTask extends TimerTask {

    public final WheelView wheelView;
    public int step;
    /**
     * Integer.MAX_VALUE is a marker meaning the first run has not yet copied initialOffset.
     */
    public int remainingOffset;
    public int initialOffset;

    public ScrollTask(WheelView recreate, int totalScrollY) {
        wheelView = recreate;
        this.initialOffset = totalScrollY;
        remainingOffset = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (remainingOffset == Integer.MAX_VALUE) {
            remainingOffset = initialOffset;
        }

        // The step is cut toward zero and kept at least ±1. Example: 25 gives steps 2, 2, 2 (23,
        // 21, 19 left), and at 9 the step becomes 1.
        step = (int) ((float) this.remainingOffset * 0.1F);
        if (step == 0) {
            if (this.remainingOffset < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        // Finishes by cancelling the timer and posting message 3000 before any move happens on
        // this tick.
        if (Math.abs(remainingOffset) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        } 

        //滚动显示数据
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
            // The non-looping limits are measured from the start item: top is
            // -initPosition×itemHeight, and bottom is (count-1-initPosition)×itemHeight. A step
            // that reaches either one is undone before stopping.
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        //手动不断发送消息，更新UI,使滚动效果显示出来
        wheelView.getHandler().sendEmptyMessage(1000);
        // Reduced only after a successful step, so the loop moves toward the ±1 stop condition.
        remainingOffset -= step;
    }
}
