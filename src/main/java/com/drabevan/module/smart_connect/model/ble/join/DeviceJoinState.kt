/*
 * Each value is one outcome of a join run: the device id, raw device info, register, login, send
 * or gateway-bind success, completion, or an error code with an optional message.
 */
package com.drabevan.module.smart_connect.model.ble.join

/**
 * 蓝牙接入过程中的状态和数据
 */
sealed class DeviceJoinState {
    data class FetchDeviceId(val did: String) : DeviceJoinState()
    class FetchDeviceInfo(val info: ByteArray) : DeviceJoinState()
    object RegisterSuccess : DeviceJoinState()
    object LoginSuccess : DeviceJoinState()
    class SentSuccess(val data: ByteArray) : DeviceJoinState()
    object BindGatewaySuccess : DeviceJoinState()
    object BleOptionComplete : DeviceJoinState()
    data class DataError(val dataError: Int, val errorMessage: String? = null) : DeviceJoinState()
}
