/*
 * onDiscoveryFailed carries one error code per path, the Bluetooth one first, then the network
 * one.
 */
package com.drabevan.lib.matter.api

/**
 * 设备发现结果：蓝牙连上（连接 id）、局域网发现（地址与端口），或两路都失败。
 */
interface IDeviceDiscoveryCallback {
    fun onBluetoothDiscovered(discriminator: Int)

    fun onNsdDiscovered(ip: String, port: Int)

    fun onDiscoveryFailed(bluetoothCode: Int, nsdCode: Int)
}
