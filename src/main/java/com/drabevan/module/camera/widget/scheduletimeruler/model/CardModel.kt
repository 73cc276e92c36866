package com.drabevan.module.camera.widget.scheduletimeruler.model

import androidx.annotation.ColorRes

/**
 * A span shown on the schedule time ruler: a recording or a cloud clip from [startTime] down to
 * [endTime] (ms; the ruler runs backwards, so the start is the later bound), or an event mark
 * where both are its moment. [bgColor] is the colour the span is drawn in: a colour resource for
 * the recordings and clips, the colour itself for event marks. [type] is the recording's video
 * type.
 */
data class CardModel(
    val title: String,
    val content: String,
    val startTime: Long,
    val endTime: Long,
    val bgColor: Int,
    val type: Int = 0,
) {
    /** The span's moment on the clock: where it begins, its earlier bound. */
    val time: Long
        get() = endTime

    /** The colour resource of a recording's or clip's span. */
    @ColorRes
    fun getBackgroundResId(): Int = bgColor
}
