package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep

/**
 * 一辆车已下发到的设备
 */
@Keep
data class CarRelationDevice(
    var carId: Long = 0,
    var deviceCarInfos: List<CarDeviceInfo> = mutableListOf()
)
