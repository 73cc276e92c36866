package com.drabevan.arn.utils

import android.content.Context
import android.widget.Toast

/**
 * Short toasts for the React Native container pages.
 */
object RnToastUtil {

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        // Nothing to show for an empty message.
        if (message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
