/*
 * Device state snapshot; every field is nullable and defaults to null.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class DeviceStateEntity(
    val state: Int? = null,
    val currentNumber: Int? = null,
    val max: Int? = null,
    val desc: String? = null
)
