package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Adds a connected event to a camera (observerSubjectId).
 */
@Keep
data class AddConnectEventEntity(
    @SerializedName("observerSubjectId")
    var observerSubjectId: String = "",
    @SerializedName("linkSubjectId")
    var linkSubjectId: String = "",
    @SerializedName("definitionId")
    var definitionId: String = "",
    @SerializedName("eventName")
    var eventName: String = "",
    @SerializedName("color")
    var color: String = ""
)
