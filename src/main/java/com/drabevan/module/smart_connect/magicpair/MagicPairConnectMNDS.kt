/*
 * Connects to a device found by mDNS over UDP and returns an MPDataManager that encodes traffic as
 * CBOR or JSON. scannerDeviceByScanKey searches through WifiScanner and delivers the first
 * matching ABroadcastEntity, and connectDevice then opens the UDP link to that entity's address
 * and port. The manager created there is kept in magicPairManager so that reconnectDevice can
 * return the same instance, so connectDevice must run before reconnectDevice can succeed.
 * Connection state and teardown are handled by the shared MelnovikUDPManager.
 */
package com.drabevan.module.smart_connect.magicpair

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import schedulers.AppSchedulers
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.icallback.CBOR_DATA_FORMAT
import com.drabevan.module.smart_connect.icallback.JSON_DATA_FORMAT
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.callback.MPDataManager
import com.drabevan.module.smart_connect.model.wifi.MelnovikUDPManager
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import java.util.concurrent.TimeUnit

/**
 * @description: MNDS通信连接
 */
class MagicPairConnectMNDS(private val melnovikUDPManager: MelnovikUDPManager) : IMagicPairConnect<MPDataManager> {

    /**
     * Set by connectDevice before the link opens. It stays null until then, and each later connect
     * replaces it.
     */
    private var magicPairManager: MPDataManager? = null

    private val wifiManager: WifiManager by lazy { loadWifiManager() }
    private val mWifiScanner: WifiScanner by lazy { loadWifiScanner() }

    private fun loadWifiManager(): WifiManager =
        app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun loadWifiScanner(): WifiScanner = WifiScanner(app)

    override fun connectDevice(
        deviceEntity: ABroadcastEntity,
        success: (MPDataManager) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    ) {
        // TransmissionProtocol 1 selects CBOR; any other value, including 0, falls back to JSON.
        val dataFormatType = when (deviceEntity.TransmissionProtocol) {
            1 -> { CBOR_DATA_FORMAT }
            else -> { JSON_DATA_FORMAT }
        }
        // Only mDNS entities are handled; any other ABroadcastEntity returns without calling
        // success or fail.
        if (deviceEntity is MagicPairMDNSBroadcastEntity) {
            val mpDataManager = MPDataManager(melnovikUDPManager, dataFormatType)
            magicPairManager = mpDataManager
            melnovikUDPManager.connect(deviceEntity.ipAddress, deviceEntity.port,
                { success(mpDataManager) }
            ) {
                // 连接失败回调
                fail(it, null)
            }
        }
    }

    override fun disconnected() {
        melnovikUDPManager.disconnected()
    }

    override fun isConnected(): Boolean {
        return melnovikUDPManager.isConnected()
    }

    /**
     * Requires Wi-Fi to be switched on and both the location permission group and the listed Wi-Fi
     * permission string to be granted.
     */
    override fun isEnabled(): Boolean {
        return wifiManager.isWifiEnabled &&
                app.isGranted(
                    PermissionUtils.PERMISSIONS_GPS_GROUP + "android.permission.WIFI_SERVICE"
                )
    }

    override fun reconnectDevice(
        success: (MPDataManager) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    ): Boolean {
        // Returns the UDP manager's own result. On reconnect, success gets the manager from the
        // last connectDevice, or fail gets -1 if none was created.
        return melnovikUDPManager.reconnect({
            magicPairManager?.let {
                success(it)
            } ?: fail(-1, "magicPairManager is null")
        }, { fail(it, null) })
    }

    @SuppressLint("CheckResult")
    override fun scannerDeviceByScanKey(
        scanFilter: (entity: ABroadcastEntity) -> Boolean,
        timeout: Long,
        success: (entity: ABroadcastEntity) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    ) {
        // Only the first entity that scanFilter accepts reaches success. If none arrives within
        // timeout milliseconds, the timeout error reaches fail with code -1 and its message.
        // Callbacks run on the IO scheduler.
        mWifiScanner.findMagicPairDeviceByMDNS()
            .filter {
                scanFilter.invoke(it)
            }
            .take(1)
            .timeout(timeout, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.fetchIOThread())
            .subscribe({
                success(it)
            }, {
                fail(-1, it.message)
            })
    }

    override fun stopScanner() {
        mWifiScanner.stopScan()
    }
}
