package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.evririo.melnovik.ifttt.automationeditpage.TriggerParams

/**
 * One event to connect to a camera: the event (eventDefinitionId, params) of a device (subjectId), its
 * colour and, on PTZ models, the position the camera turns to.
 */
@Keep
data class LinkEvent(
    var color: String? = null,
    var eventDefinitionId: String? = null,
    var linkEventType: Int? = null,
    var subjectId: String? = null,
    var subjectModel: String? = null,
    var params: List<TriggerParams>? = null,
    var position: String? = null,
    var eventName: String? = null
)
