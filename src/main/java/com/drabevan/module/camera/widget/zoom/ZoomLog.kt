package com.drabevan.module.camera.widget.zoom

import android.util.Log
import kotlin.math.roundToInt

/** The zoom controls' touch trace, under one log tag. */
object ZoomLog {
    private const val TAG = "CameraZoom"

    fun d(source: String, message: String) {
        Log.d(TAG, "$source: $message")
    }
}

/** A zoom level on the wheel's 0.1 ticks (2.349 is 2.3, 2.35 is 2.4). */
fun roundTo1Decimal(value: Float): Float = (value * 10).roundToInt() / 10f
