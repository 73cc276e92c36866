package player.timebar;

/**
 * @ClassName TimeBarListener
 * @Description 监听时间条拖动
 */
public interface TimeBarListener {
    /**
     * Default no-op, so implementers override it only if they need click callbacks.
     */
    default void onTimeBarClick(long position){
    }

    /**
     * 显示当前时间给用户
     * @param fromUser 用户操作
     * @param position 当前时间戳
     */
    void onDragTimeBar(boolean fromUser, long position);

    /**
     * 操作已经结束
     * @param position 结束时刻的时间戳
     */
    void onDragTimeBarFinish(long position);

    /**
     * 手指在触控区按下时回调
     */
    void onTimeBarActionDown();

    /**
     * 手指脱离触控区时回调
     */
    void onTimeBarActionUp();
}
