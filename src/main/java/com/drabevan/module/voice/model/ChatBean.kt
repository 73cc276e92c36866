/*
 * Holds one chat entry's mutable state: its type, text, like count, dialog and message ids,
 * display flags, timestamp, widget list and dialog quota.
 */
package com.drabevan.module.voice.model

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * The timestamp is taken when the instance is built, and dialogQuota defaults to Int.MIN_VALUE.
 */
@Keep
data class ChatBean(
    var type: ChatBeanType,
    var text: String = "",
    var like: Int = 0,
    val dialogId: String?,
    val id: String?,
    var useNewDialog: Boolean = false,
    var isFinish: Boolean = false,
    var ifAbnormal: Boolean = false,
    var ifSupportLike: Boolean = true,
    var ifPrint: Boolean = false,
    var ifShowTimestamp: Boolean = false,
    var timestamp: Long = System.currentTimeMillis(),
    var widgets: ArrayList<ChatWidget>? = arrayListOf(),
    var dialogQuota: Int = Int.MIN_VALUE
)
