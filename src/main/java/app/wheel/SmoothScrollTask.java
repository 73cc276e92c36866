/*
 * Timer task that eases a wheel view through a given offset. Each run scrolls a tenth of what
 * remains, at least one pixel, and posts message 1000. Once one pixel or less remains, it calls
 * cancelFuture and posts 3000. On a non-looping wheel, a step that reaches either end is undone
 * and the task stops.
 */
package app.wheel;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

    public int realTotalOffset; //Integer.MAX_VALUE 表示尚未初始化
    public int realOffset;
    public final WheelView wheelView;
    public int initReturn;

    public SmoothScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.initReturn = offset;
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        // The sentinel makes the first run load the requested offset.
        if (realTotalOffset == Integer.MAX_VALUE) {
            realTotalOffset = initReturn;
        }
        //把要滚动的范围细分成10步,每一步执行一次滚动,
        realOffset = (int) ((float) realTotalOffset * 0.1F);
        // 一步的距离就是滚动偏移值,若总偏移在十分之一像素(一像素大约正好是1,)
        //内,我们就强制让它为1 ,就是说把剩下这么一点滚动完就好了（有"吸附"到某个位置的感觉）
        if (realOffset == 0) {
            // Remainders under 10 pixels round to a zero step, so a one-pixel step in the same
            // direction is used instead.
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }
        // Example: offset 50 steps 5, 4, 4, 3 and so on, leaving 45, 41, 37, 34, and the task
        // stops once one pixel or less remains.
        if (Math.abs(realTotalOffset) <= 1) {
            //滚动范围不大于1；
            wheelView.cancelFuture();  //停止定时器
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            //执行滚动相关逻辑
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + realOffset);

            //如果阻塞移动，则限制滚动范围
            if (!wheelView.isLoop()) {
                //滚动项之间的间距
                float itemHeight = wheelView.getItemHeight();
                //表示从第一项滚动到中间项时的距离
                float top = (-wheelView.getInitPosition()) * itemHeight;
                //最后一项在中间时的距离
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                //如果滚动到顶部或底部，就复位
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    // Undoing the step keeps the view inside the bound, and the rest of the offset
                    // is dropped.
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - realOffset);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            //刷新界面,重新绘制
            wheelView.getHandler().sendEmptyMessage(1000);
            // Only applied steps reduce the remainder, after the refresh message is posted.
            realTotalOffset -= realOffset;
        }
    }
}
