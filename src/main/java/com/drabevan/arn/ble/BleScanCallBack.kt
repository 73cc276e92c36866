package com.drabevan.arn.ble

import android.bluetooth.le.ScanResult

/**
 * What a BleClient scan reports: each device found, a scan that could not start or failed, and
 * the end of the scan time.
 */
interface BleScanCallBack {
    fun onError(errorMsg: String)

    fun onSuccess(bleDevice: ScanResult?)

    fun onTimeout(timeoutMsg: String)
}
