/*
 * Holds one piece of text input as a kept data class.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class TextInput(var text: String)
