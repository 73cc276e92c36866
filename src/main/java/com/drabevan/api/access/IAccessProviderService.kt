/*
 * Declares the calls an ARouter provider offers for device access: opening the device list,
 * QR-code, network-config and sub-device pages, recording access info, configuring a network and
 * releasing held references. Most calls accept an optional LumiResultCallBack that defaults to
 * null. replacementDeviceArea has an empty default body, so implementers need not override it.
 */
package com.drabevan.api.access

import android.annotation.SuppressLint
import android.content.Context
import app.annotations.RuntimeMarker
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.moudle.access.callback.LumiResultCallBack

interface IAccessProviderService : IProvider {

    // 跳转至连接设备list界面
    fun gotoAccessListPage(context: Context, deviceId: String = "", lumiResultCallBack: LumiResultCallBack? = null)

    // 跳转至连接设备QR界面
    fun gotoAccessPageByQRCode(context: Context, deviceId: String, qrcode: String = "", callback: LumiResultCallBack? = null)

    // 跳转至智能配网界面
    @SuppressLint("CheckResult")
    fun gotoAccessConfigModule(context: Context, deviceId: String, lumiResultCallBack: LumiResultCallBack? = null)

    //副设备跳转
    @SuppressLint("CheckResult")
    fun gotoSubDeviceFastAccessPage(
        context: Context,
        gatewayDeviceId: String,
        subDeviceProductKey: String,
        lumiResultCallBack: LumiResultCallBack? = null
    )

    // 网关置入其他区域
    fun replacementDeviceArea() {}

    /**
     * Only deviceId is required; isMiotReady and shouldReplace default to false and the callback
     * to null.
     */
    fun setAccessInfo(deviceId: String, isMiotReady: Boolean = false, shouldReplace: Boolean = false, lumiResultCallBack: LumiResultCallBack? = null)

    /**
     * Only the callback has a default here, so deviceId, ssid and type must always be passed.
     */
    @SuppressLint("CheckResult")
    fun configNetwork(deviceId: String, ssid: String, @RuntimeMarker type: Int, lumiResultCallBack: LumiResultCallBack? = null)

    // 释放Access模块内引用
    fun release()

}
