package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 房间或区域标签（tag/query/{pTagId}）；choice 为该房间已选
 */
@Keep
data class LabelResult(
    var tagId: String = "",
    var defName: String? = null,
    var choice: Boolean = false
)
