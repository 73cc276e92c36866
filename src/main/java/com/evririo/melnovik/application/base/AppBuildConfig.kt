package com.evririo.melnovik.application.base

import com.drabevan.melnovik.assistant.BuildConfig
import com.drabevan.melnovik.assistant.base.HttpConfig

/**
 * Build values of the app, read from its BuildConfig and from the host's HttpConfig.
 */
class AppBuildConfig {
    companion object {
        private var debug = BuildConfig.debug

        /**
         * The build carries one H5 origin: the part of devicePageUrl before its "/device/" page.
         */
        private val H5_ORIGIN = BuildConfig.devicePageUrl.substringBefore("/device/")

        fun isDebug(): Boolean = debug

        fun setDebug(debug: Boolean) {
            this.debug = debug
        }

        fun isGooglePlay(): Boolean = BuildConfig.flavor.contains("GooglePlay", ignoreCase = true)

        val versionName: String = BuildConfig.versionName

        val FILE_CONTENT_FILEPROVIDER: String = BuildConfig.applicationId + ".fileprovider"

        val appId: String
            get() = HttpConfig.appid

        val appKey: String
            get() = HttpConfig.appKey

        val defaultCountryCode: String
            get() = HttpConfig.countryCode

        val RELEASE_H5_URL: String = H5_ORIGIN
        val RELEASE_H5_URL_V2: String = H5_ORIGIN
        val TEST_H5_URL: String = H5_ORIGIN
        val TEST_H5_URL_V2: String = H5_ORIGIN

        val BASE_H5_URL: String
            get() = if (debug) TEST_H5_URL else RELEASE_H5_URL

        val BASE_H5_URL_V2: String
            get() = if (debug) TEST_H5_URL_V2 else RELEASE_H5_URL_V2
    }
}
