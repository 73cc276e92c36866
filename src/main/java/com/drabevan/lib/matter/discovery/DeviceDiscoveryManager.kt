/*
 * Runs one device discovery that races a Bluetooth scan against an NSD scan and reports the first
 * outcome to one IDeviceDiscoveryCallback. startScan stops any earlier run and clears the failure
 * flags. It then registers its own callbacks on the BluetoothManager and NsdDiscoveryManager
 * singletons, arms an overall timer, starts Bluetooth at once and starts NSD five seconds later. A
 * Bluetooth connection or an NSD match ends the run through stopScan. Failure is reported when
 * both sides fail, or with codes -1, -1 on timeout or on a startup exception.
 */
package com.drabevan.lib.matter.discovery

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.annotation.MainThread
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.lib.matter.api.IBluetoothScanCallback
import com.drabevan.lib.matter.api.IDeviceDiscoveryCallback
import com.drabevan.lib.matter.api.IDiscoveryManager
import com.drabevan.lib.matter.api.INsdDiscoveryCallback
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DeviceDiscoveryManager private constructor() : IDiscoveryManager {

    /**
     * Overall timeout in seconds, read each time startScan arms the timer, so a change applies
     * from the next scan on.
     */
    var TIMEOUT = 60L

    private var countDownDisposable: Disposable? = null

    private var dnsDiscoveryDisposable: Disposable? = null

    private var iDeviceDiscoveryCallback: IDeviceDiscoveryCallback? = null

    /**
     * scanFailed reports only once both flags are set, passing both codes together; reset clears
     * them on every start and stop.
     */
    private var bluetoothScanFailed = false

    private var nsdDiscoveryFailed = false
    private var bluetoothErrorCode = 0
    private var nsdErrorCode = 0

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DeviceDiscoveryManager? = null

        /**
         * Returns an instance of [DeviceDiscoveryManager]
         */
        fun getInstance(): DeviceDiscoveryManager? {
            // Double-checked creation: the volatile read skips the lock once the instance exists,
            // and the second check keeps two racing threads from each creating one.
            if (instance == null) {
                synchronized(BluetoothManager::class) {
                    if (instance == null) {
                        instance = DeviceDiscoveryManager()
                    }
                }
            }
            return instance
        }
    }

    private fun initCallback() {
        // stopScan sets these callbacks back to null, so events that arrive after a run ends are
        // not forwarded.
        BluetoothManager.getInstance()?.setBluetoothScanCallback(object : IBluetoothScanCallback {

            override fun bleFailed(errorCode: Int) {

                bluetoothScanFailed = true
                bluetoothErrorCode = errorCode
                scanFailed()
            }

            // Seeing the device stops the NSD scan but leaves nsdDiscoveryFailed false, so a later
            // bleFailed alone reports nothing and the overall timer does instead.
            override fun bleScanResult(bluetoothDevice: BluetoothDevice) {
                NsdDiscoveryManager.getInstance()?.stopScan()
            }

            override fun bleConnected(deviceId: Int) {
                iDeviceDiscoveryCallback?.onBluetoothDiscovered(deviceId)
                stopScan()

            }
        })
        NsdDiscoveryManager.getInstance()?.setNsdDiscoveryCallback(object : INsdDiscoveryCallback {
            override fun scanFailed(errorCode: Int) {
                nsdDiscoveryFailed = true
                nsdErrorCode = errorCode
                scanFailed()
            }

            override fun scanResult(name: String, ip: String, port: Int) {
                iDeviceDiscoveryCallback?.onNsdDiscovered(ip, port)
                stopScan()
            }
        })
    }

    private fun reset() {   //重置标识
        bluetoothScanFailed = false
        nsdDiscoveryFailed = false
        bluetoothErrorCode = 0
        nsdErrorCode = 0
    }

    private fun scanFailed() {
        if (bluetoothScanFailed && nsdDiscoveryFailed) {
            iDeviceDiscoveryCallback?.onDiscoveryFailed(bluetoothErrorCode, nsdErrorCode)
        }
    }
    /**
     * Sets the callback for discovery results
     */
    fun setDeviceDiscoveryCallback(callback: IDeviceDiscoveryCallback?): DeviceDiscoveryManager {

        this.iDeviceDiscoveryCallback = callback

        return this
    }

    @MainThread
    override fun startScan(context: Context, deviceId: Int, matchFourHighBits: Boolean) {

        stopScan()

        reset()

        initCallback()

        // The handler runs on an io thread, so this onDiscoveryFailed(-1, -1) arrives there unless
        // stopScan disposes the timer first.
        countDownDisposable = Observable.timer(TIMEOUT, TimeUnit.SECONDS).observeOn(Schedulers.io())
            .subscribe {

                stopScan()

                iDeviceDiscoveryCallback?.onDiscoveryFailed(-1, -1)
            }

        runCatching {

            BluetoothManager.getInstance()?.startScan(context, deviceId, matchFourHighBits)

            // If stopScan disposes this timer within the five seconds, NSD never starts.
            dnsDiscoveryDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {

                    NsdDiscoveryManager.getInstance()?.startScan(context, deviceId, matchFourHighBits)
                }

        }.onFailure {
            // An exception while starting either scan ends the run and is reported like a timeout.
            it.printStackTrace()
            stopScan()
            iDeviceDiscoveryCallback?.onDiscoveryFailed(-1, -1)
        }


    }

    override fun stopScan(callback: ((result: Boolean) -> Unit)?) {

        countDownDisposable?.dispose()
        dnsDiscoveryDisposable?.dispose()
        BluetoothManager.getInstance()?.stopScan()
        NsdDiscoveryManager.getInstance()?.stopScan()
        BluetoothManager.getInstance()?.setBluetoothScanCallback(null)
        NsdDiscoveryManager.getInstance()?.setNsdDiscoveryCallback(null)
        reset()
    }
}
