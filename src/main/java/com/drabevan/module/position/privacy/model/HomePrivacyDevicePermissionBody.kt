package com.drabevan.module.position.privacy.model

import androidx.annotation.Keep

/**
 * 查询或授权时的一台设备
 */
@Keep
data class HomePrivacyDevicePermissionBody(
    var deviceId: String = "",
    var model: String = ""
)
