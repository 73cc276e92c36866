/*
 * Pairs a device id with a mutable list of groups; either may be null.
 */
package com.evririo.melnovik.devicegroup.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DeviceGroupListEntity(
    val deviceId: String? = null,
    val groupList: MutableList<DeviceGroupEntity>? = null
): Serializable
