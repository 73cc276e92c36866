/*
 * Wraps a nullable string and inherits an expanded flag that starts false.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class ExpandableStringData(val data: String?) : ExpandableBean()
