package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep

/**
 * @desc 设备组列表
 */
@Keep
data class GroupExistDeviceEntity(
        val name: String? = null,
        val data: ArrayList<DeviceDataQueryNewEntity>? = null,
        var groupCategory: String? = null,
        var device: ArrayList<DataQueryDeviceEntity>? = null
)
