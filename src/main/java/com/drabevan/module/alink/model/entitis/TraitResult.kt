package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

/**
 * One device's traits as the trait read answers them.
 */
@Keep
data class TraitResult(
    val deviceId: String? = null,
    val traits: List<Trait>? = null
)
