/*
 * Describes one device endpoint as a Serializable value; every property is nullable and defaults
 * to null except select, which defaults to false.
 */
package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only select, endpointId and the four name properties are var, so only they can change after
 * construction.
 */
@Keep
data class DeviceGroupEndpoint(

    val loadState: Int? = null,

    val perm: Int? = null,

    val deviceId: String? = null,

    var deviceName: String? = null,

    val subjectModel: String? = null,

    val positionId: String? = null,

    var positionName: String? = null,

    var endpointId: String? = null,

    val deviceTypes: String? = null,

    var endpointName: String? = null,

    val endpointPositionId: String? = null,

    var endpointPositionName: String? = null,

    val endpointIconId: String? = null,

    val applianceId: String? = null,

    val subjectKey: String? = null,

    val status: Int? = null,

    var select: Boolean = false,

    ) : Serializable
