/*
 * Holds a Wi-Fi SSID with an optional Android ScanResult, null by default.
 */
package com.drabevan.moudle.access.model.entity

import android.net.wifi.ScanResult

data class WIfiScanResult(
    var ssid: String,
    var scanResult: ScanResult? = null
)
