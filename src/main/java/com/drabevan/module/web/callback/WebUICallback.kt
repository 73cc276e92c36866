package com.drabevan.module.web.callback

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback

/**
 * What a web page's host hears from MelnovikWebController: loading, title, file and permission
 * requests, the page's native calls (alert/confirm/prompt messages) and navigations.
 */
interface WebUICallback {
    fun loadStart(url: String?)

    fun loadFinish(url: String?)

    fun loadProgress(progress: Int)

    fun setTitle(title: String?)

    fun onFileUpload(callback: ValueCallback<Array<Uri>>?, fileType: String)

    fun onPermissionRequest(ss: Array<out String>?, back: PermissionCallBack?)

    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?)

    /** True when the native call name with its params has been handled. */
    fun onJsCallNativeFunc(name: String?, params: String?): Boolean

    /** True when the host takes over the navigation to url. */
    fun shouldOverrideUrlLoading(url: String?): Boolean

    fun loadError(errorCode: Int, description: String?)
}
