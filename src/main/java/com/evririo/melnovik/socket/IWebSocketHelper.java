/*
 * Declares the contract for a helper around an OkHttp WebSocket: start and stop the connection,
 * check whether it is connected, send text, bytes or an object as JSON, and save or read an
 * integer status.
 */
package com.evririo.melnovik.socket;

import okhttp3.WebSocket;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IWebSocketHelper {

    /**
     * Nullable, so callers must check the result before using the socket.
     */
    @Nullable
    WebSocket getWebSocket();

    /**
     * 开始连接
     */
    void startConnect();

    /**
     * 停止连接
     */
    void stopConnect();

    /**
     * websocket状态是否已经连接
     */
    boolean isWsConnected();

    /**
     * 发送文本
     */
    boolean sendMsg(@NotNull String s);

    /**
     * 发送字节数据
     */
    boolean sendMsg(@NotNull ByteString byteString);

    /**
     * 发送json格式的数据
     */
    boolean sendJsonData(@NotNull Object data);

    /**
     * 保存当前的连接状态
     */
    void setCurrentStatus(int status);

    /**
     * 获取当前连接状态
     */
    int getCurrentStatus();
}
