package com.drabevan.module.camera.widget.ruler.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One linked-device event on the camera's timeline: when it happened (time, ms), what (eventName)
 * on which device (subjectName) and the colour it is drawn in; events sort by their time.
 */
@Keep
data class TimelineEventInfo(
    @SerializedName("time")
    var time: Long = 0,
    @SerializedName("eventName")
    var eventName: String = "",
    @SerializedName("subjectId")
    var subjectId: String = "",
    @SerializedName("subjectName")
    var subjectName: String = "",
    @SerializedName("color")
    var color: String = ""
) : Comparable<TimelineEventInfo> {
    /** Events order by their time. */
    override fun compareTo(other: TimelineEventInfo): Int = time.compareTo(other.time)
}

/**
 * A page of timeline events; scrollId asks for the next page and is empty on the last one.
 */
@Keep
data class TimelineEventInfoList(
    @SerializedName("scrollId")
    var scrollId: String = "",
    @SerializedName("data")
    var data: MutableList<TimelineEventInfo> = mutableListOf()
)
