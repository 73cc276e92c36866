/*
 * Pairs a mutable MAC string with an optional BLE ScanResult.
 */
package com.drabevan.moudle.access.model.entity

import android.bluetooth.le.ScanResult

data class BleScanResult(
    var mac: String,
    var scanResult: ScanResult? = null,
)
