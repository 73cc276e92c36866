package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The camera's security guard: whether it is on (linkState 1, the value its switch writes) and the
 * events it reacts to.
 */
@Keep
data class SecurityGuardEntity(
    @SerializedName("linkState")
    var linkState: Int = 0,
    @SerializedName("data")
    var data: List<Data> = emptyList()
) {
    @Keep
    data class Data(
        @SerializedName("eventId")
        var eventId: String = "",
        @SerializedName("eventName")
        var eventName: String = "",
        @SerializedName("eventMessage")
        var eventMessage: String = "",
        // The event's tag colour as the cloud gives it, e.g. "#FF8A00"
        @SerializedName("color")
        var color: String = ""
    )
}
