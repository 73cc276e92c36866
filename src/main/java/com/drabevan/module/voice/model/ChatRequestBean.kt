/*
 * Carries the text sent for a chat turn, with optional dialog and message ids.
 */
package com.drabevan.module.voice.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChatRequestBean(
    val text: String,
    val dialogId: String? = null,
    var id: String? = null,
    var useNewDialog: Boolean = false
) : Serializable
