/*
 * Pairs a function string with a CommissionValue, and @Keep keeps it from being removed or renamed
 * by shrinking.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class MatterCommissionerData(
    val func: String? = null,
    val value: CommissionValue? = null
)
