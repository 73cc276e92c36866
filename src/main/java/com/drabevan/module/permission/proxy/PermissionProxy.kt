/*
 * Forwards every IPermission call to one implementation held in iPermission and shared through
 * INSTANCE, so callers depend on the interface and not on a concrete class. setProxy has to be
 * called first; until then each query returns a fixed fallback and each request calls its failure
 * callback with all the names passed in. A later setProxy call replaces the earlier
 * implementation.
 */
package com.drabevan.module.permission.proxy

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.permission.DialogUIStrategy
import com.drabevan.module.permission.api.IPermission

/**
 * The one entry to the permission implementation set with setProxy. Until one is set, nothing is
 * granted, nothing is special, every permission counts as denied and requests report denial.
 */
class PermissionProxy private constructor() : IPermission {

    /**
     * Readable from outside, so callers can check whether an implementation is installed; it can
     * only be written through setProxy.
     */
    var iPermission: IPermission? = null
        private set

    fun setProxy(iPermission: IPermission) {
        this.iPermission = iPermission
    }

    override fun isSpecial(permission: String): Boolean = iPermission?.isSpecial(permission) ?: false

    override fun isGranted(context: Context, permission: String): Boolean =
        iPermission?.isGranted(context, permission) ?: false

    override fun isGranted(context: Context, permissions: Array<String>): Boolean =
        iPermission?.isGranted(context, permissions) ?: false

    override fun isGranted(context: Context, permissions: List<String>): Boolean =
        iPermission?.isGranted(context, permissions) ?: false

    /**
     * With nothing installed, the array is turned into a list; for example, [CAMERA, RECORD_AUDIO]
     * comes back as a two-element list.
     */
    override fun getDenied(context: Context, permissions: Array<String>): List<String> =
        iPermission?.getDenied(context, permissions) ?: permissions.toList()

    /**
     * With nothing installed, this returns the caller's own list object.
     */
    override fun getDenied(context: Context, permissions: List<String>): List<String> =
        iPermission?.getDenied(context, permissions) ?: permissions

    /**
     * The fallback false means "not permanently denied", even though getDenied reports every name
     * as denied.
     */
    override fun isPermanentDenied(context: Context, permission: String): Boolean =
        iPermission?.isPermanentDenied(context, permission) ?: false

    override fun isPermanentDenied(context: Context, permissions: Array<String>): Boolean =
        iPermission?.isPermanentDenied(context, permissions) ?: false

    override fun isPermanentDenied(context: Context, permissions: List<String>): Boolean =
        iPermission?.isPermanentDenied(context, permissions) ?: false

    /**
     * The parameter names differ from IPermission's (success/failure instead of
     * onGranted/onDenied). Kotlin callers using named arguments must use the names of whichever
     * type they call through.
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        success: (List<String>) -> Unit,
        failure: (List<String>) -> Unit,
        needDialog: Boolean
    ) {
        // The elvis branch runs only when iPermission is null. The delegated call returns Unit,
        // which is never null, so an installed implementation never triggers failure here.
        iPermission?.requestPermission(context, permissions, success, failure, needDialog)
            ?: failure(permissions.toList())
    }

    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        success: (List<String>) -> Unit,
        failure: (List<String>) -> Unit,
        strategy: DialogUIStrategy?,
        permissionDialogUiStrategy: DialogUIStrategy?
    ) {
        iPermission?.requestPermission(context, permissions, success, failure, strategy, permissionDialogUiStrategy)
            ?: failure(permissions.toList())
    }

    /**
     * The cancel callback is passed through to the implementation. Without one, only failure is
     * called and cancel never is.
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        success: (List<String>) -> Unit,
        failure: (List<String>) -> Unit,
        cancel: () -> Unit,
        strategy: DialogUIStrategy?,
        permissionDialogUiStrategy: DialogUIStrategy?
    ) {
        iPermission?.requestPermission(context, permissions, success, failure, cancel, strategy, permissionDialogUiStrategy)
            ?: failure(permissions.toList())
    }

    /**
     * There is no fallback here: with nothing installed, opening the settings page does nothing
     * and reports nothing.
     */
    override fun startPermissionActivity(context: Context, permissions: String) {
        iPermission?.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: Array<String>) {
        iPermission?.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: List<String>) {
        iPermission?.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: String) {
        iPermission?.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: Array<String>) {
        iPermission?.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: List<String>) {
        iPermission?.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: String) {
        iPermission?.startPermissionActivity(fragment, permissions)
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: Array<String>) {
        iPermission?.startPermissionActivity(fragment, permissions)
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: List<String>) {
        iPermission?.startPermissionActivity(fragment, permissions)
    }

    companion object {
        @JvmField
        val INSTANCE = PermissionProxy()
    }
}
