/*
 * Describes one voice-changer option: its numeric value, icon and label resources, optional large
 * variants, and a mutable select flag.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class VoiceChangeEntity(
    val value: Int  = VOICE_ORIGINA,
    @DrawableRes
    val resId: Int,
    val largeResId: Int = 0,
    var select : Boolean = false,
    @StringRes
    val contentResId: Int = 0,
    @StringRes
    val largeContentResId: Int? = null
) {
    companion object {
        val UNLOCK_TYPE_EMPTY = 0
        val UNLOCK_TYPE_SINGLE = 1
        val UNLOCK_TYPE_MORE = 2
        /**
         * Value codes are original 0, uncle 1, robot 2 and clown 3, and value defaults to
         * original.
         */
        val VOICE_ORIGINA = 0
        val VOICE_UNCLE = 1
        val VOICE_CLOWN = 3
        val VOICE_ROBOT = 2
    }
}
