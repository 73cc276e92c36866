package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One camera of the camera list, in the order the user set.
 */
@Keep
data class CameraListRespondEntityItem(
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("deviceName")
    var deviceName: String = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("positionId")
    var positionId: String = "",
    @SerializedName("positionName")
    var positionName: String = "",
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("endpoints")
    var endpoints: List<Endpoint>? = null
) {
    /** The camera's model, as the card's listeners name it. */
    val deviceModel: String get() = model

    @Keep
    data class Endpoint(
        @SerializedName("endpointId")
        var endpointId: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("iconId")
        var iconId: String? = null
    )
}
