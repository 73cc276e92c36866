package com.drabevan.melnovik.assistant

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabevan.melnovik.assistant.base.LazyInitWhenStartApp
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.common.utils.ActivityUtils
import com.drabevan.melnovik.assistant.h5.bridge.JSNativeBridge
import com.drabevan.module.mlkit.BarcodeCameraScanFragment
import com.drabevan.module.utils.ScannerState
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
     * Called by the bridge's startScanQR once the camera may be used: the app's QR scanner opens
     * over the page; the first code read goes back to the page's callback as its message (or -1
     * when nothing was read) and the scanner closes.
     */
    fun requestScanQRFromJs(callbackName: String?) {
        val scanner = BarcodeCameraScanFragment.getInstance(com.drabevan.module.scanQr.R.layout.camera_scan)
        supportFragmentManager.beginTransaction().replace(R.id.lay_container, scanner).commitNow()
        scanner.analysisState.observe(scanner.viewLifecycleOwner) { state ->
            val result = when (state) {
                is ScannerState.ScanSuccess -> JSCallBackBean(message = state.result)
                is ScannerState.ScanFail -> JSCallBackBean(-1, state.throwable.message)
            }
            supportFragmentManager.beginTransaction().remove(scanner).commitNowAllowingStateLoss()
            jsNativeBridge.exeJsFunctionWithParams(callbackName, result)
        }
    }

    override fun onDestroy() {
        jsNativeBridge.release()
        webview.destroy()
        super.onDestroy()
    }
}
