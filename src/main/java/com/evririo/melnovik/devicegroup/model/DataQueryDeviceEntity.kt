/*
 * Describes one device entry in a query result as an immutable data class whose fields are all
 * nullable and default to null.
 */
package com.evririo.melnovik.devicegroup.model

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
