package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 家庭/房间排序；sortType 只在排序家庭时为 1，房间不提交
 */
@Keep
data class SortRoomsBody(
    var list: List<SortBody> = emptyList(),
    var sortType: Int? = null
)
