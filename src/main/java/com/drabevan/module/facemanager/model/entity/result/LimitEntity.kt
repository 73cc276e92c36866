package com.drabevan.module.facemanager.model.entity.result

import androidx.annotation.Keep

/**
 * 设备可存的人脸（或车牌）数：上限、已存数与可命名的上限
 */
@Keep
data class LimitEntity(
    var limitNumber: Int = 0,
    var currentNumber: Int = 0,
    var markLimitNumber: Int = 0,
    // 未命名人脸的上限（没有上限时为空）
    var noMarkLimitNumber: Int? = null,
    // 已命名的数量
    var markCurrentNumber: Int? = null
)
