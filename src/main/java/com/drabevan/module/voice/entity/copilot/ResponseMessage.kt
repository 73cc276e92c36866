/*
 * Pairs a full message with a delta message; either one may be null.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class ResponseMessage(
    var message: Message?,
    var delta: Message?
)
