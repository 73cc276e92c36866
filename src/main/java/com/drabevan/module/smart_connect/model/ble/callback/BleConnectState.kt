package com.drabevan.module.smart_connect.model.ble.callback

/**
 * 设备连接状态回调
 */
interface BleConnectState {

    /**
     * 连接成功
     */
    fun connected()

    /**
     * 连接断开
     */
    fun disconnect()
}
