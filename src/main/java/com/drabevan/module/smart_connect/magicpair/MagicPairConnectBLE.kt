/*
 * Runs the BLE side of MagicPair. It scans for broadcasts that pass a caller filter, then connects
 * through the injected MelnovikBleManager and returns an MPDataManager tied to the device's data
 * format. Connection state and the characteristic map live in that shared manager, so this class
 * only configures it and delegates. connectDevice stores the manager it creates, and
 * reconnectDevice depends on that stored instance, so a reconnect before any connect reports
 * failure.
 */
package com.drabevan.module.smart_connect.magicpair

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.icallback.CBOR_DATA_FORMAT
import com.drabevan.module.smart_connect.icallback.IDataFormat
import com.drabevan.module.smart_connect.icallback.JSON_DATA_FORMAT
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.callback.MPDataManager
import java.util.concurrent.TimeUnit

class MagicPairConnectBLE(
    private val melnovikBLEManager: MelnovikBleManager
) : IMagicPairConnect<MPDataManager> {

    /**
     * 扫描蓝牙
     */
    private val mBleScanner: BleScanner by lazy {
        BleScanner(app)
    }

    /**
     * Holds the MPDataManager from the last connectDevice call that matched a MagicPair broadcast,
     * and reconnectDevice reuses it.
     */
    private var magicPairManager: MPDataManager? = null

    @SuppressLint("CheckResult")
    override fun scannerDeviceByScanKey(
        scanFilter: (scanResult: ABroadcastEntity) -> Boolean,
        timeOut: Long,
        success: (ABroadcastEntity) -> Unit,
        fail: (Int, String?) -> Unit
    ) {
        // The first result that passes scanFilter completes the stream. If none arrives within
        // timeOut milliseconds, that error and any other scan error reach fail as ERROR_TIMEOUT,
        // on the main thread. The subscription is not kept, so stopScanner is the way to halt
        // scanning.
        mBleScanner.findMagicPairDeviceByBLE()
            .filter { scanKey ->
                scanFilter(scanKey)
            }.take(1)
            .timeout(timeOut, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                success(data)
            }, { error ->
                fail(MagicPairEnum.ERROR_TIMEOUT, error.toString())
            })
    }

    override fun stopScanner() {
        mBleScanner.stopScan()
    }


    override fun connectDevice(
        deviceEntity: ABroadcastEntity,
        success: (MPDataManager) -> Unit,
        fail: (Int, String?) -> Unit,
    ) {
        /**
         * 设备数据格式接口
         */
        val dataFormat: IDataFormat =
            if (deviceEntity.TransmissionProtocol == 1)
                // A TransmissionProtocol of 1 selects CBOR, and every other value falls back to
                // JSON.
                CBOR_DATA_FORMAT
            else
                JSON_DATA_FORMAT
        // Other broadcast entity types are ignored, and neither callback is invoked.
        if (deviceEntity is MagicPairBLEBroadcastEntity) {
            MPDataManager(melnovikBLEManager, dataFormat).also { magic ->
                magicPairManager = magic
                // Clearing the map first leaves only this manager registered for characteristic
                // routing.
                melnovikBLEManager.serviceMap.clear()
                melnovikBLEManager.serviceMap[magic] =
                    MelnovikBleManager.BluetoothGattCharacteristicEntity(
                        MelnovikBleManager.MAGIC_PAIR_SERVICE_UUID,
                        MelnovikBleManager.MAGIC_PAIR_WRITE_UUID_NEW,
                        MelnovikBleManager.MAGIC_PAIR_NOTIFY_UUID_NEW
                    ).also { entity ->
                        entity.readUUIDs.add(MelnovikBleManager.MAGIC_PAIR_NOTIFY_UUID)
                        // The new write and notify UUIDs are the primaries, and the legacy ones
                        // are added alongside them.
                        entity.writeUUIDs.add(MelnovikBleManager.MAGIC_PAIR_WRITE_UUID)
                    }
                // If the scan result or its device is null, this returns without connecting or
                // calling back, even though magicPairManager and serviceMap are already updated.
                melnovikBLEManager.connectDevice(
                    deviceEntity.bleScanResult?.device ?: return,
                    success = { success(magic) },
                    fail = { code -> fail(code, null) }
                )
            }
        }
    }

    /**
     * Returns whatever reconnect reports. On success it hands back the stored manager, or fails
     * with -1 if none was ever stored.
     */
    override fun reconnectDevice(success: (MPDataManager) -> Unit, fail: (Int, String?) -> Unit): Boolean {
        return melnovikBLEManager.reconnect(
            success = {
                magicPairManager?.run(success) ?: fail(-1, "magicPairManager is null")
            },
            fail = { code -> fail(code, null) }
        )
    }

    override fun isConnected(): Boolean {
        return melnovikBLEManager.isConnected || (melnovikBLEManager.connectionState == 1)
    }

    override fun disconnected() {
        melnovikBLEManager.disconnected()
    }

    /**
     * Reports only permission state: true when both the GPS and BLE permission groups, checked as
     * one combined array, are granted.
     */
    override fun isEnabled(): Boolean {
        return app.isGranted(
            PermissionUtils.PERMISSIONS_GPS_GROUP
                    + PermissionUtils.PERMISSIONS_BLE_GROUP
        )
    }
}
