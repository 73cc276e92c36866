package com.drabevan.sdk.rm.extra.api

interface IRMExtraRouter : IRMExtraRelease {

    /**
     * 路由跳转 Router Start Activity
     * @param deviceModel [String] 设备型号
     * @param deviceId [String] 设备ID
     * @param isSharingDevice [Boolean] 是否为分享设备
     * @param pageName [String] 页面名称
     */
    fun startRMExtraPage(deviceModel: String, deviceId: String, isSharingDevice: Boolean = false, pageName: String = "control")

}
