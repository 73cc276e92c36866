package com.drabevan.external.core

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for the permissions; onGranted runs once all are granted, onDenied with the ones refused.
 * Without an activity nothing is asked.
 */
fun requestPermission(
    activity: Activity?,
    permissions: Array<String>,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit
) {
    if (activity == null) {
        return
    }
    XXPermissions.with(activity).permission(permissions.toList()).request(object : OnPermissionCallback {
        override fun onGranted(granted: List<String>, allGranted: Boolean) {
            if (allGranted) {
                onGranted(granted)
            }
        }

        override fun onDenied(denied: List<String>, doNotAskAgain: Boolean) {
            onDenied(denied)
        }
    })
}
