/*
 * Pairs a deviceId with a mutable, nullable list of DeviceGroupEntity values.
 */
package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DeviceGroupListEntity(

    val deviceId: String? = null,

    val groupList: MutableList<DeviceGroupEntity>? = null
) : Serializable
