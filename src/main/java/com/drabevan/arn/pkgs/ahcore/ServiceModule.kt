/*
 * Exposes a React Native module named "Service" that forwards JavaScript calls to the current
 * bridge held by ArnBridge. It covers routing, HTTP requests, saving an image to the gallery and
 * sharing an image. The HTTP methods pass their arguments straight to sendHttpRequest and differ
 * only in the trailing integer and in whether headers are sent. Constants exported to JavaScript
 * come from a mutable map that is seeded with the country code at construction and can be extended
 * through addExtraParams. Saving an image first checks image permissions on the main thread and
 * requests them if they are missing.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.LumiRNLifecycleEventCallbackFragment
import com.drabevan.arn.utils.RnMediaUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.PermissionUtils

@ReactModule(name = ServiceModule.MODULE_NAME)
class ServiceModule : BaseJavaModule() {
    /**
     * Backs getConstants. It holds "area" when the bridge supplies a country code, plus any
     * entries added through addExtraParams.
     */
    private val extraPams = mutableMapOf<String, Any>()

    init {
        // With no current bridge, or a null country code, "area" is left out of the constants
        // entirely.
        ArnBridge.instance.currentBridge?.getCurrentContryCode()?.run {
            extraPams["area"] = this
        }
    }


    /**
     * A repeated key overwrites the earlier value. Because getConstants returns this same map,
     * entries are visible only if added before the constants are read.
     */
    fun addExtraParams(key: String, value: Any) {
        try {
            extraPams[key] = value
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun router(jsParams: ReadableMap) {
        Logs.d("ReactNative Event=${jsParams}")
        ArnBridge.instance.currentBridge?.route(jsParams)
    }

    @ReactMethod
    fun callAiotAPI(method: String, api: String, params: ReadableMap, header: ReadableMap, promise: Promise) {
        ArnBridge.instance.currentBridge?.sendHttpRequest(method, api, params, promise, headers = header)
    }

    @ReactMethod
    fun callAiotIiapAPI(method: String, api: String, params: ReadableMap, header: ReadableMap, promise: Promise) {
        // Differs from callAiotAPI only by passing 1 ahead of the headers.
        ArnBridge.instance.currentBridge?.sendHttpRequest(method, api, params, promise, 1, header)
    }

    @ReactMethod
    fun callSmartHomeAPI(method: String, api: String, params: ReadableMap, promise: Promise) {
        // Uses the default trailing argument of sendHttpRequest and sends no headers.
        ArnBridge.instance.currentBridge?.sendHttpRequest(method, api, params, promise)
    }

    @ReactMethod
    fun callSmartHomeAPIString(method: String, api: String, jsonParams: String, promise: Promise) {
        // The JSON string is not parsed here. It is wrapped in a map under "params_json" so that
        // sendHttpRequest still receives a ReadableMap.
        val params = Arguments.createMap()
        params.putString("params_json", jsonParams)
        ArnBridge.instance.currentBridge?.sendHttpRequest(method, api, params, promise, 2)
    }

    @ReactMethod
    fun callSmartHomeCustomAPI(method: String, api: String, params: ReadableMap, promise: Promise) {
        ArnBridge.instance.currentBridge?.sendHttpRequest(method, api, params, promise, 3)
    }

    @ReactMethod
    fun callSmartHomeCustomAPIString(method: String, api: String, jsonParams: String, promise: Promise) {
        // Wraps the JSON like callSmartHomeAPIString but passes 3, the same value
        // callSmartHomeCustomAPI uses.
        val params = Arguments.createMap()
        params.putString("params_json", jsonParams)
        ArnBridge.instance.currentBridge?.sendHttpRequest(method, api, params, promise, 3)
    }

    @ReactMethod
    fun saveToAlbum(imageUrl: String, promise: Promise) {
        // The referenced fragment may be gone, so the cast is to a nullable type and activity ends
        // up null when either the fragment or its activity is missing.
        val fragment = ArnBridge.instance.currentFragmentRf.get()
                as LumiRNLifecycleEventCallbackFragment?
        val activity = fragment?.activity
        // The permission check and the request both run on the main thread. The save also runs
        // there when permission is already granted.
        MainLooperHelper.instance.runOnMainThread {
            if (activity != null &&
                    activity.isGranted(PermissionUtils.PERMISSIONS_IMAGE)) {
                doSaveToAlbum(imageUrl, promise)
            } else {
                activity?.requestImagePermissions({
                    doSaveToAlbum(imageUrl, promise)
                }, {
                    promise.reject(Throwable("Permission Denied"))
                })
            }
        }
    }

    private fun doSaveToAlbum(imageUrl: String, promise: Promise) {
        val result = RnMediaUtils.saveFile2Gallery(
                ArnBridge.instance.context, imageUrl.replace("file://", ""))
        if (result) {
            promise.resolve(true)
        } else {
            promise.reject(Throwable("Permission Denied"))
        }
    }

    @ReactMethod
    fun exit() {
        val args = JavaOnlyMap()
        // Exit is expressed as a route with pageName "exit" and goes through the same route method
        // that router uses.
        args.putString("pageName", "exit")
        ArnBridge.instance.currentBridge?.route(args)
    }

    override fun getConstants(): MutableMap<String, Any> {
        // Returns the live map rather than a copy, so later changes through addExtraParams show up
        // in it.
        return extraPams
    }

    @ReactMethod
    fun openImageShare(title: String, imagePath: String) {
        RnMediaUtils.shareFile(
                ArnBridge.instance.context, "image/*", imagePath.replace("file://", ""), title)
    }

    companion object {
        const val MODULE_NAME = "Service"
    }
}
