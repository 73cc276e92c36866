package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 待检查的位置：类型及位置 id
 */
@Keep
data class PositionBody(
    var type: String = "",
    var positionId: String = ""
)
