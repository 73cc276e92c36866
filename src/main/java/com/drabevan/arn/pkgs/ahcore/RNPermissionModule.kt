/*
 * Lets JavaScript ask, through a promise, whether the app already holds a permission, under the
 * module name RNPermissions.
 */
package com.drabevan.arn.pkgs.ahcore

import android.content.pm.PackageManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

/**
 * The native side of the pages' permission module: whether the app holds a permission.
 */
@ReactModule(name = RNPermissionModule.MODULE_NAME)
class RNPermissionModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun checkPermission(permission: String, promise: Promise) {
        // Resolves true only for PERMISSION_GRANTED and false otherwise, including for an unknown
        // permission name. This code never asks the user for the permission and never rejects the
        // promise.
        promise.resolve(reactApplicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
    }

    companion object {
        const val MODULE_NAME = "RNPermissions"
    }
}
