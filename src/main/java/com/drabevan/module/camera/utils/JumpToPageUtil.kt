/*
 * Sends the app to camera AI, cloud-storage, privacy and device pages through ARouter, mostly to
 * the shared web activity. H5 pages are built from retrieveUrl, which prefers the "BaseH5UrlV2"
 * extension over baseH5Url. When both are null, the methods guarded by a host check open nothing.
 * go2WebView opens the pad dialog container on a tablet in landscape and the web activity
 * otherwise; jumpToStoragePayPageV2 makes the same choice inline. The remaining jumps go straight
 * to their route with extras set on the builder.
 */
package com.drabevan.module.camera.utils

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.api.security.ISecurity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.router.LumiRouterManager
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * @desc  针对ai模块的一些页面的统一跳转
 */
class JumpToPageUtil {

    companion object {

        private const val SEARCH_URL =
            "https://cdn.vendor.example/cdn/luoshu/mainland/app-test-h5/device/index.html#/aivideo/search"

        /**
         * CDN的服务查看
         */
        private const val H5_PDF_VIEWER_URL =
            "https://cdn.vendor.example/cdn/app/mainland/h5/pdfjs/web/view.html?pdf="

        /**
         * 欧版设备隐私条约
         */
        private const val EU_DEVICE_PRIVACY_GDPR =
            "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/privacyPolicy_GDPR"

        /**
         * Appends "/aivideo/search" to the H5 host; a null did is stored as a null extra.
         */
        fun jumpToSearchPage(did: String?) {
            val baseUrlV2 =
                retrieveUrl()
            if (baseUrlV2 != null) {
                val extraMap = Bundle().also {
                    it.putString("url", "$baseUrlV2/aivideo/search")
                    it.putBoolean("isFullScreen", true)
                    it.putBoolean("other_module", true)
                    it.putString("other_aiot_type", "came_ai_search")
                    it.putString("did", did)
                }
                go2WebView(extraMap)
            }
        }

        //填写反馈-h5
        fun jumpToFAQWebPage(data: GalleryData) {
            // isAiFeedback is 1 when the clip has AI tags or a non-blank description, and 0
            // otherwise.
            val shouldShowFaq =
                data.videoAITags.isNotEmpty() || !data.videoAIDesc.isNullOrBlank()
            val baseUrlV2 =
                retrieveUrl()
            // Goes straight to the web activity, so the tablet dialog container is never used
            // here, and the whole GalleryData is passed as JSON.
            ARouter.getInstance().build(AppConfigManager.webActivityPath)
                .withString(
                    "url",
                    "$baseUrlV2/aivideo/feedback"
                )
                .withString("videoData", toJson(data))
                .withBoolean("isFullScreen", true)
                .withInt("isAiFeedback", if (shouldShowFaq) 1 else 0)
                .navigation()
        }

        fun jumpToSecurityCameraPage() {
            // The ISecurity provider is looked up by interface, and the safe call skips the jump
            // when the lookup returns null.
            ARouter.getInstance().navigation(ISecurity::class.java)?.gotoSecurityCameraPage()
        }

        /**
         * 设备下线提示继续操作
         * @param productId 产品ID
         */
        fun jumpToDeviceOfflinePage(did: String?, productId: String?) {
            // productId is sent under the "model" key of the diagnostic route.
            ARouter.getInstance().build("/device/diagnostic")
                .withString("did", did)
                .withString("model", productId)
                .navigation()
        }

        fun jumpToDevicePrivatePage(url: String) {
            // A link ending in ".pdf" is appended unencoded after H5_PDF_VIEWER_URL, so it opens
            // in the H5 PDF viewer; any other link is used as given.
            val finalUrl = if (isPdfUrl(url)) "$H5_PDF_VIEWER_URL$url" else url
            ARouter.getInstance().build(AppConfigManager.webActivityPath)
                .withString("url", finalUrl)
                .withBoolean("other_module", true)
                .withString("other_aiot_type", "private_policy")
                .withString("title", app.getString(R.string.user_device_privacy_agreement))
                .navigation()
        }

        fun jumpToPrivateUrlPage(url: String, title: String) {
            // Opens the web activity with only a URL and title, without the other_module flags the
            // other web jumps set.
            ARouter.getInstance().build(AppConfigManager.webActivityPath)
                .withString("url", url)
                .withString("title", title)
                .navigation()
        }

        /**
         * 摄像机云录制
         */
        fun jumpToCloudRecord(did: String, model: String,deviceName: String) {
            val host = retrieveUrl()
            if (host != null) {
                val setting = Bundle().also {
                    // This bundle matches the ones in jumpToAiPage and jumpToNotice except for the
                    // path after the host.
                    it.putString("url", "$host/ai-camera-setting/cloud-recording")
                    it.putBoolean("isFullScreen", true)
                    it.putBoolean("other_module", true)
                    it.putString("other_aiot_type", "came_ai_search")
                    it.putString("did", did)
                    it.putString("model", model)
                    it.putString("deviceName", deviceName)
                    // Passes a one-element array holding the camera-setting handler type under the
                    // handler-class key that JumpToWebPageUtils defines.
                    it.putStringArray(
                        JumpToWebPageUtils.KEY_HANDLER_CLASS_NAMES,
                        arrayOf(JumpToWebPageUtils.KEY_HANDLER_TYPE_CAMERA_SETTING)
                    )
                }
                go2WebView(setting)
            }
        }

        /**
         * 摄像机AI设置页
         */
        fun jumpToAiPage(
            did: String,
            model: String,
            deviceName: String
        ) {
            val host = retrieveUrl()
            if (host != null) {
                val setting = Bundle().also {
                    it.putString("url", "$host/ai-camera-setting/config")
                    it.putBoolean("isFullScreen", true)
                    it.putBoolean("other_module", true)
                    it.putString("other_aiot_type", "came_ai_search")
                    it.putString("did", did)
                    it.putString("model", model)
                    it.putString("deviceName", deviceName)
                    it.putStringArray(
                        JumpToWebPageUtils.KEY_HANDLER_CLASS_NAMES,
                        arrayOf(JumpToWebPageUtils.KEY_HANDLER_TYPE_CAMERA_SETTING)
                    )
                }
                go2WebView(setting)
            }
        }

        fun jumpToNotice(did: String,
            model: String,
            deviceName: String,) {
            val host = retrieveUrl()
            if (host != null) {
                val setting = Bundle().also {
                    it.putString("url", "$host/ai-camera-setting/notices")
                    it.putBoolean("isFullScreen", true)
                    it.putBoolean("other_module", true)
                    it.putString("other_aiot_type", "came_ai_search")
                    it.putString("did", did)
                    it.putString("model", model)
                    it.putString("deviceName", deviceName)
                    it.putStringArray(
                        JumpToWebPageUtils.KEY_HANDLER_CLASS_NAMES,
                        arrayOf(JumpToWebPageUtils.KEY_HANDLER_TYPE_CAMERA_SETTING)
                    )
                }
                go2WebView(setting)
            }
        }

        /**
         * 云存储服务页
         */
        fun jumpToStoragePayPageV2(status: Int, vasType: Int, did: String) {
            val storagePayLink = retrieveUrl()
            if (storagePayLink != null) {
                val storagePayBundle = Bundle().also {
                    // from is always 2 here. With did "a b", status 1 and vasType 0 the URL
                    // becomes host +
                    // "/cloud/service-collection?from=2&deviceId=a+b&status=1&vasType=0".
                    val from = 2
                    it.putString(
                        "url",
                        "$storagePayLink${generateUrl(from, did, status, vasType)}"
                    )
                    it.putBoolean("isFullScreen", true)
                    it.putBoolean("other_module", true)
                    // An empty title is set explicitly, and other_aiot_type "type_by_url" goes
                    // with this URL.
                    it.putString("title", "")
                    it.putString("other_aiot_type", "type_by_url")
                }
                // This repeats go2WebView's tablet-and-landscape check instead of calling it.
                if (LumiRouterManager.instance.isTablet() && app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 如果是 Pad 上外跳，那么用弹窗式的 fragment
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                        .with(storagePayBundle)
                        .withString(
                            "router_fragment_target_path",
                            AppConfigManager.webFragmentPath
                        ).navigation()
                } else {
                    ARouter.getInstance().build(AppConfigManager.webActivityPath)
                        .with(storagePayBundle)
                        .navigation()
                }
            }
        }

        /**
         * 存储充值
         */
        fun jumpToStoragePayPage() {
            // Delegates to JumpToWebPageUtils, so it does not use retrieveUrl or the tablet check.
            JumpToWebPageUtils.jumpToStoragePayPage()
        }

        fun jumpToCameraAllFragment(did: String?, cameraVideoRetrievalHomeId: String?) {
            // No URL is set; the web activity gets the device and home ids, the
            // "camera_video_retrieval" type, and "isOpenAiSearch" and "from" as strings rather
            // than numbers.
            ARouter.getInstance().build(AppConfigManager.webActivityPath)
                .withBoolean("isFullScreen", true)
                .withString("deviceId", did)
                .withString("isOpenAiSearch", "1")
                .withString("from", "1")
                .withBoolean("other_module", true)
                .withString(
                    "cameraVideoRetrievalHomeId",
                    cameraVideoRetrievalHomeId
                )
                .withString("other_aiot_type", "camera_video_retrieval")
                .navigation()
        }

        private fun go2WebView(bundle: Bundle) {
            // Orientation is read from the app's resources at call time, so rotating the tablet
            // changes which container opens on the next jump.
            if (LumiRouterManager.instance.isTablet() && app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                // 如果是 Pad 上外跳，那么用弹窗式的 fragment
                ARouter.getInstance().build("/app/PadBaseDialogContainer")
                    .with(bundle)
                    .withString(
                        "router_fragment_target_path",
                        AppConfigManager.webFragmentPath
                    ).navigation()
            } else {
                ARouter
                    .getInstance().build(
                        AppConfigManager.webActivityPath
                    )
                    .with(bundle)
                    .navigation()
            }
        }

        private fun generateUrl(from: Int, did: String, status: Int, vasType: Int): String {
            // Only did is URL-encoded as UTF-8; the three ints are plain digits and need no
            // encoding.
            return "/cloud/service-collection" +
                    "?from=$from" +
                    "&deviceId=${URLEncoder.encode(did, StandardCharsets.UTF_8.toString())}" +
                    "&status=$status" +
                    "&vasType=$vasType"
        }

        private fun retrieveUrl() =
            (LumiCoreManager.instance).lumiCoreSDKConfig?.extensions?.get("BaseH5UrlV2") as? String
                ?: LumiCoreManager.instance.lumiCoreSDKConfig?.baseH5Url

        fun isPdfUrl(url: String): Boolean {
            return if (TextUtils.isEmpty(url)) {
                false
            } else {
                // The check is case-sensitive and looks at the very end, so "X.PDF" and
                // "x.pdf?v=1" both return false.
                url.endsWith(".pdf")
            }
        }
    }
}
