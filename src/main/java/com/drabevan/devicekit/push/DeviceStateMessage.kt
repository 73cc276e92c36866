/*
 * Device event payload parsed from push results and posted to observers.
 */
package com.drabevan.devicekit.push

import androidx.annotation.Keep

@Keep
data class DeviceStateMessage(
    var did: String, var deviceName: String?, var state: Int,
    var isBind: Boolean?
)
