package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An event a device can raise (definitionId) that a connected event can use.
 */
@Keep
data class EventEntity(
    @SerializedName("definitionId")
    var definitionId: String = "",
    @SerializedName("eventName")
    var eventName: String = "",
    @SerializedName("uiType")
    var uiType: String = ""
)
