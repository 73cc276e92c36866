package com.drabevan.module.camera.addevent.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.evririo.melnovik.ifttt.automationeditpage.TriggerParams
import kotlinx.parcelize.Parcelize

/**
 * A connected event of a camera: the event (eventDefinitionId, params) of a device (subjectId) it records,
 * by name and colour, whether it is on (linkState, see [LinkState]) and, on PTZ models, the position the
 * camera turns to.
 */
@Keep
@Parcelize
data class ConnectEventEntity(
    var eventId: String? = null,
    var eventName: String? = null,
    var color: String = "",
    var eventDefinitionId: String? = null,
    var linkState: Int = LinkState.LINKED.state,
    var subjectId: String? = null,
    var subjectName: String? = null,
    var subjectModel: String? = null,
    var linkEventType: Int? = null,
    var params: ArrayList<TriggerParams> = arrayListOf(),
    var position: String? = null
) : Parcelable
