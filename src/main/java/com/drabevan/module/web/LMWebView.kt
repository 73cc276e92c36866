/*
 * Builds a BaseWebView that fills this FrameLayout and a 12-pixel horizontal ProgressBar over its
 * top, then wraps the web view in a MelnovikWebController that is given that progress bar. Callers
 * reach the web view and controller through properties or getters. destroy calls the controller's
 * onDestroy once and drops all three references, after which both getters return null.
 */
package com.drabevan.module.web

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

class LMWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Kotlin callers read these as properties or through getWebView()/getController().
    var webView: BaseWebView? = null
        /**
         * Renaming the JVM getters keeps them from clashing with the explicit getWebView() and
         * getController() functions below, which would otherwise compile to the same signatures.
         */
        @JvmName("webView") get
        private set
    var controller: MelnovikWebController? = null
        @JvmName("controller") get
        private set
    private var progressBar: ProgressBar? = null
    var isDestroyed: Boolean = false
        private set

    init {
        initializeWebView(context)
    }

    private fun initializeWebView(context: Context) {
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.visibility = View.GONE
        progressBar.progressDrawable = ContextCompat.getDrawable(context, android.R.drawable.progress_horizontal)
        progressBar.max = 100
        progressBar.progress = 0
        this.progressBar = progressBar

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // This height is in raw pixels, not dp, so the bar's thickness varies with screen density.
        params.height = 12

        val webView = BaseWebView(context)
        this.webView = webView

        val paramsWeb = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The web view is added before the progress bar, so the bar is drawn above it, at the
        // top-start position a FrameLayout uses by default.
        addView(webView, paramsWeb)
        addView(progressBar, params)

        this.controller = MelnovikWebController(webView)
        this.controller?.setProgressBar(progressBar)
    }
    fun getWebView() = webView

    fun getController() = this.controller

    fun clearJsCache() {
        this.controller?.clearJsCache()
    }

    fun destroy() {
        // Repeat calls do nothing, and isDestroyed stays true for the life of this view.
        if (isDestroyed) {
            return
        }
        isDestroyed = true
        this.controller?.onDestroy()
        this.controller = null
        this.webView = null
        this.progressBar = null
    }

}
