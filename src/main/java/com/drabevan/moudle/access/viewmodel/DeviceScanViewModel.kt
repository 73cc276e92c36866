/*
 * Scans for nearby devices over four channels (BLE, Wi-Fi access points, mDNS and multicast for
 * wired devices), filters the raw hits against identifiers read from
 * AccessPageRouteManager.baseData, and turns each batch into list row beans. Each start method
 * builds an Rx chain that maps results, switches to the main thread and writes the whole batch
 * into deviceScanResultLiveData, so every emission replaces the previous list rather than adding
 * to it. All four scans share that one LiveData, so running two at once makes their batches
 * overwrite each other. The filters are lazy, so baseData must be set before the first scan reads
 * them.
 */
package com.drabevan.moudle.access.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import schedulers.AppSchedulers
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.model.entity.BleScanResult
import com.drabevan.moudle.access.model.entity.EthernetScanResult
import com.drabevan.moudle.access.model.entity.WIfiScanResult
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.uber.autodispose.AutoDispose
import java.util.concurrent.TimeUnit

class DeviceScanViewModel : BaseViewModel() {

    /**
     * Window in milliseconds, used both to buffer BLE hits and as the delay passed to the three
     * Wi-Fi scanner calls.
     */
    private val scanDelayTime = 2000L

    //扫描结果deviceScanResultLiveData
    val deviceScanResultLiveData: MutableLiveData<List<LifeHelperItemViewBean>> by lazy { MutableLiveData() }

    val mWifiScanner: WifiScanner by lazy { WifiScanner(applicationContext) }
    val mBleScanner: BleScanner by lazy { BleScanner(applicationContext) }


    /**
     * When this is null, find yields null for every result, so the AP filter removes every access
     * point found.
     */
    private val apFilterList: List<String>? by lazy {
        AccessPageRouteManager.baseData?.wifiPrefix
    }

    /**
     * Falls back to a one-element list built from modelId when no modelIdGroup is configured.
     */
    private val bleFilter: List<String> by lazy {
        AccessPageRouteManager.baseData?.modelIdGroup ?: mutableListOf(AccessPageRouteManager.baseData?.modelId ?: "")
    }

    private val modelFilter: List<String> by lazy {
        AccessPageRouteManager.baseData?.modelGroup ?: mutableListOf(AccessPageRouteManager.baseData?.model ?: "")
    }

    @SuppressLint("MissingPermission")
    fun startScanByBle() {
        // buffer gathers all hits from each 2000 ms window into one list, so the UI updates at
        // most once per window and can receive an empty list when nothing was seen.
        mBleScanner.findDeviceByBleModelIds(bleFilter.toMutableList())
            .buffer(scanDelayTime, TimeUnit.MILLISECONDS)
            .map            { results ->
                Logs.d("【ble】:${results.size}")
                results.map {
                    LifeHelperItemViewBean().apply {
                        isShowBottomLine = true
                        action = it.device.address
                        data = BleScanResult(it.device.address, it)
                        //"AA:BB:CC:DD:EE:FF"
                        val address = action.split(Regex(":"))
                        // A six-part MAC gives a short label from its last two octets, e.g.
                        // "AA:BB:CC:DD:EE:FF" becomes "EEFF".
                        if (address.size == 6) {
                            //拿后4位
                            leftMainInfo = "" + address[4] + address[5]
                        } else {
                            it.device.name
                        }
                        rightImageTwoId = R.drawable.access_add_device_lanya
                        // The icon comes from the configured model, not from the found device, so
                        // every row in a batch shows the same icon.
                        leftMainImageURL = DeviceJoinService.getDeviceIconUrl(AccessPageRouteManager.baseData?.model ?: "")
                        Logs.d("ble---$action")
                    }
                }
            }
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Runs on the main thread because of observeOn, so setting value directly is
                // allowed.
                deviceScanResultLiveData.value = it
            }, {
                // Errors are only printed; the Rx chain ends and the LiveData keeps its last list.
                it.printStackTrace()
            }).run {
                this.autoDispose()
            }

    }

    fun startScanByAp() {
        if (!mWifiScanner.mWifiManager.isWifiEnabled) {
            mWifiScanner.mWifiManager.isWifiEnabled = true
        }
        // Keeps an SSID only if it contains any configured prefix anywhere, ignoring case, e.g.
        // prefix "abc" keeps "My_ABC_1234".
        mWifiScanner.findDeviceByWifi(scanDelayTime).map            { results ->
            Logs.d("【ap】:${results.size}")
            //过滤掉不匹配的结果
            val resultNew = results.toMutableList()
                .also { oldList -> oldList.removeAll { t -> apFilterList?.find { s -> t.SSID.contains(s, true) } == null } }
            resultNew.map {
                LifeHelperItemViewBean().apply {
                    data = WIfiScanResult(it.SSID, it)
                    // A null SSID becomes an empty action and an empty label.
                    action = it.SSID ?: ""
                    // Shows the last four characters, e.g. "Dev_1A2B" gives "1A2B"; names of four
                    // characters or fewer are shown whole.
                    leftMainInfo = if (action.length > 4) {
                        action.substring(action.length - 4)
                    } else {
                        action
                    }
                    rightImageTwoId = R.drawable.access_add_device_wifi
                    isShowBottomLine = true
                    leftMainImageURL = DeviceJoinService.getDeviceIconUrl(AccessPageRouteManager.baseData?.model ?: "")
                }
            }
        }
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                deviceScanResultLiveData.value = it
            }, {
                it.printStackTrace()
            }).run {
                this.autoDispose()
            }
    }

    fun startScanByMDNS() {
        if (!mWifiScanner.mWifiManager.isWifiEnabled) {
            mWifiScanner.mWifiManager.isWifiEnabled = true
        }
        // Keeps a result only if its model contains some modelFilter entry, ignoring case; if
        // modelGroup is an empty list, none is true for every result and all are dropped.
        mWifiScanner.findDeviceByMDns(scanDelayTime).map            { results ->
            Logs.d("【mdns】:${results.size}")
            //过滤掉不匹配的结果
            val resultNew = results.toMutableList()
                .also { oldList -> oldList.removeAll { t -> modelFilter.none { s -> t.model.contains(s, true) } } }
            resultNew.map {
                LifeHelperItemViewBean().apply {
                    isShowBottomLine = true
                    // data is keyed by the device address while action holds its name.
                    data = EthernetScanResult(it.address, it)
                    action = it.name
                    leftMainInfo = if (action.length > 4) {
                        action.substring(action.length - 4)
                    } else {
                        it.name
                    }
                    rightImageTwoId = R.drawable.access_add_device_cable
                    leftMainImageURL = DeviceJoinService.getDeviceIconUrl(AccessPageRouteManager.baseData?.model ?: "")
                }
            }
        }
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                deviceScanResultLiveData.value = it
            }, {
                it.printStackTrace()
            }).run {
                this.autoDispose()
            }
    }

    fun startScanRJ45() {
        if (!mWifiScanner.mWifiManager.isWifiEnabled) {
            mWifiScanner.mWifiManager.isWifiEnabled = true
        }
        // Same filtering and row shape as the mDNS scan; only the discovery source and the log tag
        // differ.
        mWifiScanner.findDeviceByMulticast(scanDelayTime).map            { results ->
            Logs.d("【rj45】:${results.size}")
            //过滤掉不匹配的结果
            val resultNew = results.toMutableList()
                .also { oldList -> oldList.removeAll { t -> modelFilter.none { s -> t.model.contains(s, true) } } }
            resultNew.map {
                LifeHelperItemViewBean().apply {
                    isShowBottomLine = true
                    data = EthernetScanResult(it.address, it)
                    action = it.name
                    leftMainInfo = if (action.length > 4) {
                        action.substring(action.length - 4)
                    } else {
                        it.name
                    }
                    rightImageTwoId = R.drawable.access_add_device_cable
                    leftMainImageURL = DeviceJoinService.getDeviceIconUrl(AccessPageRouteManager.baseData?.model ?: "")
                }
            }
        }
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                deviceScanResultLiveData.value = it
            }, {
                it.printStackTrace()
            }).run {
                this.autoDispose()
            }
    }

    fun stopScan() {
        // Stops scans by clearing disposes; the lazily created scanners and the last list in
        // deviceScanResultLiveData are kept for the next start call.
        disposes.clear()

    }

}
