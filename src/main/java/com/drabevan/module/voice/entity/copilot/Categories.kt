/*
 * Pairs a non-null category key with its non-null category name.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class Categories(val category_key: String, val category_name: String)
