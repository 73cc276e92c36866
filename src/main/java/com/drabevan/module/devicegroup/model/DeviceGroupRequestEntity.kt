/*
 * Mutable Keep-annotated bean for one groupConfigList entry sent by saveDeviceGroup.
 */
package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep

@Keep
data class DeviceGroupRequestEntity(
    var deviceId: String? = null,
    var model: String? = null,
    var endpointId: String? = null,
) {
}
