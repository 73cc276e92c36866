package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody

/**
 * 邀请成员（或修改已邀请成员的权限，带 shareId）；permissionDeviceList 为授权的私密设备
 */
@Keep
data class InviteShareBody(
    var positionId: String = "",
    var account: String = "",
    var shareId: String = "",
    var remark: String = "",
    var hint: String = "",
    var permission: Int = 3,
    var permissionDeviceList: List<HomePrivacyDevicePermissionBody>? = null
)
