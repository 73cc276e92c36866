/*
 * Each value reports one step of an upgrade: the last upgrade info, a header length, progress,
 * success, or an error code with an optional message.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.model.ble.callback.BleOTAManager

/**
 * 蓝牙 OTA 过程中的状态
 */
sealed class BleOtaState {
    data class LastOtaInfo(val info: BleOTAManager.LastOTAInfo) : BleOtaState()
    data class OtaHeadInfoLen(val length: Int) : BleOtaState()
    data class OtaInProgress(val progress: Int) : BleOtaState()
    object OtaSuccess : BleOtaState()
    data class OtaError(val errorCode: Int, val errorMessage: String?) : BleOtaState()
}
