package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 分页查询分享消息
 */
@Keep
data class QueryShareBody(
    var startIndex: Int = 0,
    var size: Int = 20
)
