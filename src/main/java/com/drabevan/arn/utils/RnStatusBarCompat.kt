package com.drabevan.arn.utils

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * Status bar look for the React Native container pages.
 */
object RnStatusBarCompat {

    /**
     * Dark icons (for a light page) when dark is true, light icons otherwise.
     */
    @JvmStatic
    fun setStatusBarIconStyle(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
