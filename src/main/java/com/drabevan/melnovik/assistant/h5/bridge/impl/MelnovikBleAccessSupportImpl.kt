/*
 * Lets a web page drive Bluetooth work through a JS bridge. Each override reads an optional JSON
 * string with a "params" object, does its work, and answers by calling execJsBlock with the
 * callback name and a JSCallBackBean. The adapter check and opening the settings page answer at
 * once. startBleAccess builds an AccessBleManager on the main thread and passes its listener
 * events back to JS. startBleScan keeps its subscription in bleScannerDispose, which stopBleScan
 * and release later dispose.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.bluetooth.BluetoothManager
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.keyboard.MainHandler
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.melnovik.assistant.common.beans.BleData
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikBleAccessSupport
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.model.ble.AccessBleManager
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData
import io.reactivex.disposables.Disposable
import java.util.Locale

class MelnovikBleAccessSupportImpl constructor(execJsBlock: (String?, JSCallBackBean?) -> Unit) :
    BaseSupportImpl(execJsBlock), IMelnovikBleAccessSupport {
    /**
     * Each startBleScan overwrites this field, so stopBleScan and release can dispose only the
     * most recent scan subscription.
     */
    private var bleScannerDispose: Disposable? = null
    private val bleScanner: BleScanner = BleScanner(LumiConfigWrapper.getApp())


    companion object {
        // Fallback passed to findDeviceByBle when params are absent or scanTimeout is 100 or less.
        const val DEFAULT_SCAN_TIMEOUT = 4000L
    }

    /**
     * Replies with a JSON string such as {"enabled":false}, read straight from the default
     * adapter's isEnabled.
     */
    override fun isBleEnabled(jsCallbackMethod: String?, jsonData: String?) {
        val manager = ContextCompat.getSystemService(
            LumiConfigWrapper.getApp(), BluetoothManager::class.java
        )!!
        val enabled = manager.adapter.isEnabled
        val jsonObject = JSONObject()
        jsonObject["enabled"] = enabled
        execJsBlock(jsCallbackMethod, JSCallBackBean(message = jsonObject.toJSONString()))
    }

    override fun openBleSettingPage(jsCallbackMethod: String?, jsonData: String?) {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the application
        // context, not on an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LumiConfigWrapper.getApp().startActivity(intent)
        // The callback fires right after the launch request, not when the user leaves the settings
        // screen.
        execJsBlock(jsCallbackMethod, JSCallBackBean())
    }

    /**
     * Only the scan subscription is released here; access sessions destroy their own manager from
     * the listener's final callbacks.
     */
    override fun release() {
        bleScannerDispose?.dispose()
    }

    override fun startBleAccess(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObj = JSON.parseObject(jsonData).getJSONObject("params")
        val deviceType = jsonObj.getString("deviceType")
        val ssid = jsonObj.getString("ssid")
        val password = jsonObj.getString("password")
        val fastLinkUrl = jsonObj.getString("fastLinkUrl")
        val bindKey = jsonObj.getString("bindKey")
        val baseUrl = jsonObj.getString("baseUrl")
        // Upper-casing with Locale.ROOT turns a MAC such as "aa:bb:cc:dd:ee:ff" into
        // "AA:BB:CC:DD:EE:FF" under any device locale.
        val bleMac = jsonObj.getString("bleMac").uppercase(Locale.ROOT)
        val positionId = jsonObj.getString("positionId")


        // Only the exact value "ble_zigbee" selects sub-device mode; any other deviceType, null
        // included, falls back to gateway mode.
        val mode = if (deviceType == "ble_zigbee") {
            AccessBleManager.BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE
        } else {
            AccessBleManager.BleAccessMode.ACCESS_MODE_GATEWAY
        }
        // ssid, fastLinkUrl and bindKey must be present, because a null one throws on the calling
        // thread before anything is posted to the main handler.
        val accessInfo = AccessConfigBean(ssid!!, password, fastLinkUrl!!, bindKey!!)
        MainHandler.post {
            // Declared before the listener so its callbacks can capture it; it stays null until
            // build assigns it.
            var accessBleManager: AccessBleManager? = null
            val bleAccessBuilder = AccessBleManager.BLEAccessBuilder()
                .setAccessInfo(accessInfo)
                .setAccessMode(mode)
                .setCustomAccessData(mutableMapOf("baseUrl" to baseUrl))
                .setBleMac(bleMac)
                .setAccessListener(object : IAccessListener {
                    // accessFail and accessResult end the session: each reports once to JS, then
                    // destroys the manager.
                    override fun accessFail(errorCode: Int, errorMessage: String?) {
                        execJsBlock(jsCallbackMethod, JSCallBackBean(errorCode, errorMessage))
                        accessBleManager?.onDestroy()
                    }

                    override fun accessResult(result: String?) {
                        execJsBlock(jsCallbackMethod, JSCallBackBean(message = result))
                        accessBleManager?.onDestroy()
                    }

                    // connectSuccess is an intermediate event: it reports code 1 and keeps the
                    // session running, so one JS call can receive several callbacks.
                    override fun connectSuccess() {
                        execJsBlock(jsCallbackMethod, JSCallBackBean(1, "connectSuccess"))
                    }
                })
            // 蓝牙子设备需要positionId
            if (mode == AccessBleManager.BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE) {
                // The check runs inside the posted block, so a missing positionId is reported
                // asynchronously and no manager is built or started.
                if (positionId.isNullOrBlank()) {
                    execJsBlock(jsCallbackMethod, JSCallBackBean(-1, "positionId can not be empty."))
                    return@post
                }
                bleAccessBuilder.setPositionId(positionId)
            }
            accessBleManager = bleAccessBuilder.build(LumiConfigWrapper.getApp())
            accessBleManager.startAccess()
        }
    }

    override fun startBleScan(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObj = JSON.parseObject(jsonData).getJSONObject("params")
        // With params present but no scanTimeout, getLongValue gives 0, which the next check turns
        // into the default. For example, 50 becomes 4000 while 3000 stays 3000.
        val scanTime = if (jsonObj != null) {
            jsonObj.getLongValue("scanTimeout")
        } else DEFAULT_SCAN_TIMEOUT
        val filterTime = if (scanTime > 100) {
            scanTime
        } else DEFAULT_SCAN_TIMEOUT
        bleScannerDispose =
            bleScanner.findDeviceByBle(filterTime).subscribe({ bleDevices ->
                val result = bleDevices.map { item ->
                    val scanRecord = item.scanRecord
                    // The empty array only feeds MAC extraction; the raw-bytes field serializes
                    // scanRecord?.bytes directly.
                    val scanBytes = scanRecord?.bytes ?: ByteArray(0)

                    BleData(
                        item.device.name,
                        LumiFrameData.getMacByScanResult(scanBytes),
                        JSON.toJSONString(scanRecord?.bytes),
                        item.rssi
                    )
                }
                // The whole list of BleData objects goes to JS in one callback per emission from
                // the scanner.
                execJsBlock(jsCallbackMethod, JSCallBackBean(message = result))
            }, {
                // Scan errors are only printed, so JS gets no callback when a scan fails.
                it.printStackTrace()
            })
    }

    override fun stopBleScan(jsCallbackMethod: String?, jsonData: String?) {
        bleScannerDispose?.dispose()
        // Replies "success" whether or not a scan was running.
        execJsBlock(jsCallbackMethod, JSCallBackBean(message = "success"))
    }
}
