/*
 * Timer task that eases the wheel by a given pixel offset. Each run moves one tenth of the
 * remaining distance, at least one pixel, and posts message 1000. It stops with message 3000 once
 * one pixel or less is left, or, without looping, when a step reaches the first or last item's
 * bound.
 */
package app.picker.wheel;

import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.TimerTask;

public final class WheelSnapTask extends TimerTask {
    public int offset;
    public int distance;
    public int step;
    public final WheelView wheelView;

    public WheelSnapTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.offset = offset;
        // Integer.MAX_VALUE marks that the first run should load offset as the remaining distance.
        this.distance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.distance == Integer.MAX_VALUE) {
            this.distance = this.offset;
        }
        // Truncation makes small distances move by ±1 per run. For example, an offset of 5 moves 1
        // px per run and stops with 1 px left, 4 px in all.
        int dy = (int)(this.distance * 0.1f);
        if ((this.step = dy) == 0) {
            if (this.distance < 0) {
                this.step = -1;
            }
            else {
                this.step = 1;
            }
        }
        if (Math.abs(this.distance) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        }
        else {
            final WheelView wheelView = this.wheelView;
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                final float itemHeight = this.wheelView.getItemHeight();
                final float minScrollY = (-this.wheelView.getInitPosition()) * itemHeight;
                dy = this.wheelView.getItemsCount() - 1;
                final float maxScrollY = (dy - this.wheelView.getInitPosition()) * itemHeight;
                if (this.wheelView.getTotalScrollY() <= minScrollY || this.wheelView.getTotalScrollY() >= maxScrollY) {
                    final WheelView wheelView2 = this.wheelView;
                    // The step that reached the edge is undone before stopping, so the wheel ends
                    // one step short of the bound.
                    wheelView2.setTotalScrollY(wheelView2.getTotalScrollY() - this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheelView.getHandler().sendEmptyMessage(1000);
            this.distance -= this.step;
        }
    }
}
