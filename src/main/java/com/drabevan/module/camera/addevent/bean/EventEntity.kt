package com.drabevan.module.camera.addevent.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.evririo.melnovik.ifttt.automationeditpage.TriggerParams
import kotlinx.parcelize.Parcelize

/**
 * An event a device can raise (eventDefinitionId, with its params) that a connected event can use;
 * selectedState (see [SelectedState]) tells whether the camera already has it.
 */
@Keep
@Parcelize
data class EventEntity(
    var eventDefinitionId: String? = null,
    var eventName: String? = null,
    var linkEventType: Int = 0,
    var selectedState: Int = SelectedState.UN_SELECT.state,
    var params: List<TriggerParams>? = null,
    var tempSubjectModel: String? = null
) : Parcelable
