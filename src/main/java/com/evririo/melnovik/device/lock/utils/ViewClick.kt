package com.evririo.melnovik.device.lock.utils

import android.view.View

/**
 * Sets a click listener that passes the clicked view, typed as the receiver, to block.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        block(it as T)
    }
}
