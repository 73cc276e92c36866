package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 推荐房间：名称、背景图及区域标签
 */
@Keep
data class RecommendRoomsEntity(
    var roomName: String = "",
    var background: String = "",
    var tagId: String = ""
)
