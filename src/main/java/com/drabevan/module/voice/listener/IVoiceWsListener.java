/*
 * Callback set for one WebSocket connection, using OkHttp's Response and Okio's ByteString: open,
 * text or binary messages, closing, closed, failure with an optional response, and reconnect.
 */
package com.drabevan.module.voice.listener;

import okhttp3.Response;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *
 * Websocket监听器
 *
 */
public interface IVoiceWsListener {
    void onOpen(@NotNull Response response);

    /**
     * 字符串消息
     */
    void onMessage(@NotNull String text);

    /**
     * 字节消息
     */
    void onMessage(@NotNull ByteString bytes);

    void onClosing(int code, @NotNull String reason);

    void onClosed(int code, @NotNull String reason);

    void onFailure(@NotNull Throwable t, @Nullable Response response);

    /**
     * 重连中
     */
    void onReconnect();
}
