package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A device card that can be shown on (linked with) a camera page: the device's endpoints
 * (subjects), each with whether it is linked.
 */
@Keep
data class DeviceCardEntity(
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("subjects")
    var subjects: List<Subject> = emptyList()
)
