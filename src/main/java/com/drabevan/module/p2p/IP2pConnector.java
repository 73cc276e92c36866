/*
 * Contract for a peer-to-peer connector. It lets callers start and stop a two-way recorded-audio
 * session with status reported through RespondCallback, push pooled audio buffers while sending,
 * and observe the recording date list.
 */
package com.drabevan.module.p2p;

import androidx.lifecycle.LiveData;

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;

import media.stream.BufferPool;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IP2pConnector {

    /** 开始发送录音数据 */
    void startSendRecordAudio(@Nullable RespondCallback callback);
    /** 停止发送录音数据 */
    void stopSendRecordAudio(@Nullable RespondCallback callback);
    /** 发送录音的音频数据 */
    void sendRecordVoiceData(@NotNull BufferPool.PooledBuffer pooledBuffer);

    /**
     * Returned as LiveData so lifecycle-aware observers get the date list again each time it is
     * updated.
     */
    @NotNull
    LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList();

    interface RespondCallback {
        /** 正常进入回调 */
        void onSuccess();
        /** 出现错误 */
        void onFailed(int errorId);
        /** 加载中 */
        void onLoading();
    }

}
