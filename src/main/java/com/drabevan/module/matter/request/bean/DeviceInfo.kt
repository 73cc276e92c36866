package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * 按 trait 查询到的家庭设备
 */
@Keep
data class DeviceInfo(
    var did: String = ""
)
