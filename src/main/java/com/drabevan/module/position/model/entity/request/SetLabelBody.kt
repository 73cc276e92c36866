package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 给房间（subjectId）设置标签
 */
@Keep
data class SetLabelBody(
    var subjectId: String = "",
    var tags: List<TagsBody> = mutableListOf()
)
