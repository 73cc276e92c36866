package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep

/**
 * 支持车辆识别的设备，及车辆下发到它的结果
 */
@Keep
data class CarDeviceInfo(
    var did: String = "",
    var deviceName: String = "",
    var model: String = "",
    var positionName: String = "",
    var iconUrl: String = "",
    var state: Int = 0,
    var isChecked: Boolean = false,
    var isSuccess: Boolean = false,
    var failMsg: String = ""
)
