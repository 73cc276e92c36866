package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 把设备分配到位置 positionId
 */
@Keep
data class ChangeDevicePosBody(
    var positionId: String = "",
    var dids: List<String> = mutableListOf()
)
