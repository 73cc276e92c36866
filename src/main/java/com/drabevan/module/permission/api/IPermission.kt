/*
 * Declares the permission operations that PermissionProxy forwards to an installed implementation.
 * Most operations come in overloads taking one name, an array or a list, and the settings page can
 * be opened from a Context, an Activity or a Fragment. Requests report back through two callbacks
 * carrying lists of permission names. The longer requestPermission overloads also take optional
 * DialogUIStrategy values for the dialogs.
 */
package com.drabevan.module.permission.api

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.permission.DialogUIStrategy

/**
 * Checks, requests and opens the settings page for runtime permissions.
 */
interface IPermission {
    fun isSpecial(permission: String): Boolean

    fun isGranted(context: Context, permission: String): Boolean

    fun isGranted(context: Context, permissions: Array<String>): Boolean

    fun isGranted(context: Context, permissions: List<String>): Boolean

    fun getDenied(context: Context, permissions: Array<String>): List<String>

    fun getDenied(context: Context, permissions: List<String>): List<String>

    fun isPermanentDenied(context: Context, permission: String): Boolean

    fun isPermanentDenied(context: Context, permissions: Array<String>): Boolean

    fun isPermanentDenied(context: Context, permissions: List<String>): Boolean

    /**
     * The simplest request form uses a plain needDialog flag, while the two overloads below take
     * DialogUIStrategy objects, which may be null.
     */
    fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        needDialog: Boolean
    )

    fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        strategy: DialogUIStrategy?,
        permissionDialogUiStrategy: DialogUIStrategy?
    )

    /**
     * The only overload with onCancel, a no-argument callback kept separate from onDenied.
     */
    fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        onCancel: () -> Unit,
        strategy: DialogUIStrategy?,
        permissionDialogUiStrategy: DialogUIStrategy?
    )

    fun startPermissionActivity(context: Context, permissions: String)

    fun startPermissionActivity(context: Context, permissions: Array<String>)

    fun startPermissionActivity(context: Context, permissions: List<String>)

    /**
     * The Activity and Fragment overloads sit beside the Context ones so callers can pass whatever
     * host they hold; PermissionProxy forwards each one unchanged.
     */
    fun startPermissionActivity(activity: Activity, permissions: String)

    fun startPermissionActivity(activity: Activity, permissions: Array<String>)

    fun startPermissionActivity(activity: Activity, permissions: List<String>)

    fun startPermissionActivity(fragment: Fragment, permissions: String)

    fun startPermissionActivity(fragment: Fragment, permissions: Array<String>)

    fun startPermissionActivity(fragment: Fragment, permissions: List<String>)
}
