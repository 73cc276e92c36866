/*
 * Sets up global state for the camera module and its web and React Native parts. init stores the
 * web version, the SDK and debug flags and the application context in global holders, and installs
 * an RxJava error handler that logs errors. The other methods each set up one subsystem: H5 base
 * URLs picked by the test-environment flag, a LAN-link bridge that reports no link, a position
 * service looked up through ARouter, and a React Native manager that loads bundles and bundle
 * configs from a remote server. None of them calls another, so the caller sets the order.
 */
package com.evririo

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arn.IRNBaseInfo
import com.drabevan.arn.IRNLanLinkBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.render.RNViewRenderType
import com.drabevan.module.camera.AppContextHolder
import com.drabevan.module.camera.WebConfigManager
import com.drabevan.module.camera.utils.JumpToWebPageUtils
import com.drabevan.module.web.WebParamConfig
import com.evririo.melnovik.application.base.AppBuildConfig
import com.evririo.melnovik.application.base.AppGlobals
import app.gateway.H5UrlManager
import io.reactivex.plugins.RxJavaPlugins
import java.util.HashMap

object CameraSDKInit {

    /**
     * webVersion falls back to "6.0.4" when the caller passes none.
     */
    fun init(context: Context, webVersion: String = "6.0.4") {
        WebParamConfig.setVersion(webVersion)
        AppConfigManager.setNotSDK(false)
        AppBuildConfig.setDebug(false)
        AppGlobals.setAppContext(context)
        AppContextHolder.setAppContext(context)
        // With a handler set, RxJava passes errors that have no subscriber to receive them to this
        // lambda, which only logs them, instead of rethrowing them to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { t: Throwable? -> Log.e("CameraApp", "", t) }
    }

    fun initH5UrlParams(context: Context, baseUrl: String) {
        // Both branches save each base URL with the context and also set it in memory. They differ
        // only in test versus release constants. The server domain gets a trailing slash either
        // way, so a baseUrl of "api" becomes "api/".
        if (AppConfigManager.isTestEnv()) {
            H5UrlManager.saveH5BaseUrl(context, JumpToWebPageUtils.TEST_H5_URL)
            H5UrlManager.setH5BaseUrl(JumpToWebPageUtils.TEST_H5_URL)
            H5UrlManager.saveH5BaseUrlV2(context, JumpToWebPageUtils.TEST_H5_URL_V2)
            H5UrlManager.setH5BaseUrlV2(JumpToWebPageUtils.TEST_H5_URL_V2)
            H5UrlManager.setServerDomain("$baseUrl/")
        } else {
            H5UrlManager.saveH5BaseUrl(context, JumpToWebPageUtils.RELEASE_H5_URL)
            H5UrlManager.setH5BaseUrl(JumpToWebPageUtils.RELEASE_H5_URL)
            H5UrlManager.saveH5BaseUrlV2(context, JumpToWebPageUtils.RELEASE_H5_URL_V2)
            H5UrlManager.setH5BaseUrlV2(JumpToWebPageUtils.RELEASE_H5_URL_V2)
            H5UrlManager.setServerDomain("$baseUrl/")
        }
        // This runs after the URLs are set in both branches.
        WebConfigManager().initWebHandler()
    }

    fun initLinkBridge() {
        // Every method reports no LAN link: listeners are ignored, queries return false or an
        // empty array, and callbacks get "{}".
        LumiReactNativeManager.getInstance().updateLanLinkBridge(object : IRNLanLinkBridge {
            override fun addLanLinkStateListener(key: String, listener: (String) -> Unit) {
            }

            override fun removeLanLinkStateListener(key: String) {
            }

            override fun getSpecDescLocal(params: HashMap<String, Any>): Array<String> {
                return emptyArray()
            }

            override fun isLanLinkConnected(): Boolean {
                return false
            }

            override fun isSupportLanLinkLog(params: HashMap<String, Any>): Boolean {
                return false
            }

            // Each callback runs at once, on the calling thread, before the method returns.
            override fun fetchAllLogSpecConfig(callback: (String) -> Unit) {
                callback("{}")
            }

            override fun fetchLog(params: HashMap<String, Any>, callback: (String) -> Unit) {
                callback("{}")
            }

            override fun deleteLog(params: HashMap<String, Any>, callback: (String) -> Unit) {
                callback("{}")
            }
        })
    }

    @SuppressLint("CheckResult")
    fun initPosition(position: String) {
        // The cast is nullable, so a missing service makes the apply block skip all position
        // setup.
        val iSupportPosition = ARouter.getInstance().build("/position/PositionSupportService")
            .navigation() as ISupportPosition?
        iSupportPosition?.apply {
            initPositionFromSP()
            setCurrentPosition("real1.950755714890264576")
            // The subscription result is discarded and emissions are ignored, which is why
            // CheckResult is suppressed above.
            startWatchPositionTable(false).subscribe {
            }
        }
    }

    fun initRN(
        application: Application,
        imageBaseUrl: String,
        area: String
    ) {
        LumiReactNativeManager.getInstance().init(
            application,
            LumiReactNativeManager.LumiReactNativeConfig.builder()
                .viewRenderType(RNViewRenderType.STANDARD)
                .bundleLoadType(RNBundleLoadType.REMOTE_SERVER)
                .bundleConfigLoadType(RNBundleConfigLoadType.REMOTE_SERVER)
                .baseInfo(object : IRNBaseInfo {
                    // The area argument is handed back as the country code, and imageBaseUrl as
                    // the image prefix.
                    override fun getCurrentCountryCode(): String = area

                    override fun getAppImgPrefix(): String = imageBaseUrl
                })
                .build()
        )
    }

    /**
     * This writes into the caller's map, replacing any values already stored under these three
     * keys.
     */
    fun initRnExtensions(extension: HashMap<String, String>) {
        extension["LumiReactNativeConfig.KEY_BUNDLE_LOAD_TYPE"] =
            RNBundleLoadType.REMOTE_SERVER.toString()
        extension["LumiReactNativeConfig.KEY_BUNDLE_CONFIG_LOAD_TYPE"] =
            RNBundleConfigLoadType.REMOTE_SERVER.toString()
        extension["LumiReactNativeConfig.KEY_REACT_NATIVE_RENDER_TYPE"] =
            RNBundleConfigLoadType.REMOTE_SERVER.toString()
    }

}
