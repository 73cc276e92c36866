package com.drabevan.module.position.privacy.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 家庭下受隐私权限管控的设备；authorized 为已授权给该成员，eligible 为可被授权（如设备在线且已绑定）
 */
@Keep
@Parcelize
data class HomePrivacyDevicePermissionEntity(
    var deviceId: String = "",
    var model: String = "",
    var deviceName: String = "",
    var positionName: String = "",
    var xcode: String? = null,
    var authorized: Boolean = false,
    var eligible: Boolean = true
) : Parcelable {
    val isAuthorized: Boolean
        get() = authorized

    val isDeviceEligibleForAuthorization: Boolean
        get() = eligible
}
