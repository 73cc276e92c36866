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
    var secretKey: String? = null,
    /** The preset's type (99: a fence's position), as the preset list gives it. */
    @SerializedName("type")
    var type: Int = 0
) {
    /** The stop's PTZ coordinates, from its position ({"x":..,"y":..}, as ptz_position holds them). */
    val x: Float
        get() = coordinate("x")
    val y: Float
        get() = coordinate("y")

    private fun coordinate(name: String): Float =
        runCatching { org.json.JSONObject(position).optDouble(name, 0.0).toFloat() }.getOrDefault(0f)
}
