package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Changes a connected event.
 */
@Keep
data class UpdateEventEntity(
    @SerializedName("eventId")
    var eventId: String = "",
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
