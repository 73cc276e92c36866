package media.stream;

import media.frame.MediaFrame;

/**
 * The type argument of getFrame and releaseFrame is an index into the implementation's queue list.
 * In FrameCacheController that is 0 audio, 1 video, 2 snapshot.
 */
public interface StreamController {
    /**
     * 缓冲中
     */
    int STATE_BUFFERING = 1;
    /**
     * 正在播放
     */
    int STATE_PLAYING = 2;

    void addEnabledListener(EnabledListener listener);

    void removeEnabledListener(EnabledListener listener);
    /**
     * 是否允许接收数据并使能视频、音频开关
     * @return
     */
    boolean isEnabled();

    /**
     * 设置数据回调监听器
     *
     * @param listener
     */
    void setDataListener(FrameReadyListener listener);

    void addStateListener(StateListener listener);

    /**
     * 设置当前状态
     *
     * @param state
     */
    void setState(int state);

    /**
     * 获取当前状态
     *
     * @return
     */
    int getState();

    /**
     * 获取长度
     *
     * @return
     */
    int getTrackCount();

    /**
     * 获取当前的编码帧率
     * @return
     */
    int getDecodedCount();
    /**
     * 添加帧
     *
     * @param pooledBuffer 帧
     */
    void addFrame(MediaFrame pooledBuffer);

    /**
     * 获取音视频帧
     * @param type  音视频标识
     * @return  帧对象
     */
    MediaFrame getFrame(int type);

    /**
     * 清空当前Cache的音视频帧
     * @param type  帧类型
     */
    void releaseFrame(int type);
    /**
     * 设置最大容量
     *
     * @param videoSize 视频容量大小
     * @param audioSize 音频容量大小
     */
    void setCapacity(int videoSize, int audioSize);

    void removeStateListener(StateListener listener);

    void release();

    /**
     * 清除所有缓存数据
     */
    void clearData();

    /**
     * 状态变化监听器
     */
    interface StateListener {
        /**
         * 控制器内容发生变化
         *
         * @param state
         */
        void onStateChanged(int state);
    }

    /**
     *  使能状态变化监听器
     */
    interface EnabledListener {
        /**
         * Receives the new value. AbstractStreamController calls it on the first setEnabled and
         * then only on a change.
         */
        void onEnabledChanged(boolean enabled);
    }
    /**
     *  帧数据回调事件
     */
    interface FrameReadyListener {
        /**
         * FrameCacheController passes frame.duplicate() here, not the instance held in its slot.
         */
        void onFrameReady(MediaFrame frame);
    }
}
