/*
 * Pairs a data key and group category with a list of device entries.
 */
package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep

@Keep
data class DeviceDataQueryNewEntity(
    val dataKey: String? = null,
    val groupCategory: String? = null,
    val qlinkValueList: ArrayList<DataQueryDeviceEntity>? = null
)
