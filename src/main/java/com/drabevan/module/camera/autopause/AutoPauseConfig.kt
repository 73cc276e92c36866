package com.drabevan.module.camera.autopause

/**
 * When the live view pauses by itself: after [totalDuration] ms of playing, with a countdown
 * shown from [countdownShowTime] ms on (its seconds are the time between the two).
 * [disabledForToday] is set once the user asks not to be reminded again today.
 */
class AutoPauseConfig(
    val totalDuration: Long = 3 * 60 * 1000L,
    val countdownShowTime: Long = 2 * 60 * 1000L + 40 * 1000L
) {
    val countdownDurationSeconds: Int
        get() = ((totalDuration - countdownShowTime) / 1000L).toInt()

    var disabledForToday: Boolean = false
}
