package com.drabevan.module.camera.widget.scheduletimeruler.model

/**
 * A time ruler's span, from [startTimeValue] to [endTimeValue] (ms), with a key tick every
 * [keyTickTimeValue] ms. The ruler runs backwards (later times on top) when it starts after it ends.
 */
class TimeModel(
    var startTimeValue: Long,
    var endTimeValue: Long,
    var keyTickTimeValue: Long,
) {
    val isRevert: Boolean
        get() = startTimeValue > endTimeValue
}
