package com.drabevan.api.camera

import app.region.BaseUrlManager

/**
 * How the camera pages run: inside the app (the default) or as an SDK in another app, which
 * CameraSDKInit switches to. The web page routes follow the mode; in SDK mode the app version
 * reported to pages is defaultAppVersion, as the host's package version is not this app's.
 */
class AppConfigManager {

    companion object {

        @Volatile
        private var notSDK = true

        /**
         * The version reported in SDK mode; the same default CameraSDKInit gives the web pages.
         */
        @JvmStatic
        var defaultAppVersion: String = "6.0.4"

        @JvmStatic
        fun isNotSDK(): Boolean = notSDK

        @JvmStatic
        fun setNotSDK(notSDK: Boolean) {
            this.notSDK = notSDK
        }

        /**
         * Whether a host running the pages as an SDK offers the app's own device features
         * (linked devices, connected events); the host sets it, none does by default.
         */
        @JvmStatic
        @Volatile
        var sdkFuncSupport = false

        @JvmStatic
        fun isSDKfuncSupport(): Boolean = sdkFuncSupport

        /**
         * True when the deploy environment is a test one (TEST, PREISSUE or DEBUG).
         */
        @JvmStatic
        fun isTestEnv(): Boolean = BaseUrlManager.getInstance().isTestEnv

        @JvmStatic
        val webActivityPath: String
            get() = if (notSDK) RouterHub.WEB_ACTIVITY else RouterHub.WEB_ACTIVITY_SDK

        @JvmStatic
        val webFragmentPath: String
            get() = if (notSDK) RouterHub.WEB_FRAGMENT else RouterHub.WEB_FRAGMENT_SDK
    }
}
