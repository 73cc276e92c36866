package com.drabevan.module.web.callback

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * What BaseWebView reports from its web view and chrome clients. Every method has a default that
 * leaves the web view's own handling in place, so a listener overrides only what it needs.
 */
interface IWebViewListener {
    fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = null

    fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? = null

    fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    fun onPageFinished(view: WebView, url: String) {}

    fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {}

    fun onReceivedTitle(view: WebView, title: String) {}

    fun onProgressChanged(view: WebView, newProgress: Int) {}

    fun onScrollToBottom() {}

    fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {}

    fun onPermissionRequest(request: PermissionRequest?) {}

    /** True when the message from alert/confirm/prompt was a native call that has been handled. */
    fun onJsCallNativeFunc(message: String?, defaultValue: String?): Boolean = false

    /** True when the listener has taken over the file chooser. */
    fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>, acceptType: String): Boolean = false
}
