/*
 * Shows a web page inside a fragment, taking its address and optional title from the fragment
 * arguments. onViewCreated sets the title bar, then initView binds the web view and progress bar,
 * and only then initWebView configures the web view and loads the page with the current language
 * appended. That order matters because initWebView reads both webView and url. The nested chrome
 * client reaches back into the fragment through a weak reference to move and hide the progress
 * bar. onDestroy detaches the web view, tears it down and clears the field.
 */
package com.drabevan.sdk.rm.extra.prefab.deviceprivacy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import java.lang.ref.WeakReference

class RMExtraDevicePrivacyPreviewPrefabFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private var webView: WebView? = null
    private var loadUrlProgressBar: ProgressBar? = null
    /**
     * Holds the exact string last passed to loadUrl, including the appended language parameter.
     */
    private var originUrl: String? = null
    /**
     * Raw "url" argument, either a full address or a path to be joined to the base H5 URL.
     */
    private var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView?.settings?.allowFileAccess = false
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.setSupportMultipleWindows(false)
        webView?.settings?.loadWithOverviewMode = true
        // 设置缓存
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        //自适应屏幕
        webView?.settings?.useWideViewPort = true
        webView?.settings?.builtInZoomControls = true
        webView?.settings?.blockNetworkImage = false
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.setGeolocationEnabled(true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView?.webChromeClient = RMWebChromeClient(this)
        val language = LumiConfigWrapper.getLanguage()
        val mUrl = if (isUrl(url ?: "")) url else LumiConfigWrapper.getBaseH5Url() + url
        Logs.d("loadUrl = ${mUrl + "&language=$language"}")
        loadUrl(mUrl + "&language=$language")
    }

    /**
     * Only the prefix is tested, so any string that begins with "http" counts as a full address.
     */
    private fun isUrl(url: String) = url.startsWith("https") || url.startsWith("http")

    private fun loadUrl(url: String) {
        originUrl = url
        webView?.loadUrl(url)
    }

    class RMWebChromeClient(fragment: RMExtraDevicePrivacyPreviewPrefabFragment) : WebChromeClient() {
        /**
         * A weak reference lets the fragment be released while the web view still holds this
         * client; after that, get() returns null and progress updates are skipped.
         */
        private val target = WeakReference(fragment)
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // For example, 60 keeps the bar visible at 60, while 100 or more hides it.
            var finish = newProgress >= 100
            target.get()?.run {
                loadUrlProgressBar?.visibility = if (finish) View.GONE else View.VISIBLE
                //配置进度条进度
                loadUrlProgressBar?.progress = newProgress
            }
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            // Every JavaScript prompt is answered at once with null and no dialog is shown;
            // returning true tells the web view the prompt was handled here.
            result.confirm(null)
            return true
        }
    }

    override fun getResLayoutId() = R.layout.lm_rm_extra_prefab_fragment_device_privacy_preview

    override fun isDarkMode() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url = arguments?.getString("url")
        val title = arguments?.getString("title")
        if (!title.isNullOrEmpty()) {
            // The non-null assertion throws if the layout has no title bar with this id.
            findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)!!.setTextCenter(title)
        }
        Logs.d("from url = $url")
        initView(view)
        initWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is removed from its parent before it is torn down and destroyed.
        val parent = webView?.parent
        parent?.run { (parent as ViewGroup).removeView(webView) }
        webView?.settings?.setJavaScriptEnabled(false)
        webView?.clearHistory()
        webView?.clearView()
        webView?.stopLoading()
        webView?.removeAllViews()
        webView?.destroy()
        // Clearing the field turns any later null-safe calls on it into no-ops.
        webView = null
    }

    private fun initView(view: View) {
        webView = view.findViewById(R.id.web_view)
        loadUrlProgressBar = view.findViewById(R.id.progress_bar)
        // Starting at 20 shows some progress before the first onProgressChanged callback arrives.
        loadUrlProgressBar?.progress = 20
    }


}
