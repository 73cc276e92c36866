package com.drabevan.module.facemanager.model.entity.result

import androidx.annotation.Keep

/**
 * 家庭可存的人脸数：上限与已存数
 */
@Keep
data class FamilyLimitEntity(
    var limitNumber: Int = 0,
    var currentNumber: Int = 0
)
