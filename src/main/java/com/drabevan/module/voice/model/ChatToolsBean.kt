/*
 * Pairs a ChatToolsType with an Int imgId, which defaults to 0.
 */
package com.drabevan.module.voice.model

import androidx.annotation.Keep

@Keep
data class ChatToolsBean(
var type: ChatToolsType,
var imgId: Int = 0,
)
