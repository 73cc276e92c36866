package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 设置标签时的一项
 */
@Keep
data class TagsBody(
    var tagId: String = ""
)
