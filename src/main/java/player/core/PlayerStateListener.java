package player.core;

/**
 * 播放状态回调
 */

public interface PlayerStateListener {

    /**
     * 启动
     */
    void onStart();

    /**
     * 停止
     */
    void onStop();

    /**
     * 错误
     */
    void onError();

}
