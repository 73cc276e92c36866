package com.drabevan.commonui.utils

import android.graphics.Color

/**
 * Conversions between a colour int, its RGB channels and HSV.
 */
object ColorSpaceConverter {

    /**
     * The red, green and blue channels (0..255) of a colour int; alpha is dropped.
     */
    fun rgbIntToRgb(color: Int): Triple<Int, Int, Int> =
        Triple(Color.red(color), Color.green(color), Color.blue(color))

    /**
     * Hue in degrees (0..360), saturation and value in 0..1. A grey has hue 0 and saturation 0.
     */
    fun rgbToHsv(r: Int, g: Int, b: Int): Triple<Float, Float, Float> {
        val rf = r / 255f
        val gf = g / 255f
        val bf = b / 255f
        val max = maxOf(rf, gf, bf)
        val min = minOf(rf, gf, bf)
        val delta = max - min
        var h = when {
            delta == 0f -> 0f
            max == rf -> 60f * (((gf - bf) / delta) % 6f)
            max == gf -> 60f * (((bf - rf) / delta) + 2f)
            else -> 60f * (((rf - gf) / delta) + 4f)
        }
        if (h < 0f) h += 360f
        val s = if (max == 0f) 0f else delta / max
        return Triple(h, s, max)
    }
}
