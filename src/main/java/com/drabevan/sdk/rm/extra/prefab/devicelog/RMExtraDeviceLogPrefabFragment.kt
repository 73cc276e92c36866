/*
 * Hosts a WebView that shows the history page for the device given by the "did" and "model"
 * arguments, and serves that page's requests to native code. onViewCreated reads the arguments and
 * builds a route. initView and initWebView then load the page, and loadUrl records originUrl. The
 * page calls in through JS prompts. RMWebChromeClient accepts a prompt only from the loaded origin
 * and passes its JSON to getServiceLogs, which builds an HTTP request; requestData returns the
 * reply through H5Invoke. The title bar's right button asks before deleting the history, and on
 * success the page is told to clear.
 */
package com.drabevan.sdk.rm.extra.prefab.devicelog

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.util.PatternsCompat
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import schedulers.IoScheduler
import java.lang.ref.WeakReference
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

class RMExtraDeviceLogPrefabFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private val deviceLogHttpModel = DeviceLogHttpModel()
    private var deleteConfirmDialog: CustomAlertDialog? = null
    /**
     * Empty when the argument is missing; a "group" prefix selects group deletion instead of
     * device deletion.
     */
    private var did = ""
    private var model = ""
    private var url: String? = null
    /**
     * Set only by loadUrl, so isLoadedOrigin rejects every prompt until the first load has
     * started.
     */
    private var originUrl: String? = null
    /**
     * A no-op callback shared by every evaluateJavascript call, so script results are ignored.
     */
    var valueCallback: ValueCallback<String> = ValueCallback { }
    private var loadUrlProgressBar: ProgressBar? = null
    private var webView: WebView? = null

    /**
     * Skips null or empty scripts and a WebView that is not attached to a window; webView must be
     * non-null here.
     */
    private fun callJsFunction(callBack: String?) {
        if (!TextUtils.isEmpty(callBack)) {
            if (webView!!.isAttachedToWindow) {
                webView!!.evaluateJavascript(callBack, valueCallback)
            }
        }
    }

    /**
     * Sends a one-element list holding did. The loading indicator is dismissed on success and on
     * error, but the page is told to clear only when the response reports success.
     */
    private fun deleteDeviceHistory() {
        val dids: MutableList<String> = ArrayList()
        dids.add(did)
        showLoading()
        deviceLogHttpModel.requestDeleteHistory(dids)
            .observeOn(AppSchedulers.mainThread()).`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({ voidLumiResponse ->
                dismissDialog()
                if (voidLumiResponse.isSuccess) {
                    webView?.evaluateJavascript("H5Invoke('deleteAll')", valueCallback)
                }
            }) { throwable: Throwable? -> dismissDialog() }
    }

    /**
     * Same flow as deleteDeviceHistory, but through the group history endpoint.
     */
    private fun deleteGroupHistory() {
        val dids: MutableList<String> = ArrayList()
        dids.add(did)
        showLoading()
        deviceLogHttpModel.requestDeleteGroupHistory(dids)
            .observeOn(AppSchedulers.mainThread()).`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({ voidLumiResponse ->
                dismissDialog()
                if (voidLumiResponse.isSuccess) {
                    webView?.evaluateJavascript("H5Invoke('deleteAll')", valueCallback)
                }
            }) { throwable: Throwable? -> dismissDialog() }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_rm_extra_prefab_fragment_device_log
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the WebView from its parent before tearing it down. Nulling the field makes
        // later safe-call accesses skip it.
        webView?.parent?.let { (it as ViewGroup).removeView(webView) }
        webView?.apply {
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            stopLoading()
            removeAllViews()
            destroy()
            webView = null
        }
    }

    private fun initView(view: View) {
        webView = view.findViewById(R.id.web_view)
        loadUrlProgressBar = view.findViewById(R.id.progress_bar)
        // Starts at 20 until onProgressChanged reports real progress.
        loadUrlProgressBar?.progress = 20
        findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)!!.setOnRightClickListener { showDeleteLogDialog() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        //禁止文件访问
        webView?.settings?.setAllowFileAccess(false)
        //开启JS
        webView?.settings?.javaScriptEnabled = true
        //开启DOM
        webView?.settings?.domStorageEnabled = true
        //不支持多窗口
        webView?.settings?.setSupportMultipleWindows(false)
        //将图片调整到适合webView的大小
        webView?.settings?.loadWithOverviewMode = true
        //不缓存
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        //使用宽视口
        webView?.settings?.useWideViewPort = true
        //开启内置缩放控件
        webView?.settings?.builtInZoomControls = true
        //允许加载网络图片
        webView?.settings?.blockNetworkImage = false
        //设置缓存模式
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.setGeolocationEnabled(true)
        webView?.settings?.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        webView?.webChromeClient = RMWebChromeClient(this)
        val language = LumiConfigWrapper.getLanguage()
        // The route built in onViewCreated, such as "/deviceHistory?subjectId=d1&model=m1", fails
        // the web URL pattern, so it is appended after "#" of the bundled H5 index page; a full
        // web URL is used as it is.
        val loadUrl =  if (isUrl(url)) url else "https://cdn.company.example/cdn/app/mainland/h5/index.html#" + url
        // "&" is used because the route already carries a query, giving
        // "...#/deviceHistory?subjectId=d1&model=m1&language=L".
        val realUrl = "$loadUrl&language=$language"
        Logs.d("loadUrl = $realUrl")
        loadUrl(realUrl)
    }

    private fun isUrl(url: String?): Boolean {
        // Null or empty input is never treated as a URL.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()
    }

    private fun isLoadedOrigin(pageUrl: String?): Boolean {
        val loaded = Uri.parse(originUrl ?: return false)
        val page = Uri.parse(pageUrl ?: return false)
        val loadedScheme = loaded.scheme ?: return false
        val loadedHost = loaded.host ?: return false
        return loadedScheme.equals(page.scheme, ignoreCase = true) &&
            loadedHost.equals(page.host, ignoreCase = true) &&
            loaded.port == page.port
    }

    /**
     * load_url
     */
    private fun loadUrl(url: String?) {
        // Recorded before loading so prompts from the first page already pass the origin check.
        originUrl = url
        webView?.loadUrl(url)
    }

    /**
     * isPost picks the POST or GET request. The request runs on the IO scheduler, its result is
     * handled on the main thread, and the subscription is disposed with the fragment's lifecycle.
     */
    private fun requestData(callBack: String, isPost: Boolean, url: String, param: JSONObject, errorCode: List<Int>?, header: JSONObject?) {
        val observable = when (isPost) {
            true -> deviceLogHttpModel.requestPost(url, param)
            false -> deviceLogHttpModel.requestGet(url, param)
        }

        observable.subscribeOn(IoScheduler.io()).observeOn(
            AppSchedulers.mainThread()
        ).`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this@RMExtraDeviceLogPrefabFragment))).subscribe({ strLumiResponse ->
            if (!isDetached && activity != null) {
                // Both values are JSON-quoted into JS string literals; the response is serialized
                // first, so the page receives its JSON as text, e.g. callBack "cb" gives
                // H5Invoke("cb","{...}").
                val data = String.format("H5Invoke(%s,%s)", JSON.toJSONString(callBack), JSON.toJSONString(strLumiResponse.toJSONString()))
                callJsFunction(data)
            }
        }) { throwable: Throwable ->
            Logs.e(throwable.toString())
        }
    }

    private fun showDeleteLogDialog() {
        val activity = activity
        if (activity != null) {
            deleteConfirmDialog = CustomAlertDialog.Builder(activity)
                .title(getString(R.string.other_setting_smart_log_delete))
                .content(getString(R.string.other_delete_logs_tips))
                .addLeftListener(resources.getString(R.string.common_no)) { deleteConfirmDialog?.dismiss() }
                .addRightListener(resources.getString(R.string.doorlock_delete)) {
                    // For example, did "group.1" uses the group endpoint, and any other value uses
                    // the device endpoint.
                    if (!TextUtils.isEmpty(did) && did.startsWith("group")) {
                        deleteGroupHistory()
                    } else {
                        deleteDeviceHistory()
                    }
                    // The dialog closes as soon as the request starts, not when it finishes.
                    deleteConfirmDialog?.dismiss()
                }.build()
            deleteConfirmDialog?.show()
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Reads the request description from the JSON in callback: queryUrl, queryParams, queryType,
     * onSuccess, and optionally errorCode and header.
     */
    fun getServiceLogs(params: String?, callback: String?) {
        val paramsObj = JSON.parseObject(callback)
        val queryUrl = paramsObj.getString("queryUrl")
        var url = queryUrl
        // A relative queryUrl such as "/logs" becomes base URL + "/app/v1.0/vendor/logs".
        if (!PatternsCompat.WEB_URL.matcher(queryUrl).matches()) {
            url = LumiConfigWrapper.getBaseUrl() + "/app/v1.0/vendor" + queryUrl
        }
        val queryParams = paramsObj.getJSONObject("queryParams")
        // Any queryType other than exactly "GET", including a missing one, selects POST.
        val isPost = "GET" != paramsObj.getString("queryType")
        val onSuccess = paramsObj.getString("onSuccess")
        val errorCodeJson = if (paramsObj.containsKey("errorCode")) paramsObj.getJSONArray("errorCode") else null
        // The JSON array is serialized and parsed again to get a List<Int>.
        val errorCode = if (errorCodeJson != null) JSON.parseArray(JSON.toJSONString(errorCodeJson), Int::class.java) else null
        val header = if (paramsObj.containsKey("header")) paramsObj.getJSONObject("header") else null
        requestData(onSuccess, isPost, url, queryParams, errorCode, header)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        did = arguments?.getString("did") ?: ""
        model = arguments?.getString("model") ?: ""
        url = "/deviceHistory?subjectId=$did&model=$model"
        // initView must run first because initWebView configures the WebView that initView finds.
        initView(view)
        initWebView()
    }

    class RMWebChromeClient(fragment: RMExtraDeviceLogPrefabFragment) : WebChromeClient() {
        /**
         * Held weakly so the client does not keep a destroyed fragment alive.
         */
        private val target: WeakReference<RMExtraDeviceLogPrefabFragment?> = WeakReference(fragment)

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            val fragment = target.get()
            // Cancels prompts from another origin or after the fragment is gone; returning true
            // marks the prompt handled so no dialog appears.
            if (fragment == null || !fragment.isLoadedOrigin(url)) {
                result.cancel()
                return true
            }
            // The prompt is answered at once with null; the real result reaches the page later
            // through H5Invoke.
            result.confirm(null)
            fragment.getServiceLogs(message, defaultValue)
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            target.get()?.loadUrlProgressBar?.apply {
                // Hidden once progress reaches 100 and shown again whenever a lower value arrives.
                visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                progress = newProgress
            }
        }
    }
}
