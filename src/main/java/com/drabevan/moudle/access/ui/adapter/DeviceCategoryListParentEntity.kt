/*
 * Wraps a mutable list of access categories; @Keep preserves it under code shrinking.
 */
package com.drabevan.moudle.access.ui.adapter

import androidx.annotation.Keep
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity

@Keep
data class DeviceCategoryListParentEntity(
    val categories: MutableList<AccessCategoryEntity>,
)
