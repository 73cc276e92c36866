package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 回复邀请：accept 1 同意，0 拒绝
 */
@Keep
data class ReplyInvitationBody(
    var shareId: String = "",
    var accept: Int = 1
)
