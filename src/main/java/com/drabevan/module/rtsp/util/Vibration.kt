package com.drabevan.module.rtsp.util

import android.content.Context
import android.os.Vibrator

/*
 * A short vibration as a control ticks: the camera zoom's steps and long presses.
 */

fun Context.triggerVibration() = com.drabevan.module.camera.ui.custom.VibratorUtils.triggerVibration(this)

fun triggerVibration(context: Context?, durationMs: Long) {
    val vibrator = context?.applicationContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    vibrator?.takeIf { it.hasVibrator() }?.vibrate(durationMs)
}
