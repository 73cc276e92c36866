package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Removes connected events of a camera.
 */
@Keep
data class DeleteEventEntity(
    @SerializedName("observerSubjectId")
    var observerSubjectId: String = "",
    @SerializedName("eventIds")
    var eventIds: List<String> = emptyList()
)
