package com.drabevan.sdk.device.function.matter.ecology

import androidx.annotation.Keep

/**
 * One ecosystem (fabric) the Matter device is joined to, as the device lists it.
 */
@Keep
data class MatterBrandInfo(
    val vendor_id: Int,
    val manufacturer: String?,
    val fabric: String?,
    val node_id: String?
)
