package com.drabevan.module.web

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import com.drabevan.module.web.callback.IWebViewListener
import com.drabevan.module.web.js.IJavascriptInterface

/**
 * Drives one BaseWebView for LMWebView: shows load progress on the progress bar, adds the
 * page's native bridges, and calls page functions by name.
 */
class MelnovikWebController(private var webView: BaseWebView?) {

    private var progressBar: ProgressBar? = null

    init {
        webView?.setListener(object : IWebViewListener {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.let {
                    it.progress = newProgress
                    it.visibility = if (newProgress in 0..99) View.VISIBLE else View.GONE
                }
            }
        })
    }

    fun setProgressBar(progressBar: ProgressBar) {
        this.progressBar = progressBar
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(jsInterface: IJavascriptInterface) {
        webView?.addJavascriptInterface(jsInterface, jsInterface.jsName())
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

    fun clearJsCache() {
        webView?.clearCache(true)
        webView?.clearAppCache()
    }

    fun onDestroy() {
        val view = webView ?: return
        webView = null
        progressBar = null
        (view.parent as? ViewGroup)?.removeView(view)
        view.stopLoading()
        view.destroy()
    }
}
