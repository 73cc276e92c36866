/*
 * Routes a device to one target page and reports the outcome through the optional callback. Each
 * call takes the config manager and the nullable interceptor from the singleton manager, and the
 * interceptor may veto the device first. The branches of the when are then tested in order and the
 * first true one wins. Most branches build an ARouter Postcard with extras that is navigated at
 * the end. The camera branch calls the camera provider directly, and unsupported cases report
 * failure. Both of those yield null, so no navigation happens. Failures use code 20303, except an
 * interrupted navigation, which uses 20304.
 */
package com.drabevan.sdk.device.router.service.impl

import android.content.Context
import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.drabevan.sdk.device.router.config.special.LMSpecialModels
import com.drabevan.sdk.device.router.service.ILMDeviceRouter
import com.drabevan.sdk.device.router.service.OnLMDeviceRouterCallback

/**
 * ARouter resolves this provider by this path.
 */
@Route(path = "/lm/device/router")
@Keep
class LMDeviceRouterImpl : ILMDeviceRouter {

    /**
     * Each path must match a route registered by the module that hosts the page. Otherwise the
     * final navigation ends in onLost.
     */
    companion object {

        const val PATH_RNSDK = "/lm_rn/page/main_page"

        const val PATH_RMSDK2 = "/rmextra/device/rm/main"

        const val PATH_RMSDK3 = "/lm_msg_rmui/page/main"

        const val PATH_IRSDK = "/lm_msg_ir/controller/ctrl"

        const val PATH_NATIVE_SDK = "/rmextra/device/native/main"

    }


    /**
     * No setup is needed, because every call reads its collaborators from the singleton manager.
     */
    override fun init(context: Context?) {

    }

    override fun startDevicePage(
        deviceModel: String,
        deviceId: String,
        deviceName: String?,
        status: Int,
        pageName: String,
        isSharingDevice: Boolean,
        callback: OnLMDeviceRouterCallback?
    ) {
        val deviceRouterConfigManager = LumiDeviceRouterManager.instance.getDeviceRouterConfigManager()
        // This may be null, and in that case every device passes the interception check.
        val deviceRouterInterceptor = LumiDeviceRouterManager.instance.getDeviceRouterInterceptor()

        //判断是否被拦截
        deviceRouterInterceptor?.takeIf {
            // takeIf keeps the interceptor only when it rejects the device. run then logs, reports
            // 20303 and returns from startDevicePage.
            !it.isSupportDevice(
                deviceModel,
                deviceId,
                deviceName,
                status,
                pageName,
                isSharingDevice
            )
        }?.run {
            val message = "The device($deviceModel) was intercepted by the interceptor"
            Logs.d(message)
            callback?.onRoutingFail(20303, message)
            // run is inline, so this return leaves startDevicePage itself, and no postcard is
            // built.
            return
        }
        Logs.d("判断设备接入类型 $deviceModel,tech = ${deviceRouterConfigManager.getDeviceTechAccessType(deviceModel)}")

        val postcard = when {
            // React Native has top priority. For example, a model containing "lock" goes to
            // PATH_RNSDK even if the config manager would also call it native or RMSDK3.
            deviceRouterConfigManager.isReactNative(
                deviceModel,
                pageName
            ) || LMSpecialModels.isSupportRNControlPage(deviceModel) || LMSpecialModels.isLockDevice(
                deviceModel
            ) -> ARouter.getInstance().build(PATH_RNSDK).withString("did", deviceId)
                .withString("model", deviceModel)
                .withString("entrance", pageName)

            // H5 pages share the RMSDK2 route. deviceName and status are not forwarded here.
            deviceRouterConfigManager.isRMSDK2(deviceModel, pageName)
                    || deviceRouterConfigManager.isH5(deviceModel, pageName) -> {
                Logs.d("routing to rmsdk2")
                ARouter.getInstance().build(PATH_RMSDK2)
                    .withString("did", deviceId)
                    .withString("model", deviceModel)
                    .withBoolean("isSharingDevice", isSharingDevice)
                    .withString("pageName", pageName)
            }

            deviceRouterConfigManager.isRMSDK3(deviceModel, pageName) -> {
                Logs.d("routing to rmsdk3")
                ARouter.getInstance().build(PATH_RMSDK3)
                    .withString("did", deviceId)
                    .withString("model", deviceModel)
                    .withBoolean("isSharingDevice", isSharingDevice)
                    .withString("pageName", pageName)
            }

            // This branch checks the model alone, ignoring pageName. It is the only one that
            // forwards deviceName and status, under IR-specific keys.
            deviceRouterConfigManager.isIrSDK(deviceModel) -> {
                ARouter.getInstance().build(PATH_IRSDK)
                    .withString("did", deviceId)
                    .withString("model", deviceModel)
                    .withString("deviceName", deviceName)
                    .withInt("KEY_IR_STATUS_TYPE", status)
                    .withBoolean("KEY_IR_IS_SHARING_DEVICE", isSharingDevice)
            }

            // The camera opens through the ICamera provider rather than a Postcard. Success is
            // reported as soon as the jump call returns, with no NavigationCallback involved.
            deviceRouterConfigManager.isCameraSDK(deviceModel, pageName) -> {
                val camera = ARouter.getInstance().navigation(ICamera::class.java)
                if (camera == null) {
                    val message = "No integrated camera SDK"
                    callback?.onRoutingFail(20303, message)
                } else {
                    camera.jumpToMelnovikCameraActivity(
                        CameraEntity(deviceId, deviceModel, deviceName, isSharingDevice)
                    )
                    callback?.onRoutingSuccess()
                }

                // A null result skips the shared navigation step below.
                null
            }

            //技术类型是 native 时，统一用 isM2 判断是否支持
            deviceRouterConfigManager.isNative(deviceModel, pageName) -> {
                // Native pages are offered only to the eight gateway models. Every other native
                // model falls through to a failure report.
                if (LMSpecialModels.isM2(deviceModel)) {
                    ARouter.getInstance().build(PATH_NATIVE_SDK)
                        .withString("did", deviceId)
                        .withString("model", deviceModel)
                        .withBoolean("isSharingDevice", isSharingDevice)
                        .withString("pageName", pageName)
                } else {
                    val message = "The device($deviceModel) is not yet supported"
                    Logs.d(message)
                    callback?.onRoutingFail(20303, message)
                    null
                }
            }

            else -> {
                val message = "The device($deviceModel) is not yet supported"
                Logs.d(message)
                callback?.onRoutingFail(20303, message)
                null
            }
        }

        // Navigation uses the application context. onFound reports success once the route is
        // found. onArrival does nothing, so callers are not told when the page actually opens.
        postcard?.navigation(LumiConfigWrapper.getApp(), object : NavigationCallback {
            override fun onFound(postcard: Postcard?) {
                callback?.onRoutingSuccess()
            }

            override fun onLost(postcard: Postcard?) {
                val message = "No integration related to SDK"
                callback?.onRoutingFail(20303, message)
            }

            override fun onArrival(postcard: Postcard?) {}

            // This is the only failure with code 20304, which lets callers tell an interrupted
            // navigation apart from a missing route or an unsupported device.
            override fun onInterrupt(postcard: Postcard?) {
                val message = "Blocked while redirecting to the target SDK"
                callback?.onRoutingFail(20304, message)
            }
        })

    }

}
