/*
 * Pairs a data key and category with a value and a nullable list of device entries, each
 * defaulting to null.
 */
package com.evririo.melnovik.devicegroup.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class DeviceDataQueryNewEntity(
    val dataKey: String? = null,
    val groupCategory: String? = null,
    val qlinkValueList: ArrayList<DataQueryDeviceEntity>? = null,
    val value: String? = null
)
