/*
 * Set on a discovery manager through setBluetoothScanCallback; devices arrive as the platform's
 * BluetoothDevice objects.
 */
package com.drabevan.lib.matter.api

import android.bluetooth.BluetoothDevice

/**
 * 蓝牙扫描结果：失败码、扫到的设备、连上后的连接 id。
 */
interface IBluetoothScanCallback {
    fun bleFailed(errorCode: Int)

    fun bleScanResult(bluetoothDevice: BluetoothDevice)

    fun bleConnected(deviceId: Int)
}
