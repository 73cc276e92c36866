/*
 * Pairs a widget type, TEXT by default, with an untyped, nullable payload.
 */
package com.drabevan.module.voice.model

import androidx.annotation.Keep

@Keep
data class ChatWidget(
var widgetType: ChatWidgetType = ChatWidgetType.TEXT,
var widget: Any? = null
)
