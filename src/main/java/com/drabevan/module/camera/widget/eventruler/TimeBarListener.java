/*
 * Callbacks for an event time bar: drag progress and drag end with media time, finger down and up,
 * and scrolling to the bottom or to the top.
 */
package com.drabevan.module.camera.widget.eventruler;

public interface TimeBarListener {
    void onDragTimeBar(long mediaTime,int timeAll,int timeValue,Object obj);
    void onDragTimeBarFinish(long mediaTime,int timeAll,Object obj);
    /**
     * 拖动事件轴时，用户手指按下
     */
    void onTimeBarActionDown();

    /**
     * 拖动事件轴时，用户手指抬起
     */
    void onTimeBarActionUp();
    void onScrolledTheBottomTs(long latestTs, int offsetTime, int nibbleOffset);
    /**
     * 滑动到时间轴的顶部
     */
    void onScrollToTop();
}
