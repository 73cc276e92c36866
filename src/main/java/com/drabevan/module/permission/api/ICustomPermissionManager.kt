package com.drabevan.module.permission.api

import android.content.Context

/**
 * Holds the registered custom permissions and checks or requests them by name.
 */
interface ICustomPermissionManager {
    fun isCustomPermission(permission: String): Boolean

    fun isGranted(context: Context, permissions: Array<String>): Boolean

    fun register(iCustomPermission: ICustomPermission)

    fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    )
}
