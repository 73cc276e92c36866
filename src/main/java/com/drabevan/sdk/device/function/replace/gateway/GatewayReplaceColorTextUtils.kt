package com.drabevan.sdk.device.function.replace.gateway

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours a hub's name inside a formatted tip blue.
 */
object GatewayReplaceColorTextUtils {

    private val BLUE = Color.parseColor("#4660FF")

    /**
     * [index] 0 colours the first place [name] stands in [text], any other value the last one (the
     * tips name the new hub first and the old one second, and the two names may be equal).
     */
    fun colorTextToBlue(spannable: Spannable, text: String, name: String?, index: Int) {
        if (name.isNullOrEmpty()) return
        val start = if (index == 0) text.indexOf(name) else text.lastIndexOf(name)
        if (start < 0) return
        spannable.setSpan(ForegroundColorSpan(BLUE), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
