package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

/**
 * The icon keys of one device type.
 */
@Keep
data class DeviceTypeIconEntity(
    val deviceType: String = "",
    val iconIds: List<String>? = null
)
