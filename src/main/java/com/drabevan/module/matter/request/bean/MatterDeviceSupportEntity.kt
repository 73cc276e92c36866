package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * Matter 设备是否允许接入
 */
@Keep
data class MatterDeviceSupportEntity(
    var access: Boolean? = null
)
