package com.evririo.melnovik.devicegroup.model

import androidx.annotation.Keep

/**
 * 设备组创建 所需要的实体
 *
 */
@Keep
data class DeviceGroupCreateEntity(
    var did: String? = null,
    var model: String? = null,
    var name: String? = null)
