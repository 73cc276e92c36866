package widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 缩放平移控制器接口
 */
public interface ZoomPanController {

    /**
     * These are plain int codes. Nothing in this interface checks that a value passed or returned
     * is one of them.
     */
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    /**
     * DIRECTION_NONE shares the value 0 with STATE_IDLE, so the number alone does not tell which
     * set it came from.
     */
    int DIRECTION_NONE = 0;
    int DIRECTION_HORIZONTAL = 1;
    int DIRECTION_VERTICAL = 2;

    /**
     * 停止当前正在进行的动画
     */
    void stopAnimation();

    /**
     * 重置到初始状态
     */
    void reset();

    /**
     * 放大到指定比例
     * @param newZoom 目标缩放比例
     * @param center 是否以中心点为基准缩放
     */
    void zoomIn(float newZoom, boolean center);
    
    /**
     * 缩小到指定比例
     * @param newZoom 目标缩放比例
     * @param center 是否以中心点为基准缩放
     */
    void zoomOut(float newZoom, boolean center);
    
    /**
     * 按指定重力方向缩放
     * @param newZoom 目标缩放比例
     * @param gravity 缩放的重力方向
     */
    void zoomToGravity(float newZoom, int gravity);

    /**
     * 在指定坐标处进行缩放操作
     * @param newZoom 目标缩放比例
     * @param x 缩放中心的X坐标
     * @param y 缩放中心的Y坐标
     * @param animate 是否启用缩放动画效果
     */
    void zoomAt(float newZoom, float x, float y, boolean animate);

    /**
     * 在水平方向上平移
     * @param deltaX 水平方向的平移距离
     * @param animate 是否启用平移动画效果
     */
    void panHorizontal(float deltaX, boolean animate);

    /**
     * 获取当前的水平平移距离
     * @return 水平方向的平移距离
     */
    float getPanX();

    /**
     * 获取当前的垂直平移距离
     * @return 垂直方向的平移距离
     */
    float getPanY();

    /**
     * 获取实际的缩放比例
     * @return 当前的真实缩放比例
     */
    float getRealZoom();
    
    /**
     * 获取当前的缩放比例
     * @return 当前的缩放比例
     */
    float getZoom();

    /**
     * 获取缩放功能是否启用
     * @return 缩放功能的启用状态
     */
    boolean getZoomEnable();

    /**
     * 平移到指定坐标位置
     * @param x 目标的X坐标
     * @param y 目标的Y坐标
     * @param animate 是否启用平移动画效果
     */
    void panTo(float x, float y, boolean animate);

    /**
     * 直接滚动到指定坐标位置
     * @param x 目标的X坐标
     * @param y 目标的Y坐标
     */
    void scrollTo(int x, int y);

    /**
     * 按指定距离平移
     * @param dx X轴方向的平移距离
     * @param dy Y轴方向的平移距离
     * @param animate 是否启用平移动画效果
     */
    void panBy(float dx, float dy, boolean animate);

    /**
     * 根据重力方向进行缩放操作
     * @param newZoom 目标缩放比例
     * @param gravity 缩放的重力方向
     */
    void zoomByGravity(float newZoom, int gravity);

    /**
     * 设置动画的持续时间
     * @param duration 动画持续时间
     */
    void setAnimationDuration(long duration);

    /**
     * 设置是否允许水平方向的平移
     * @param enabled true表示允许，false表示禁止
     */
    void setHorizontalPanEnabled(boolean enabled);
    
    /**
     * 设置是否允许超出边界的缩放
     * @param allowOverPinch true表示允许超出边界缩放，false表示限制在边界内
     */
    void setOverPinchable(boolean allowOverPinch);

    /**
     * 设置是否允许水平方向过度滚动
     * @param enabled true表示允许水平过度滚动，false表示限制在边界内
     */
    void setOverScrollHorizontal(boolean enabled);

    /**
     * 设置是否允许垂直方向过度滚动
     * @param enabled true表示允许垂直过度滚动，false表示限制在边界内
     */
    void setOverScrollVertical(boolean enabled);

    /**
     * 设置是否允许垂直方向的平移
     * @param enabled true表示允许，false表示禁止
     */
    void setVerticalPanEnabled(boolean enabled);
    
    /**
     * 设置是否允许缩放操作
     * @param allow true表示允许缩放，false表示禁止
     */
    void setZoomEnabled(boolean allow);

    /**
     * These marker annotations have no members and SOURCE retention. They are dropped at compile
     * time and do not restrict any value on their own.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ScrollDirection {}

    @Retention(RetentionPolicy.SOURCE)
    @interface AnimationState {}

    @Retention(RetentionPolicy.SOURCE)
    @interface Alignment {}

    @Retention(RetentionPolicy.SOURCE)
    @interface Orientation {}

    @Retention(RetentionPolicy.SOURCE)
    @interface PanDirection {}

    @Retention(RetentionPolicy.SOURCE)
    @interface ZoomMode {}
}
