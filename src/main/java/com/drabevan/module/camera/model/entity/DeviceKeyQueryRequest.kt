package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks for attrs (such as image_secret_key) of the cameras of a home.
 */
@Keep
data class DeviceKeyQueryRequest(
    @SerializedName("positionId")
    var positionId: String = "",
    @SerializedName("attrs")
    var attrs: List<String> = emptyList()
)
