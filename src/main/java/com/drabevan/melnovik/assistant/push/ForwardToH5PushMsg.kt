/*
 * Mutable holder of one JSON string, kept through code shrinking by @Keep.
 */
package com.drabevan.melnovik.assistant.push

import androidx.annotation.Keep

@Keep
data class ForwardToH5PushMsg(
    var msgJson: String = ""
)
