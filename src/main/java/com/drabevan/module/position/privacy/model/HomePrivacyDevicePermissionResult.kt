package com.drabevan.module.position.privacy.model

import androidx.annotation.Keep

/**
 * 申请设备权限的结果：sendState 0 发送失败，1 发送成功，其他为申请已发出
 */
@Keep
data class HomePrivacyDevicePermissionResult(
    var sendState: Int = -1
)
