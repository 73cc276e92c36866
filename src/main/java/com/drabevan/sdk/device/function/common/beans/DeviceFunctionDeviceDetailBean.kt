package com.drabevan.sdk.device.function.common.beans

import androidx.annotation.Keep

/**
 * A device's details as the device detail query answers them; state 1 is online.
 */
@Keep
data class DeviceFunctionDeviceDetailBean(
    val did: String = "",
    val model: String = "",
    val deviceName: String? = null,
    val positionName: String? = null,
    val xcode: String? = null,
    val state: Int = 0
)
