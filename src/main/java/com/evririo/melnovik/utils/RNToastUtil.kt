package com.evririo.melnovik.utils

import android.content.Context
import android.widget.Toast

object RNToastUtil {

    /**
     * Short toast unless another Toast duration is given; an empty message shows nothing.
     */
    fun showToast(context: Context, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context, message, duration).show()
    }
}
