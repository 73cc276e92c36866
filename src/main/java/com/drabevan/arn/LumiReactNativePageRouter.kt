/*
 * ARouter service that opens React Native device pages and access pages by building navigations
 * with string and boolean extras. The first startRNPage overload remembers its last request and
 * ignores an identical one that arrives before a main-looper Handler clears it 500 ms later.
 * release cancels the clears that are still pending.
 */
package com.drabevan.arn

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter

@Route(path = "/lm_rn/actions/page_router")
internal class LumiReactNativePageRouter : ILumiReactNativePageRouter {

    companion object {
        /**
         * The window, in milliseconds, during which an identical startRNPage request is ignored.
         */
        private const val CLEAR_LAST_PARAMS_DELAY = 500L
    }

    data class StartParams(val deviceModel: String, val did: String, val pageName: String)
    /**
     * Only the first startRNPage overload reads or writes this field.
     */
    private var lastStartParams: StartParams? = null
    private val handle = Handler(Looper.getMainLooper())

    override fun init(context: Context?) { }

    /**
     * @param deviceModel 设备型号
     * @param did 设备did
     * @param isSharingDevice 是否是分享设备，提醒设备默认直接 false
     * @param extraRNParams 附加参数，在 RN 设备页面可以读取
     * @param targetPage 目标页面，可为空
     */
    override fun startRNPage(deviceModel: String, did: String, isSharingDevice: Boolean, extraRNParams: String, targetPage: String) {
        // For example, (m, d, p) at 0 ms navigates and the same call at 300 ms is filtered. Each
        // accepted call posts its own clear, and earlier posts are not removed. So a different
        // request at 400 ms is remembered only until the first clear runs at 500 ms.
        if (isLaunchTheSamePluginMultipleTimes(deviceModel, did, targetPage)) {
            Logs.e("model:$deviceModel,did:$did,targetPage:$targetPage is filtered,because it has launched",)
            return
        }
        lastStartParams = StartParams(deviceModel, did, targetPage)
        handle.postDelayed({ lastStartParams = null }, CLEAR_LAST_PARAMS_DELAY)
        ARouter.getInstance()
            .build("/lm_rn/page/main_page")
            .withString("did", did)
            .withString("model", deviceModel)
            .withBoolean("isSharingDevice", isSharingDevice)
            .withString("params", extraRNParams)
            .withString("entrance", targetPage)
            .navigation()
    }

    override fun release() {
        // Removes every pending clear on this handler. lastStartParams keeps whatever it held at
        // that moment.
        handle.removeCallbacksAndMessages(null)
    }

    /**
     * 防止一直进入同一个desc 插件
     */
    private fun isLaunchTheSamePluginMultipleTimes(deviceModel: String, did: String, targetPage: String): Boolean {
        if (lastStartParams == null) return false
        val startParams = lastStartParams
        // A request counts as a repeat only when model, did and target page all match.
        return startParams!!.deviceModel == deviceModel && startParams.did == did && startParams.pageName == targetPage
    }

    @Deprecated("if not set sdkVersion, access could not success.")
    override fun startRNAccessPage(deviceModel: String, positionId: String) {
        // The model extra is fixed to "lumi.lock.netAccess", and the caller's device goes in
        // access_device_model.
        ARouter.getInstance()
            .build("/lm_rn/page/access_page")
            .withString("model", "lumi.lock.netAccess")
            .withString("access_device_model", deviceModel)
            .withString("access_position_id", positionId)
            .navigation()
    }

    /**
     * @param bundleId bundle id
     * @param deviceModel 设备型号
     * @param did 设备did
     * @param isSharingDevice 是否是分享设备，提醒设备默认直接 false
     * @param extraRNParams 附加参数，在 RN 设备页面可以读取
     * @param targetPage 目标页面，可为空
     */
    override fun startRNPage(bundleId: String, deviceModel: String, did: String, isSharingDevice: Boolean, extraRNParams: String, targetPage: String) {
        // This overload adds bundle_id and skips the duplicate-launch check.
        ARouter.getInstance()
            .build("/lm_rn/page/main_page")
            .withString("did", did)
            .withString("model", deviceModel)
            .withString("bundle_id", bundleId)
            .withBoolean("isSharingDevice", isSharingDevice)
            .withString("params", extraRNParams)
            .withString("entrance", targetPage)
            .navigation()
    }

    override fun startRNAccessPage(deviceModel: String, positionId: String, sdkVersion: String) {
        // This builds the same navigation as the deprecated overload, plus access_sdk_version.
        ARouter.getInstance()
            .build("/lm_rn/page/access_page")
            .withString("model", "lumi.lock.netAccess")
            .withString("access_device_model", deviceModel)
            .withString("access_position_id", positionId)
            .withString("access_sdk_version", sdkVersion)
            .navigation()
    }
}
