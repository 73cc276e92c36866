/*
 * Holds one device endpoint's record: ids, names, positions, permission and status codes. Each is
 * optional and null by default, plus a select flag that starts false.
 */
package com.evririo.melnovik.devicegroup.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only the names, endpointId and select are var, so only these can change after construction.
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
    var select: Boolean = false
): Serializable
