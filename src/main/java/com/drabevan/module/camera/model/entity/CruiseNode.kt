package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One stop of a cruise route: how long the camera stays (duration, seconds) at which preset
 * position (id, with its name, position and snapshot).
 */
@Keep
data class CruiseNode(
    @SerializedName("duration")
    var duration: Int = 10,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("imgUrl")
    var imgUrl: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("position")
    var position: String = "",
    @SerializedName("secretKey")
    var secretKey: String? = null
)
