/*
 * Manages a BLE connection to one device for a screen. `startScanAndConnect` requests BLE and
 * location permissions on the current activity, scans until a result with the given MAC address
 * appears, posts that result to `bleScanResultLiveData` and connects to it. Timeout, denial and
 * cancel each report through `timeoutBlock`. The last connected `ScanResult` is kept so
 * `reconnect` can default to its address, and connection state is exposed from the manager's state
 * LiveData.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sleeping

import android.bluetooth.le.ScanResult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import schedulers.AppSchedulers

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.base.viewmodel.BaseLifeHelperViewModel
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.repository.BleAccessDepository
import com.drabevan.module.smart_connect.utils.UiState

import java.util.concurrent.TimeUnit

import no.nordicsemi.android.ble.livedata.state.ConnectionState

import autodispose.AutoDisposeHelper

open class BleAccessViewModel : BaseLifeHelperViewModel() {
    val bleScanResultLiveData by lazy { MutableLiveData<UiState<ScanResult>>() }
    val bleManager: MelnovikBleManager by lazy { MelnovikBleManager(applicationContext) }
    val mDepository: BleAccessDepository by lazy { BleAccessDepository() }
    val bleScanner by lazy { BleScanner(applicationContext) }
    var positionId: String = ""
    /**
     * Reading `bleManager.state` here forces the lazy `bleManager` to be created when the
     * ViewModel is constructed.
     */
    var bleConnectState: LiveData<ConnectionState> = bleManager.state
    var result: ScanResult? = null


    fun connect(result: ScanResult? = null) {
        result?.let { res ->
            this.result = res
            // Up to 3 retries 100 ms apart, with a direct connection rather than auto-connect.
            bleManager.connect(res.device)
                .retry(3, 100)
                .useAutoConnect(false)
                .enqueue()
        }
    }

    fun disconnect() {
        bleManager.disconnect().enqueue()
    }

    override fun onCleared() {
        super.onCleared()
        disconnect()
    }

    /**
     * Calling `onCleared` queues a disconnect right away, then the stored result is dropped so
     * `reconnect` has no default address afterwards.
     */
    fun onDestroy() {
        onCleared()
        this.result = null
    }

    fun reconnect(
        macAddress: String? = result?.device?.address,
        timeoutBlock: (Throwable) -> Unit
    ) {
        // The disconnect is queued even when no address is known; in that case no scan starts and
        // `timeoutBlock` is never called.
        disconnect()
        macAddress?.let {
            startScanAndConnect(it, timeoutBlock = timeoutBlock)
        }
    }

    fun startScanAndConnect(
        macAddress: String,
        timeout: Long = 15,
        timeoutBlock: (Throwable) -> Unit
    ) {
        val topActivity = AppManager.getInstance().currentActivity
        // With no foreground activity, nothing happens: there is no scan and no callback.
        if (topActivity != null) {
            topActivity.requestPermission(
                *(PermissionUtils.PERMISSIONS_BLE_GROUP + PermissionUtils.PERMISSIONS_GPS_GROUP),
                onGranted = { _: List<String> ->
                    bleScanner.findDeviceByBle()
                        .filter {
                            // The address comparison ignores case, so lower-case and upper-case
                            // forms of the same MAC match.
                            it.device.address.equals(macAddress, true)
                        }
                        .map {
                            bleScanResultLiveData.postValue(UiState.Next(it))
                            // Every matching scan result is posted and connected; the mapped value
                            // is only `Unit`.
                            connect(it)
                        }.timeout(timeout, TimeUnit.SECONDS)
                        .observeOn(AppSchedulers.mainThread())
                        .`as`(AutoDisposeHelper.autoDisposable(this))
                        .subscribe({
                        }, {
                            // A scan error, or a 15-second default gap without a matching result,
                            // arrives here on the main thread, and the subscription is disposed
                            // along with this ViewModel.
                            timeoutBlock(it)
                        })
                },
                onDenied = { _ ->
                    timeoutBlock(Throwable())
                },
                onCancel = {
                    timeoutBlock(Throwable())
                }
            )
        }
    }

}
