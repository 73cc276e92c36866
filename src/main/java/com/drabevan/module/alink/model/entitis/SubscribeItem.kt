/*
 * Subject ID plus attribute and resource ID lists, all empty by default.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class SubscribeItem(
    var subjectId: String = "",
    var attrs: List<String> = mutableListOf(),
    val resourceIds: List<String> = mutableListOf()
)
