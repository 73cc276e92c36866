/*
 * Common view of a scanned BLE device: the raw ScanResult, multi-protocol info that implementers
 * may override, and a distance estimated from the signal strength.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.bluetooth.le.ScanResult
import com.drabevan.module.smart_connect.calculateBleDistByRSSI
import com.drabevan.module.smart_connect.data.MultiProtocolEntity

/**
 * 蓝牙广播扫描得到的设备
 */
interface IBLEResult {

    var bleScanResult: ScanResult?

    /**
     * 多协议信息，广播未带时为 null
     */
    val multiProtocolResult: MultiProtocolEntity?
        get() = null

    /**
     * 由 RSSI 估算的距离，无扫描结果时为 0
     */
    fun bleDistByRSSI(): Float = bleScanResult?.calculateBleDistByRSSI() ?: 0f
}
