/*
 * Holds one device's id, model and endpoint for saveDeviceGroup's groupConfigList.
 */
package com.evririo.melnovik.devicegroup.model

import androidx.annotation.Keep

@Keep
data class DeviceGroupRequestEntity(
        var deviceId: String? = null,
        var model: String? = null,
        var endpointId: String? = null
)
