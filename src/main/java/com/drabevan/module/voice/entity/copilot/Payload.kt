/*
 * Request body: a message list, an app page name and data keys, all optional.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class Payload(
    var messages: List<Message>? = null,
    var app_page: String? = null,
    var data_keys: List<String>? = null
)
