package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 家庭的房间数
 */
@Keep
data class RoomCountEntity(
    var count: Int = 0
)
