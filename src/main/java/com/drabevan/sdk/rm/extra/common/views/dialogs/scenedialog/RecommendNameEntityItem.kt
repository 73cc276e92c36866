/*
 * Data holder pairing an icon string with a title; @Keep blocks shrinking.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import androidx.annotation.Keep

@Keep
data class RecommendNameEntityItem(
    var icon: String,
    var title: String
)
