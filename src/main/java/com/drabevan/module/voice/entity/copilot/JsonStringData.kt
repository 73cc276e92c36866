/*
 * Wraps a nullable raw string in data, plus the selected flag inherited from SelectableBean.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class JsonStringData(
    val data: String?
): SelectableBean()
