/*
 * Data holder for an access mode's title, id and sort order.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class AccessLinkMode(
    val accessNetTitle: String = "",
    val accessModeId: String ="",
    val accessSort: Int = 0,
)
