/*
 * Holds a named device group with its category, its query data entries and its devices, all
 * optional.
 */
package com.evririo.melnovik.devicegroup.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class GroupExistDeviceEntity(
    val name: String? = null,
    val data: ArrayList<DeviceDataQueryNewEntity>? = null,
    var groupCategory: String? = null,
    var device: ArrayList<DataQueryDeviceEntity>? = null
)
