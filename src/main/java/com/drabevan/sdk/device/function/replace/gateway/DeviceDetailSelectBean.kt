package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean

/**
 * A hub in the old-hub list and whether it is the one chosen.
 */
data class DeviceDetailSelectBean(
    val deviceDetail: DeviceFunctionDeviceDetailBean,
    var isSelected: Boolean
)
