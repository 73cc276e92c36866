package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How many days of cloud recording a camera keeps, and whether the service is on.
 */
@Keep
data class CloudLengthResultEntity(
    @SerializedName("cloudStorageDays")
    var cloudStorageDays: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("expireTime")
    var expireTime: Long = 0,
    /** How far back the recordings roll, in ms; none when the service gives no length. */
    @SerializedName("rollingLengthMs")
    var rollingLengthMs: Long? = null,
    /** How the service was had ("FREE" for the free plan). */
    @SerializedName("acquireMethod")
    var acquireMethod: String? = null,
    @SerializedName("upgradable")
    var upgradable: Boolean = false
)
