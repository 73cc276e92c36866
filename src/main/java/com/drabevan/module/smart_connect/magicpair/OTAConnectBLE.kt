/*
 * Connects to a device over BLE for Zigbee OTA and returns the BleOTAManager supplied at
 * construction. Building an instance rewires the shared MelnovikBleManager to the OTA
 * characteristics, so it must be created before connecting. connectDevice runs
 * scannerDeviceByScanKey with a 15-second limit, takes the Bluetooth device from the matching
 * IBLEResult and asks MelnovikBleManager to connect. Reconnection, teardown and state checks go to
 * the same manager.
 */
package com.drabevan.module.smart_connect.magicpair

import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import schedulers.AppSchedulers
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.IBLEResult
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.callback.BleOTAManager
import java.util.concurrent.TimeUnit

/**
 * @description: Zigbee OTA时通信连接
 */
class OTAConnectBLE(
    private val melnovikBLEManager: MelnovikBleManager,
    private val mBleOTAManager: BleOTAManager
) : IMagicPairConnect<BleOTAManager> {

    /**
     * Created with the application context on the first scan or the first stopScanner call.
     */
    private val mBleScanner: BleScanner by lazy { loadBleScanner() }

    private fun loadBleScanner(): BleScanner = BleScanner(app)

    /**
     * Construction clears the serviceMap of the shared MelnovikBleManager, dropping every earlier
     * registration. Only the OTA write/notify pair stays mapped to mBleOTAManager.
     */
    init {
        // 清空BLE配置，Zigbe OTA的setting 要重新配置
        melnovikBLEManager.serviceMap.clear()
        melnovikBLEManager.serviceMap[mBleOTAManager] = MelnovikBleManager.BluetoothGattCharacteristicEntity(
            MelnovikBleManager.MAGIC_PAIR_SERVICE_UUID,
            MelnovikBleManager.MELNOVIK_OTA_WRITE_UUID,
            MelnovikBleManager.MELNOVIK_OTA_NOTIFY_UUID
        )
    }

    /**
     * success always receives mBleOTAManager itself, not a new object per connection. Connection
     * errors pass their code with a null message, while scan errors and timeouts reach fail with
     * -1.
     */
    override fun connectDevice(
        deviceEntity: ABroadcastEntity,
        success: (BleOTAManager) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    ) {
        // Matches the device's discriminator, vendor and product (a new advertisement never equals
        // the entity) and waits up to 15 s. The result must be an IBLEResult, or the cast throws.
        // If it carries no scan result or device, neither callback is called.
        scannerDeviceByScanKey({ it.checkDiscriminator(deviceEntity.Discriminator, false, deviceEntity.VendorId, deviceEntity.ProductId) },
            15_000,
            {
                (it as IBLEResult).bleScanResult?.device?.let { device ->
                    melnovikBLEManager.connectDevice(
                        device,
                        { success(mBleOTAManager) },
                        { fail(it, null) }
                    )
                }
        }, fail)
    }

    override fun disconnected() {
        melnovikBLEManager.disconnected()
    }

    /**
     * Also true while a connection attempt is pending, so callers treat a link that is still
     * connecting as connected.
     */
    override fun isConnected(): Boolean {
        return melnovikBLEManager.isConnected() || melnovikBLEManager.connectionState == BluetoothProfile.STATE_CONNECTING
    }

    /**
     * Checks only that the location and BLE permission groups are granted; it does not check
     * whether Bluetooth is switched on.
     */
    override fun isEnabled(): Boolean {
        return app.isGranted(
            PermissionUtils.PERMISSIONS_GPS_GROUP + PermissionUtils.PERMISSIONS_BLE_GROUP
        )
    }

    override fun reconnectDevice(
        success: (BleOTAManager) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    ): Boolean {
        // Returns the BLE manager's own result; on success the constructor's mBleOTAManager is
        // handed back.
        return melnovikBLEManager.reconnect({
            mBleOTAManager?.let {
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
        // Emits scanned advertisements. The first one that scanFilter accepts goes to success on
        // the IO scheduler. If none matches within timeout milliseconds, fail gets -1 and the
        // error message.
        mBleScanner.findDevicesByBLE()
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

    /**
     * Stops the underlying BleScanner; connectDevice does not call this after a match.
     */
    override fun stopScanner() {
        mBleScanner.stopScan()
    }
}
