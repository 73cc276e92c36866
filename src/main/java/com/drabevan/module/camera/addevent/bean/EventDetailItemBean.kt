package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One detail option of a device event (e.g. which button) a connected event can narrow to.
 */
@Keep
data class EventDetailItemBean(
    @SerializedName("key")
    var key: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("value")
    var value: String = ""
)
