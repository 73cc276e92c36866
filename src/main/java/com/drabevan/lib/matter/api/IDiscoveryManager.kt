package com.drabevan.lib.matter.api

import android.content.Context

/**
 * 一种发现方式：按配网码的鉴别码扫描，停止时可回调是否已停下。
 */
interface IDiscoveryManager {
    fun startScan(context: Context, discriminator: Int, isShort: Boolean)

    fun stopScan(callback: ((result: Boolean) -> Unit)? = null)

    /** Only the Bluetooth manager reports scan results through this callback. */
    fun setBluetoothScanCallback(iBluetoothScanCallback: IBluetoothScanCallback?) {}
}
