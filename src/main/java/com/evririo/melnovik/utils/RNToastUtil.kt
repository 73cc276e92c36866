package com.evririo.melnovik.utils

import android.content.Context
import android.widget.Toast

object RNToastUtil {

    /**
     * Short toast; an empty message shows nothing.
     */
    fun showToast(context: Context, message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
