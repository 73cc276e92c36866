package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A connected event of a camera: the device event (linkSubjectId, definitionId) it records, by name and colour.
 */
@Keep
data class ConnectEventEntity(
    @SerializedName("eventId")
    var eventId: String? = null,
    @SerializedName("eventName")
    var eventName: String = "",
    @SerializedName("linkSubjectId")
    var linkSubjectId: String = "",
    @SerializedName("linkSubjectName")
    var linkSubjectName: String = "",
    @SerializedName("definitionId")
    var definitionId: String = "",
    @SerializedName("color")
    var color: String = ""
)
