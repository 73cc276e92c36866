/*
 * Transport over which joining data is sent. reconnect and writeByteArray report their outcomes
 * through callbacks, and failures arrive as integer error codes.
 */
package com.drabevan.module.smart_connect.icallback

import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack

/**
 * 数据通道（蓝牙、UDP）
 */
interface IDataCallBack {

    fun isConnected(): Boolean

    fun disconnected()

    /**
     * 使用上次的连接信息重连，无可用连接信息时返回 false
     */
    fun reconnect(success: () -> Unit, fail: (Int) -> Unit): Boolean

    /**
     * 发送数据，失败时 onFail 收到错误码
     */
    fun writeByteArray(callBack: BleDataCallBack, byteArray: ByteArray, onFail: ((Int) -> Unit)?)
}
