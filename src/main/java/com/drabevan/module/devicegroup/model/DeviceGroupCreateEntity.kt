/*
 * Mutable holder for a device's did, model and name, each nullable.
 */
package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep

@Keep
data class DeviceGroupCreateEntity(
    var did: String? = null,
    var model: String? = null,
    var name: String? = null
)
