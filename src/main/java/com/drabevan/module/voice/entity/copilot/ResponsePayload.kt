/*
 * Response body: a nullable list of response messages, each holding a message and a delta.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class ResponsePayload(
    var messages: List<ResponseMessage>?
)
