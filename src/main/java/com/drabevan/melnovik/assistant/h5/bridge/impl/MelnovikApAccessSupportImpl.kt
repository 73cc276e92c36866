/*
 * Bridges web page calls into Wi-Fi work: provisioning a device through its access point,
 * scanning, reading the current connection, switching networks, checking whether Wi-Fi is on and
 * opening the system Wi-Fi settings. Each method reads its arguments from the "params" object
 * inside jsonParams and answers by passing jsCallbackMethod and a JSCallBackBean to execJsBlock.
 * Scanning and switching run as Rx subscriptions whose Disposables are kept in fields, so a new
 * scan cancels the previous one and release cancels both.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikApAccessSupport
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.model.wifi.AccessAPManager
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.module.smart_connect.utils.ModelMatcher
import com.drabevan.module.smart_connect.utils.RetryWithDelay
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Single

class MelnovikApAccessSupportImpl(
    execJsBlock: (String?, JSCallBackBean) -> Unit
) : BaseSupportImpl(execJsBlock), IMelnovikApAccessSupport {
    /**
     * One scanner serves every scan; only its subscription is replaced between calls.
     */
    private val wifiScanner = WifiScanner(LumiConfigWrapper.getApp())
    /**
     * Held so the next startWifiScan, stopWifiScan or release can cancel the running scan.
     */
    private var wifiScannerDispose: Disposable? = null
    private var switchWifiDispose: Disposable? = null

    override fun startWifiAPAccess(jsCallbackMethod: String?, jsonParams: String?) {
        val jsonObject = JSON.parseObject(jsonParams).getJSONObject("params")
        val deviceType = jsonObject.getString("deviceType")
        val ssid = jsonObject.getString("ssid")
        val password = jsonObject.getString("password")
        val fastLinkUrl = jsonObject.getString("fastLinkUrl")
        val bindKey = jsonObject.getString("bindKey")
        val deviceAp = jsonObject.getString("deviceAp")
        // getIntValue yields 0 when the key is absent, so a missing value and any value of zero or
        // below become 60000, while 30000 is kept as sent.
        var findDeviceApTimeOutMill = jsonObject.getIntValue("findDeviceApTimeOutMill") //有时不传默认为0
        if (findDeviceApTimeOutMill <= 0) {
            findDeviceApTimeOutMill = 60000
        }

        // "ap_tcp" picks TCP and "ap_http" picks HTTP; any other value, including null, falls
        // through to UDP.
        val accessMode = when (deviceType) {
            "ap_tcp" -> {
                AccessAPManager.WifiAccessMode.ACCESS_MODE_TCP
            }
            "ap_http" -> {
                AccessAPManager.WifiAccessMode.ACCESS_MODE_HTTP
            }
            else -> {
                AccessAPManager.WifiAccessMode.ACCESS_MODE_UDP
            }
        }

        // ssid, fastLinkUrl, bindKey and deviceAp must be present, because a null fails the !!
        // checks before access starts; password may be null.
        val accessConfigBean = AccessConfigBean(ssid!!, password, fastLinkUrl!!, bindKey!!)
        // Declared before the builder runs so the listener can refer to the manager and destroy it
        // once a final outcome arrives.
        var accessAP: AccessAPManager? = null
        accessAP = AccessAPManager.WifiAccessBuilder()
            .setAccessInfo(accessConfigBean)
            .setAccessMode(accessMode)
            .setDeviceAp(deviceAp!!)
            .setFindDeviceApTimeOutMiss(findDeviceApTimeOutMill)
            .setAccessListener(object : IAccessListener {
                // accessFail and accessResult end the attempt: both forward to the page and
                // destroy the manager. connectSuccess is an intermediate step, sent with code 1
                // only when a callback name is given.
                override fun accessFail(code: Int, msg: String?) {
                    execJsBlock(jsCallbackMethod, JSCallBackBean(code, msg))
                    accessAP?.onDestroy()
                }

                override fun accessResult(bleDeviceRes: String?) {
                    execJsBlock(jsCallbackMethod, JSCallBackBean(message = bleDeviceRes))
                    accessAP?.onDestroy()
                }

                override fun connectSuccess() {
                    if (jsCallbackMethod.isNullOrBlank().not()) {
                        execJsBlock(jsCallbackMethod, JSCallBackBean(1, "connectSuccess"))
                    }
                }
            })
            .build(LumiConfigWrapper.getApp())
        accessAP.startAccess()

    }

    /**
     * Keeps the dispose and the reassignment of wifiScannerDispose together when two scan requests
     * overlap.
     */
    @Synchronized
    override fun startWifiScan(jsCallbackMethod: String?, jsonParams: String?) {
        val jsonObject = JSON.parseObject(jsonParams).getJSONObject("params")
        // A missing params object gives DEFAULT_SCAN_TIMEOUT and a missing period reads as 0.
        // Anything 100 or below, for example 50, is replaced by 4000.
        var period = jsonObject?.getLongValue("period") ?: DEFAULT_SCAN_TIMEOUT
        if (period <= 100) {
            period = DEFAULT_SCAN_TIMEOUT
        }
        wifiScannerDispose?.dispose()
        // Every output the scanner emits goes to the same callback; errors are only printed, so
        // the page gets no reply on failure.
        wifiScannerDispose = wifiScanner.findDeviceByWifi(period)
            .subscribe(
                { output ->
                    execJsBlock(jsCallbackMethod, JSCallBackBean(message = output))
                },
                { e ->
                    e.printStackTrace()
                }
            )
    }

    override fun stopWifiScan(jsCallbackMethod: String?, jsonParams: String?) {
        wifiScannerDispose?.dispose()
        // Replies "success" whether or not a scan was running.
        execJsBlock(jsCallbackMethod, JSCallBackBean(message = "success"))
    }

    override fun getCurrentConnectedWifi(jsCallbackMethod: String?, jsonParams: String?) {
        val wifiManager =
            ContextCompat.getSystemService(LumiConfigWrapper.getApp(), WifiManager::class.java) as WifiManager
        val data = JSONObject()
        data["ssid"] = ModelMatcher.getSsidLegacy(wifiManager)
        data["frequency"] = wifiManager.connectionInfo.frequency
        execJsBlock(jsCallbackMethod, JSCallBackBean(message = data))
    }

    override fun switchWifi(jsCallbackMethod: String?, jsonParams: String?) {
        val jsonObject = JSON.parseObject(jsonParams).getJSONObject("params")
        val ssid = jsonObject.getString("ssid")
        val password = jsonObject.getString("password")
        val manager =
            ContextCompat.getSystemService(LumiConfigWrapper.getApp(), WifiManager::class.java) as WifiManager
        // Connects on the IO scheduler, then checks that the SSID is actually connected. A false
        // result throws AccessTryException so that retryWhen starts again: RetryWithDelay(10, 500)
        // wraps the check and RetryWithDelay(5, 500) wraps the connect and check together. The
        // outcome is delivered on the main thread.
        switchWifiDispose = Single.just(ssid)
            .onTerminateDetach()
            .observeOn(IoScheduler.get())
            .map {
                val b = ModelMatcher.connectToNetwork(manager, it, password)
                Logs.d("switch wifi :$b---目标wifi：$it")
                if (!b) {
                    throw AccessTryException()
                }
                b
            }
            .flatMap {
                Single.create<Boolean> { e ->
                    val b = ModelMatcher.isSsidConnected(manager, ssid)
                    Logs.d("check wifi :$b")
                    if (!b) {
                        throw AccessTryException()
                    } else {
                        e.onSuccess(b)
                    }
                }.retryWhen(RetryWithDelay(10, 500))
            }
            .retryWhen(RetryWithDelay(5, 500))
            .observeOn(AppSchedulers.mainThread())
            .subscribe(
                {
                    // Reports the SSID read back from the manager rather than the requested one.
                    val s = ModelMatcher.getSsidLegacy(manager)
                    Logs.d("切换wifi 成功：$s")
                    execJsBlock(
                        jsCallbackMethod,
                        JSCallBackBean(message = s)
                    )
                },
                {
                    Logs.e("切换wifi 失败：$it")
                    execJsBlock(
                        jsCallbackMethod,
                        JSCallBackBean(-1, it.message)
                    )
                }
            )
    }

    override fun isWifiEnabled(jsCallbackMethod: String?, jsonParams: String?) {
        val wifiManager =
            ContextCompat.getSystemService(LumiConfigWrapper.getApp(), WifiManager::class.java) as WifiManager
        val enable = wifiManager.isWifiEnabled
        val jsonObject = JSONObject()
        jsonObject["enabled"] = enable
        // Sent as a JSON string, while getCurrentConnectedWifi passes the JSONObject itself.
        execJsBlock(jsCallbackMethod, JSCallBackBean(message = jsonObject.toJSONString()))
    }

    override fun openWifiSettingPage(jsCallbackMethod: String?, jsonParams: String?) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LumiConfigWrapper.getApp().startActivity(intent)
        // Answers as soon as the settings screen is launched, not when the user comes back.
        execJsBlock(jsCallbackMethod, JSCallBackBean())
    }

    override fun release() {
        // The access manager is not held here; it destroys itself through its listener.
        wifiScannerDispose?.dispose()
        switchWifiDispose?.dispose()
    }

    companion object {
        /**
         * Scan period used when the page sends none, or sends 100 or less.
         */
        val DEFAULT_SCAN_TIMEOUT = 4000L
    }

}
