package com.drabevan.module.position.privacy.model

import androidx.annotation.Keep

/**
 * 申请设备权限的结果（调用方只看请求是否成功）
 */
@Keep
class HomePrivacyDevicePermissionResult
