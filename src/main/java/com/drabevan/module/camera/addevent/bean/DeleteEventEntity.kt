package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Removes connected events (linkEventIds) of a camera (observerSubjectId).
 */
@Keep
data class DeleteEventEntity(
    @SerializedName("linkEventIds")
    var linkEventIds: List<String?>? = null,
    @SerializedName("observerSubjectId")
    var observerSubjectId: String = ""
)
