package com.drabevan.external.utils

import android.app.Notification
import android.app.Service
import android.os.Build
import com.drabevan.external.utils.log.Logs

/**
 * Puts [service] in the foreground with [notification] under [id], of the foreground service
 * [type] where the system knows types (API 29 up). A system that refuses the start (e.g. from the
 * background on API 31 up) is logged, and the service runs on in the background.
 */
fun startForegroundSafe(service: Service, id: Int, notification: Notification, type: Int) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, type)
        } else {
            service.startForeground(id, notification)
        }
    } catch (e: Exception) {
        Logs.e("startForeground refused: ${e.message}")
    }
}
