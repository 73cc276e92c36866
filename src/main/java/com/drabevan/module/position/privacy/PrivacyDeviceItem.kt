package com.drabevan.module.position.privacy

import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

/**
 * 隐私设备弹窗的一行：是否选中、是否可选，以及设备
 */
data class PrivacyDeviceItem(
    var isSelected: Boolean,
    val isEnable: Boolean,
    val deviceInfo: HomePrivacyDevicePermissionEntity
)
