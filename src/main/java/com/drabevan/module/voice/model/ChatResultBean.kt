/*
 * Serializable data holder for one chat result.
 */
package com.drabevan.module.voice.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only text, action and dialogId must be given; id defaults to null and the three flags to false.
 */
@Keep
data class ChatResultBean(
    val text: String,
    var action: Int,
    val dialogId: String?,
    var id: String? = null,
    var isEnd: Boolean = false,
    var ifError: Boolean = false,
    var ifSupportAction: Boolean = false, //是否支持动作
) : Serializable
