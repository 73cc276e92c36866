package com.drabevan.module.position.model.entity

import androidx.annotation.Keep

/**
 * 提醒被邀请者（注册或同意邀请）时分享出去的内容
 */
@Keep
data class ShareEvent(
    var userName: String = "",
    var hasPhoneNum: Boolean = true,
    var hasEmail: Boolean = true,
    var phoneNum: String = "",
    var receiverEmail: String = "",
    var reg: Boolean = false,
    /** The page that shares it. */
    var from: String = ""
)
