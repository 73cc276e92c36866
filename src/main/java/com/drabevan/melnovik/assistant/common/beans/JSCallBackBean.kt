/*
 * A result code, defaulting to 0, with an optional message of any type.
 */
package com.drabevan.melnovik.assistant.common.beans

import androidx.annotation.Keep

@Keep
data class JSCallBackBean(
    val code: Int = 0,
    val message: Any? = null//具体消息内容json或者字符串
)
