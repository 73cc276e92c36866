package com.drabevan.module.camera.ui.custom

import android.content.Context
import android.os.Vibrator

/**
 * The camera pages' vibrations: a short tick (the zoom display's steps) and a long repeating
 * buzz (a doorbell ringing) that lasts until cancelled. Without a context or a vibrator nothing
 * happens.
 */
object VibratorUtils {

    private const val SHORT_MS = 30L

    /** On 800 ms, off 600 ms, repeated from the start. */
    private val LONG_PATTERN = longArrayOf(0L, 800L, 600L)

    private fun vibrator(context: Context?): Vibrator? {
        val vibrator = context?.applicationContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        return vibrator?.takeIf { it.hasVibrator() }
    }

    @JvmStatic
    fun triggerVibration(context: Context?) {
        vibrator(context)?.vibrate(SHORT_MS)
    }

    @JvmStatic
    fun triggerLongVibration(context: Context?) {
        vibrator(context)?.vibrate(LONG_PATTERN, 0)
    }

    @JvmStatic
    fun cancelVibration(context: Context?) {
        vibrator(context)?.cancel()
    }
}
