package com.evririo.melnovik.share

import android.app.Activity

/**
 * Analytics settings of the app: whether reported data is encrypted, and which page is in the
 * foreground (set on resume, cleared on that page's pause).
 */
object AnalyticsSettingHelperManager {

    var isEncryptEnabled = false
        private set

    var resumedPage: String? = null
        private set

    fun enableEncrypt(enable: Boolean) {
        isEncryptEnabled = enable
    }

    fun onResume(activity: Activity) {
        resumedPage = activity.javaClass.name
    }

    fun onPause(activity: Activity) {
        if (resumedPage == activity.javaClass.name) {
            resumedPage = null
        }
    }
}
