package com.drabevan.module.permission.api

import android.content.Context

/**
 * A "permission" the system does not grant, such as a switched-on service, named by
 * permissionName.
 */
interface ICustomPermission {
    fun permissionName(): String

    fun isGranted(context: Context): Boolean

    fun requestPermission(context: Context, onGranted: (List<String>) -> Unit, onDenied: (List<String>) -> Unit)
}
