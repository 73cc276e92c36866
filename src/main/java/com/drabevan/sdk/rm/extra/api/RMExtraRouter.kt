/*
 * Opens the extra-device page for a device, choosing the native screen or the RM screen by asking
 * the device router config whether this model and page name are native.
 */
package com.drabevan.sdk.rm.extra.api

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.drabevan.sdk.rm.extra.page.RMExtraSharingDeviceHelper

class RMExtraRouter : IRMExtraRouter {

    override fun release() {

    }

    override fun startRMExtraPage(deviceModel: String, deviceId: String, isSharingDevice: Boolean, pageName: String) {
        // The device's sharing flag is recorded before either navigation starts.
        RMExtraSharingDeviceHelper.addSharingDevice(deviceId, isSharingDevice)
        if (LumiDeviceRouterManager.getInstance().getDeviceRouterConfigManager().isNative(deviceModel, pageName)) {
            // Both routes pass the same extras (did, model, isSharingDevice and pageName); only
            // the path differs.
            ARouter.getInstance()
                .build("/rmextra/device/native/main")
                .withString("did", deviceId)
                .withString("model", deviceModel)
                .withBoolean("isSharingDevice", isSharingDevice)
                .withString("pageName", pageName)
                .navigation()
        } else {
            ARouter.getInstance()
                .build("/rmextra/device/rm/main")
                .withString("did", deviceId)
                .withString("model", deviceModel)
                .withBoolean("isSharingDevice", isSharingDevice)
                .withString("pageName", pageName)
                .navigation()
        }
    }

}
