/*
 * Configures a WebView in its constructor, exposes every IJavascriptInterface found by
 * ServiceLoader to page scripts under its jsName(), and sends page, request, dialog, permission
 * and file-chooser events from two inner clients to one optional IWebViewListener. That listener,
 * set through setListener, is the only state the clients share. Where it returns true or a
 * response, that result wins; otherwise the default WebViewClient or WebChromeClient behaviour
 * runs. Downloads are handed to an ACTION_VIEW intent, and JS alert, confirm and prompt messages
 * go to onJsCallNativeFunc.
 */
package com.drabevan.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.FrameLayout
import android.widget.Toast
import com.drabevan.module.web.callback.IWebViewListener
import com.drabevan.module.web.js.IJavascriptInterface
import java.io.File
import java.util.ServiceLoader

/**
 * The default style is looked up by name from the framework's webViewStyle attribute, and the
 * context passes through getFixedContext before it reaches WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")) :
    WebView(getFixedContext(context), attrs, defStyleAttr), DownloadListener {
    /**
     * Stays null until setListener is called; every forward below uses a safe call, so with no
     * listener the default client behaviour applies.
     */
    private var inListener: IWebViewListener? = null

    init {
        this.setLayerType(LAYER_TYPE_HARDWARE, null)
        this.settings.javaScriptEnabled = true
        this.settings.javaScriptCanOpenWindowsAutomatically = false
        this.settings.allowFileAccess = false
        this.settings.domStorageEnabled = true
        this.settings.allowContentAccess = true
        this.settings.setSupportMultipleWindows(false)
        this.settings.loadWithOverviewMode = true
        this.settings.cacheMode = WebSettings.LOAD_DEFAULT
        this.settings.setAppCacheEnabled(true)
        // This path string must match the one clearAppCache deletes, or clearing would miss the
        // cache.
        this.settings.setAppCachePath(context.cacheDir.absolutePath + "/webviewCache")
        // 1024 * 1024 is computed as an Int and then multiplied by 8L, giving 8,388,608 bytes as a
        // Long.
        this.settings.setAppCacheMaxSize(1024 * 1024 * 8.toLong())
        this.settings.databaseEnabled = true
        this.settings.useWideViewPort = true
        this.settings.builtInZoomControls = true

        this.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        this.settings.setEnableSmoothTransition(true)
        // https默认允许加载image
        this.settings.blockNetworkImage = false
        this.settings.blockNetworkLoads = false
        this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        this.settings.setGeolocationEnabled(false)
        // 允许webview播放媒体
        this.settings.mediaPlaybackRequiresUserGesture = false

        // This is a static call, so it applies to every WebView in the process, not only this one.
        setWebContentsDebuggingEnabled(false)

        // 移除系统默认注入的JS接口
        this.removeJavascriptInterface("searchBoxJavaBridge_")
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");

        // Both clients are inner classes that read inListener at call time, so a listener set
        // after construction is still used.
        this.webViewClient = BaseWebViewClient()
        this.webChromeClient = MyWebChromeClient()

        // Each provider listed for IJavascriptInterface is instantiated and registered under its
        // own jsName(); with no providers the loop adds nothing.
        val iterator = ServiceLoader.load(IJavascriptInterface::class.java).iterator()
        while (iterator.hasNext()) {
            val iji = iterator.next()
            Log.i("addJavascriptInterface", iji.jsName())
            this.addJavascriptInterface(iji, iji.jsName())
        }
        // This view handles its own downloads through onDownloadStart.
        this.setDownloadListener(this)
    }

    /**
     * The deletion runs on a new thread, so this returns before the file is removed. It targets
     * the same path passed to setAppCachePath.
     */
    fun clearAppCache() {
        Thread(Runnable {
            val file = File(context.cacheDir.absolutePath + "/webviewCache")
            if (file.exists()) {
                file.delete()
            }
        }).start()
    }

    /**
     * Blank or whitespace-only URLs are dropped without any callback, and this also applies to
     * loads from openUrlPriorCache.
     */
    override fun loadUrl(url: String) {
        if (!url.isBlank()) {
            super.loadUrl(url)
        }
    }

    /**
     * Only the URL is used. It goes to whichever app handles ACTION_VIEW, and if none does, the
     * exception is caught and a short toast is shown.
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "无法找到相应的APP", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        // 滚到底的判断,滚动距离小于10认为已经滚到底了
        if (contentHeight.toFloat() * scale - (height.toFloat() + scrollY.toFloat()) < 10f) {
            inListener?.onScrollToBottom()
        }
    }


    /**
     * 优先使用APP端已有的缓存
     */
    fun openUrlPriorCache(url: String) {
        // The mode is left on the shared settings and never reset, so later loadUrl calls also
        // prefer the cache.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        loadUrl(url)
    }

    fun setListener(inListener: IWebViewListener) {
        this.inListener = inListener
    }

    fun webviewOnPause() {
        onPause()
    }

    fun webviewOnResume() {
        onResume()
    }

    /**
     * The request-based and string-based overloads are both overridden, so the listener is asked
     * whichever one the WebView calls.
     */
    inner class BaseWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return inListener?.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // When request is null, the listener receives the string "null", because toString is
            // called on a nullable value.
            return if (inListener?.shouldOverrideUrlLoading(view, request?.url.toString()) == true) {
                true
            } else
                super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            return inListener?.shouldInterceptRequest(view, url) ?: super.shouldInterceptRequest(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (inListener?.shouldOverrideUrlLoading(view, url) == true) {
                true
            } else
                super.shouldOverrideUrlLoading(view, url)
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message) {
            // 总是重新提交表单
            resend.sendToTarget()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            inListener?.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            inListener?.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            var error = errorCode
            // A disconnected network is reported as code 20 instead of the WebView code, the same
            // value onReceivedTitle sends for error titles.
            if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                error = 20
            }
            inListener?.onReceivedError(view, error, description, failingUrl)
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {

        override fun getVideoLoadingProgressView(): View? {
            // The view shown while a video loads is an empty frame that fills its parent.
            val frameLayout = FrameLayout(this@BaseWebView.context)
            frameLayout.layoutParams =
                AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, -1, -1)
            return frameLayout
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            inListener?.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // The alert text is offered to the listener with an empty default value. If the
            // listener returns true, the dialog is confirmed without being shown; otherwise the
            // system alert appears.
            return if (inListener?.onJsCallNativeFunc(message, "") == true) {
                result?.confirm()
                true
            } else {
                super.onJsAlert(view, url, message, result)
            }
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // A handled confirm always resolves as confirmed, so the page's confirm() gets true.
            return if (inListener?.onJsCallNativeFunc(message, "") == true) {
                result?.confirm()
                true
            } else
                super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            // This always returns true, so no system prompt is ever shown. A handled message is
            // confirmed with a null value, and an unhandled one is cancelled.
            if (inListener?.onJsCallNativeFunc(message, defaultValue) == true) {
                result.confirm(null)
            } else {
                result.cancel()
            }
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // super is not called, so with no listener the request is neither granted nor denied
            // here.
            inListener?.onPermissionRequest(request)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            inListener?.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The match ignores case: a title such as "Error 404" is reported through
            // onReceivedError with code 20 and empty strings, and is not passed on as a title.
            if (title.contains("error", true)) {
                // 标题包含errror关键字默认是错误页面
                inListener?.onReceivedError(view, 20, "", "")
                return
            }
            // Blank titles are dropped, and so are titles containing "://", such as a URL shown
            // before the document sets its own title.
            if (title.isBlank() || title.contains("://")) {
                return
            }
            inListener?.onReceivedTitle(view, title)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            val acceptType = if (fileChooserParams.acceptTypes.isNullOrEmpty()) {
                ""
            } else {
                fileChooserParams.acceptTypes[0]
            }
            // Returning true means the listener has taken over filePathCallback and must answer
            // it.
            return if (inListener?.onShowFileChooser(filePathCallback, acceptType) == true) {
                true
            } else {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }
    }
}

/**
 * Android 5.x web views crash on some resources when built from an AppCompat context, so they get a
 * configuration context there; later versions take the context as it is.
 */
private fun getFixedContext(context: Context): Context =
    if (Build.VERSION.SDK_INT in 21..22) context.createConfigurationContext(Configuration()) else context
