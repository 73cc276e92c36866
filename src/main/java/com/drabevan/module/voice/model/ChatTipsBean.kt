/*
 * Wraps a single ChatTipsBeanType so it can be passed as a Serializable.
 */
package com.drabevan.module.voice.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChatTipsBean(val type: ChatTipsBeanType) : Serializable
