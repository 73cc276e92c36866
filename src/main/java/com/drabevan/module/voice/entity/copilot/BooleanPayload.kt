/*
 * Holds a two-option prompt: a title, plus a label and a value string for ok and for cancel.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class BooleanPayload(
    val title: String?,
    val ok: String?,
    val cancel: String?,
    val ok_value: String?,
    val cancel_value: String?
) : SelectableBean()
