package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.evririo.melnovik.ifttt.automationeditpage.TriggerParams
import com.google.gson.annotations.SerializedName

/**
 * Changes a connected event of camera [did]: its event, colour, state and position.
 */
@Keep
data class UpdateEventEntity(
    var color: String? = null,
    var eventDefinitionId: String? = null,
    var eventId: String? = null,
    var linkState: Int? = null,
    @SerializedName("observerSubjectId")
    var did: String? = null,
    var subjectId: String? = null,
    var subjectModel: String? = null,
    var linkEventType: Int? = null,
    var params: List<TriggerParams>? = null,
    var position: String? = null,
    var eventName: String? = null
)
