package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Adds connected events to a camera (observerSubjectId).
 */
@Keep
data class AddConnectEventEntity(
    @SerializedName("linkEvents")
    var linkEvents: List<LinkEvent> = emptyList(),
    @SerializedName("observerSubjectId")
    var observerSubjectId: String = ""
)
