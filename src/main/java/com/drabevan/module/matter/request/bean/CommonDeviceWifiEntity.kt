package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * 设备的在线网络信息
 */
@Keep
data class CommonDeviceWifiEntity(
    var lanIp: String? = null
)
