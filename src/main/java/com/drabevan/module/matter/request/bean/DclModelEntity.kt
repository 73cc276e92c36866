package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * DCL 中登记的 Matter 设备型号
 */
@Keep
data class DclModelEntity(
    val vid: Int,
    val pid: Int,
    val deviceTypeId: Int,
    val productName: String?
)
