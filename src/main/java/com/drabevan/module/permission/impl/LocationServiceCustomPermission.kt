/*
 * Exposes whether location services are enabled as a custom permission. Both its name and its
 * check come from PermissionUtils, and a request ends in one callback before returning.
 */
package com.drabevan.module.permission.impl

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.drabevan.module.permission.api.ICustomPermission
import com.drabevan.module.permission.utils.PermissionUtils

/**
 * "android.permission.LOCATION_SERVICE": granted while location services are on. A request with
 * them off opens the location settings and reports denial.
 */
class LocationServiceCustomPermission : ICustomPermission {

    override fun permissionName(): String = PermissionUtils.PERMISSION_GPS_ENABLE

    override fun isGranted(context: Context): Boolean = PermissionUtils.isGPSEnabled(context)

    override fun requestPermission(
        context: Context,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        if (isGranted(context)) {
            onGranted(listOf(permissionName()))
            return
        }
        // The settings page opens in a new task, and onDenied is called immediately with the
        // single name, not after the user returns from settings.
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onDenied(listOf(permissionName()))
    }
}
