package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

/**
 * The icon keys of one appliance (model) id.
 */
@Keep
data class ApplianceIconEntity(
    val applianceId: String = "",
    val iconIds: List<String>? = null
)
