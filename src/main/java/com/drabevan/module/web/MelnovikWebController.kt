package com.drabevan.module.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ProgressBar
import com.alibaba.fastjson.JSON
import com.drabevan.module.web.callback.IWebViewListener
import com.drabevan.module.web.callback.PermissionCallBack
import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.security.UrlWhitelist

/**
 * Drives one BaseWebView for LMWebView: shows load progress on the progress bar, adds the
 * page's native bridges, calls page functions by name, and reports the page's events to the
 * host's WebUICallback. While URL validation is on (the default), only URLs that UrlWhitelist
 * allows are loaded or navigated to; any other is refused and reported as a load error.
 */
class MelnovikWebController(private var webView: BaseWebView?) {

    private var progressBar: ProgressBar? = null
    private var webUICallback: WebUICallback? = null
    private var enableUrlValidation = true

    init {
        webView?.setListener(object : IWebViewListener {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.let {
                    it.progress = newProgress
                    it.visibility = if (newProgress in 0..99) View.VISIBLE else View.GONE
                }
                webUICallback?.loadProgress(newProgress)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!isAllowed(url)) {
                    refuse(url)
                    return true
                }
                return webUICallback?.shouldOverrideUrlLoading(url) ?: false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                webUICallback?.loadStart(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                webUICallback?.loadFinish(url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                webUICallback?.loadError(errorCode, description)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                webUICallback?.setTitle(title)
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                webUICallback?.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                val callback = webUICallback ?: return
                callback.onPermissionRequest(request?.resources, PermissionCallBack { granted ->
                    if (granted) request?.grant(request.resources) else request?.deny()
                })
            }

            override fun onJsCallNativeFunc(message: String?, defaultValue: String?): Boolean =
                webUICallback?.onJsCallNativeFunc(message, defaultValue) ?: false

            override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>, acceptType: String): Boolean {
                val callback = webUICallback ?: return false
                callback.onFileUpload(filePathCallback, acceptType)
                return true
            }
        })
    }

    fun setProgressBar(progressBar: ProgressBar) {
        this.progressBar = progressBar
    }

    fun setWebUICallback(callback: WebUICallback) {
        this.webUICallback = callback
    }

    fun setEnableUrlValidation(enable: Boolean) {
        this.enableUrlValidation = enable
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(jsInterface: IJavascriptInterface) {
        webView?.addJavascriptInterface(jsInterface, jsInterface.jsName())
    }

    /** Loads the URL when it may be loaded; returns false (reporting a load error) when refused. */
    fun loadUrl(url: String): Boolean {
        if (!isAllowed(url)) {
            refuse(url)
            return false
        }
        webView?.loadUrl(url)
        return webView != null
    }

    /** Loads the URL as given (the fragment appends no parameters to it); the allow-list still applies. */
    fun loadUrlDirectly(url: String): Boolean = loadUrl(url)

    fun goBack(): Boolean {
        val view = webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    fun goForward(): Boolean {
        val view = webView ?: return false
        if (!view.canGoForward()) return false
        view.goForward()
        return true
    }

    fun reload() {
        webView?.reload()
    }

    fun stop() {
        webView?.stopLoading()
    }

    /** Runs a script in the page on the web view's thread; the callback gets its result. */
    fun execScript(script: String, callback: ValueCallback<String>?) {
        val view = webView ?: return
        view.post { webView?.evaluateJavascript(script, callback) }
    }

    /**
     * Calls the page function functionName with params as its arguments, written as they are
     * (a JSON text becomes an object). Runs on the web view's thread.
     */
    fun execJs(functionName: String, vararg params: String) {
        val view = webView ?: return
        val script = "javascript:$functionName(${params.joinToString(",")})"
        view.post { webView?.evaluateJavascript(script, null) }
    }

    /** Calls the page function with the given strings as string arguments (nulls left out). */
    fun callJs(functionName: String, p1: String?, p2: String?) {
        execJs(functionName, *listOfNotNull(p1, p2).map { JSON.toJSONString(it) }.toTypedArray())
    }

    fun addAllowedDomain(domain: String) {
        UrlWhitelist.getInstance().addAllowedDomain(domain)
    }

    fun removeAllowedDomain(domain: String) {
        UrlWhitelist.getInstance().removeAllowedDomain(domain)
    }

    fun getAllowedDomains(): Set<String> = UrlWhitelist.getInstance().getAllowedDomains()

    fun clearJsCache() {
        webView?.clearCache(true)
        webView?.clearAppCache()
    }

    fun onDestroy() {
        val view = webView ?: return
        webView = null
        progressBar = null
        webUICallback = null
        (view.parent as? ViewGroup)?.removeView(view)
        view.stopLoading()
        view.destroy()
    }

    private fun isAllowed(url: String?): Boolean = !enableUrlValidation || UrlWhitelist.getInstance().isUrlAllowed(url)

    private fun refuse(url: String?) {
        Log.w("MelnovikWebController", "URL not allowed: $url")
        webUICallback?.loadError(ERROR_URL_NOT_ALLOWED, "URL not allowed: $url")
    }

    companion object {
        /** The load error a refused URL reports (WebViewClient.ERROR_UNSAFE_RESOURCE). */
        const val ERROR_URL_NOT_ALLOWED = -16
    }
}
