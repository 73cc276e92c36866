/*
 * A serializable pair of message and dialog ids, both nullable and defaulting to null.
 */
package com.drabevan.module.voice.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChatRespondingBean(
    val id: String? = null,
    val dialogId: String? = null
) : Serializable
