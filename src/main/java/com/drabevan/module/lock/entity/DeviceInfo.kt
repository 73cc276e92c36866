package com.drabevan.module.lock.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One device of the cloud's device detail query (app/dev/query/detail).
 */
@Keep
data class DeviceInfo(
    @SerializedName("did")
    var did: String = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("deviceName")
    var deviceName: String = "",
    @SerializedName("parentDeviceId")
    var parentDeviceId: String = "",
    @SerializedName("positionId")
    var positionId: String = "",
    @SerializedName("firmwareVersion")
    var firmwareVersion: String? = null,
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("positionName")
    var positionName: String? = null
)
