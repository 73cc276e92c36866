package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 一个位置的排序值，即它在列表中的下标
 */
@Keep
data class SortBody(
    var positionId: String = "",
    var sort: Int = 0
)
