package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 删除分享消息
 */
@Keep
data class DeleteShareBody(
    var messageIds: List<String> = mutableListOf()
)
