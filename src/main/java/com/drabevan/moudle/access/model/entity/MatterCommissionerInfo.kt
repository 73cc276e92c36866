/*
 * Ties a required did to optional commissioner data, with @Keep guarding against shrinking.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class MatterCommissionerInfo(
    val did: String,
    val data: MatterCommissionerData? = null
)
