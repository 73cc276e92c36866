package com.drabevan.melnovik.assistant

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabevan.melnovik.assistant.base.LazyInitWhenStartApp
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.common.utils.ActivityUtils
import com.drabevan.melnovik.assistant.common.utils.NotSupportUtils
import com.drabevan.melnovik.assistant.h5.bridge.JSNativeBridge
import com.drabevan.module.web.LMWebView

/**
 * The launcher: hosts the H5 login page in its web view with JSNativeBridge added. The bridge's
 * init registers its handlers, so OpenDeviceControlEvent and OpenRNControlEvent open the native
 * device page or the RN page while this activity lives.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var webview: LMWebView
    private lateinit var jsNativeBridge: JSNativeBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ActivityUtils.setCurActivity(this)
        LazyInitWhenStartApp.init(application)
        webview = requireViewById(R.id.webview)
        jsNativeBridge = JSNativeBridge(webview)
        jsNativeBridge.init()
        webview.getController()?.addJavascriptInterface(jsNativeBridge)
        webview.getWebView()?.loadUrl(BuildConfig.loginPageUrl)
    }

    /**
     * Called by the bridge's startScanQR once the camera may be used. This build has no QR scan
     * page, so the user sees the not-supported toast and the page gets -1.
     */
    fun requestScanQRFromJs(callbackName: String?) {
        NotSupportUtils.showNotSupportToast()
        jsNativeBridge.exeJsFunctionWithParams(callbackName, JSCallBackBean(-1, "QR scanning is not supported"))
    }

    override fun onDestroy() {
        jsNativeBridge.release()
        webview.destroy()
        super.onDestroy()
    }
}
