/*
 * Lets the web page find wired devices and put them on the network. startEthernetScan searches by
 * multicast for RJ45 devices and by mDNS for others, and sends the found list to the page.
 * stopEthernetScan or release end that search by disposing the kept subscription.
 * startEthernetAccess builds an AccessAPManager from the credentials, the mode and the phone's
 * current Wi-Fi SSID, then starts access. The manager reports one result or failure to the page
 * and then destroys itself.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikEthernetAccessSupport
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.model.wifi.AccessAPManager
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.module.smart_connect.utils.WifiUtil
import io.reactivex.disposables.Disposable

class MelnovikEthernetAccessSupportImpl(execJsBlock: (String?, JSCallBackBean) -> Unit) :
    BaseSupportImpl(execJsBlock), IMelnovikEthernetAccessSupport {

    /**
     * Holds only the latest scan subscription. A second scan replaces it, so stop and release
     * dispose only the newest one.
     */
    private var ethernetScannerDispose: Disposable? = null
    /**
     * Built once with the application context and shared by every scan from this object.
     */
    private val wifiScanner = WifiScanner(LumiConfigWrapper.getApp())

    override fun release() {
        ethernetScannerDispose?.dispose()
    }

    override fun startEthernetAccess(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObject = JSON.parseObject(jsonData).getJSONObject("params")
        val deviceType = jsonObject.getString("deviceType")
        val ssid = jsonObject.getString("ssid")
        val password = jsonObject.getString("password")
        val fastLinkUrl = jsonObject.getString("fastLinkUrl")
        val bindKey = jsonObject.getString("bindKey")
        val deviceIp: String? = jsonObject.getString("deviceIp")
        val wifiManager = ContextCompat.getSystemService(
            LumiConfigWrapper.getApp(),
            WifiManager::class.java
        ) as WifiManager
        // "RJ45" selects the RJ45 tethernet mode; any other value, null included, selects plain
        // tethernet.
        val mode = if (deviceType == "RJ45") {
            AccessAPManager.WifiAccessMode.ACCESS_MODE_TETHERNET_RJ45
        } else AccessAPManager.WifiAccessMode.ACCESS_MODE_TETHERNET

        // ssid, fastLinkUrl and bindKey must be present because of the !! assertions; password and
        // deviceIp may be null.
        val builder = AccessAPManager.WifiAccessBuilder().setAccessInfo(
            AccessConfigBean(
                ssid!!,
                password,
                fastLinkUrl!!,
                bindKey!!
            )
        )
        // Declared before build so the listener can refer to the manager. It is assigned right
        // after build and before startAccess.
        var accessApManager: AccessAPManager? = null
        builder.setDeviceIp(deviceIp)
        val manager = builder
            .setDeviceAp(WifiUtil.getSsid(wifiManager.connectionInfo))
            .setAccessMode(mode)
            .setAccessListener(object : IAccessListener {
                override fun connectSuccess() {

                }

                override fun accessResult(successInfo: String?) {
                    // Success is sent with code 0 and the SDK's text, and the manager is destroyed
                    // afterwards. Failure does the same with the SDK's own code and message.
                    execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(0, successInfo))
                    accessApManager?.onDestroy()
                }

                override fun accessFail(errorCode: Int, errorMsg: String?) {
                    execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(errorCode, errorMsg))
                    accessApManager?.onDestroy()
                }

            }).build(LumiConfigWrapper.getApp())
        accessApManager = manager
        manager.startAccess()
    }

    override fun startEthernetScan(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObject = JSON.parseObject(jsonData).getJSONObject("params")
        val deviceType = jsonObject.getString("deviceType")
        val timeout = jsonObject.getLongValue("period")
        // A period of 100 ms or less falls back to 4000 ms, including a missing one, which
        // getLongValue reads as 0. For example, 50 becomes 4000, while 3000 stays 3000.
        val millis = if (timeout <= 100L) {
            DEFAULT_SCAN_TIMEOUT
        } else timeout
        val ethernetDeviceService =
            if (deviceType == "RJ45") this.wifiScanner.findDeviceByMulticast(millis) else this.wifiScanner.findDeviceByMDns(millis)
        // Any scan error goes to the empty handler, so the page gets no reply in that case.
        ethernetScannerDispose = ethernetDeviceService.onTerminateDetach()
            .subscribe({ deviceList ->
                execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(0, deviceList))
            }, { })
    }

    override fun stopEthernetScan(jsCallbackMethod: String?, jsonData: String?) {
        ethernetScannerDispose?.dispose()
        // Replies success even when no scan is running.
        execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(0, "success"))
    }

    companion object {
        val DEFAULT_SCAN_TIMEOUT = 4000L
    }
}
