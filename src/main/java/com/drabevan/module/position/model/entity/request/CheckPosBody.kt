package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 检查位置是否存在
 */
@Keep
data class CheckPosBody(
    var contents: MutableList<PositionBody> = mutableListOf(),
    var userInfo: String = ""
)
