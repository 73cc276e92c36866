/*
 * Data holder for one device entry in a query result. Every field is nullable and defaults to
 * null.
 */
package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep

@Keep
data class DataQueryDeviceEntity(
    val endpointName: String? = null,
    val endpointIconId: String? = null,
    val subjectKey: String? = null,
    val deviceId: String? = null,
    val deviceName: String? = null,
    val endpointPositionName: String? = null,
    val qlinkStatus: Int? = null
)
