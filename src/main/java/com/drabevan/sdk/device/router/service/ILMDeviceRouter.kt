package com.drabevan.sdk.device.router.service

import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.template.IProvider

@Keep
interface ILMDeviceRouter : IProvider {

    /**
     * deviceModel 设备model
     * deviceId 设备ID
     * deviceName 设备名称
     * status 设备状态
     * pageName 设备页面名称
     * isSharingDevice 是否为分享设备
     * callback 路由结果回调
     */
    fun startDevicePage(
        deviceModel: String,
        deviceId: String,
        deviceName: String? = null,
        status: Int = -1,
        pageName: String = "control",
        isSharingDevice: Boolean = false,
        callback: OnLMDeviceRouterCallback? = null,
    )
}
