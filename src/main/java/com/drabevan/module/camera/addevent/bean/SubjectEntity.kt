package com.drabevan.module.camera.addevent.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A device that a camera's connected events can watch (subjectId), with the icon the list shows; a
 * subject of type 666 carries its events as JSON in tempEvents.
 */
@Keep
@Parcelize
data class SubjectEntity(
    var subjectId: String? = null,
    var subjectName: String? = null,
    var subjectModel: String? = null,
    var subjectType: Int = 0,
    var iconId: Int = 0,
    var iconUrl: String? = null,
    var tempEvents: String? = null
) : Parcelable {
    /** The row to flash once when the list is shown for a device chosen before; kept on the page. */
    @IgnoredOnParcel
    @Transient
    var isMatchedDevice: Boolean = false
}
