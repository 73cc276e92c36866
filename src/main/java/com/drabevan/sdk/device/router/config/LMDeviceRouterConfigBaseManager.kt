/*
 * Chooses how a device page is opened by looking up the device model's access type in a JSON
 * routing config that each subclass supplies through getDeviceRouterConfig.
 * getDeviceTechAccessType parses the config again on every call and yields UNKNOWN on any gap. The
 * is* checks compare that type, some also requiring the page name control, while isIrSDK and
 * isCameraSDK test only the model string.
 */
package com.drabevan.sdk.device.router.config

import com.google.gson.Gson

/**
 * 根据路由配置判断设备页面的接入方式
 */
abstract class LMDeviceRouterConfigBaseManager : ILMDeviceRouterConfigManager {
    val gson = Gson()

    override fun isDeviceRouterConfigExist(): Boolean {
        return getDeviceRouterConfig()?.isNotEmpty() == true
    }

    override fun getDeviceTechAccessType(deviceModel: String): Int {
        if (deviceModel.isBlank()) {
            return LMDeviceTechAccessType.UNKNOWN.value
        }
        if (isDeviceRouterConfigExist()) {
            return try {
                getDeviceRouterConfig()?.run {
                    // A missing modelInfo map, an absent model or a null type all fall through to
                    // UNKNOWN via the elvis below.
                    gson.fromJson(this, LMDeviceTechTypeConfigBean::class.java).modelInfo?.let {
                        it[deviceModel]?.accessTechnologyType
                    }
                } ?: LMDeviceTechAccessType.UNKNOWN.value
            } catch (e: Exception) {
                e.printStackTrace()
                LMDeviceTechAccessType.UNKNOWN.value
            }
        }
        return LMDeviceTechAccessType.UNKNOWN.value
    }

    override fun isNative(deviceModel: String, pageName: String):Boolean{
        val deviceAccessTechType = getDeviceTechAccessType(deviceModel)
        // On the control page a REMOVE_MODEL_2_ONLY_DETAIL device also counts as native, so
        // isRMSDK2 can be true for it at the same time; on other pages only NATIVE does.
        if (pageName == "control") {
            return deviceAccessTechType == LMDeviceTechAccessType.NATIVE.value || deviceAccessTechType == LMDeviceTechAccessType.REMOVE_MODEL_2_ONLY_DETAIL.value
        }
        return deviceAccessTechType == LMDeviceTechAccessType.NATIVE.value
    }

    override fun isRMSDK2(deviceModel: String, pageName: String):Boolean{
        val type = getDeviceTechAccessType(deviceModel)
        return type == LMDeviceTechAccessType.REMOVE_MODEL_2.value || type == LMDeviceTechAccessType.REMOVE_MODEL_2_ONLY_DETAIL.value || type == LMDeviceTechAccessType.H5.value
    }

    override fun isRMSDK3(deviceModel: String, pageName: String):Boolean{
        return getDeviceTechAccessType(deviceModel) == LMDeviceTechAccessType.REMOVE_MODEL_3.value
    }

    override fun isIrSDK(deviceModel: String):Boolean{
        return deviceModel.startsWith("virtual.ir")
    }

    override fun isCameraSDK(deviceModel: String, pageName: String):Boolean{
        return pageName == "control" && deviceModel.contains("camera")
    }

    override fun isReactNative(deviceModel: String, pageName: String):Boolean{
        return getDeviceTechAccessType(deviceModel) == LMDeviceTechAccessType.REACT_NATIVE.value
    }

    override fun isH5(deviceModel: String, pageName: String):Boolean{
        return pageName == "control" && getDeviceTechAccessType(deviceModel) == LMDeviceTechAccessType.H5.value
    }
}
