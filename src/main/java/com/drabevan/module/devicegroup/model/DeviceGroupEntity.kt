/*
 * Serializable, read-only value for one device group; all five properties are nullable and default
 * to null.
 */
package com.drabevan.module.devicegroup.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DeviceGroupEntity(
    val groupId: String? = null,
    val groupModel: String? = null,

    val positionName: String? = null,

    val name: String? = null,

    val groupCategory: String? = null,
) : Serializable
