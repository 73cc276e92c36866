package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One attr value of a camera.
 */
@Keep
data class DeviceKeyQueryResponse(
    @SerializedName("attr")
    var attr: String = "",
    @SerializedName("value")
    var value: String = ""
)
