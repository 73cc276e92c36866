package com.drabevan.module.player.utils

import kotlin.math.roundToInt

/**
 * The G350's optical zoom as the device takes it: 1x to 9x (attr zoom_magnification_1x_9x), in
 * steps of 0.1x as the zoom wheel marks them.
 */
object G350ZoomUtils {

    const val MIN_ZOOM = 1f
    const val MAX_ZOOM = 9f

    @JvmStatic
    fun checkDeviceZoomBounds(zoom: Float): Float {
        val bounded = if (zoom.isNaN()) MIN_ZOOM else zoom.coerceIn(MIN_ZOOM, MAX_ZOOM)
        return (bounded * 10).roundToInt() / 10f
    }
}
