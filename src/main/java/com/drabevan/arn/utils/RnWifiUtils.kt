/*
 * Reads Wi-Fi state from the system WifiManager, obtained through the application context: the
 * current connection info, and the latest scan results with hidden networks and duplicates
 * dropped.
 */
package com.drabevan.arn.utils

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

object RnWifiUtils {
    private fun getWifiManager(context: Context) =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Throws(Exception::class)
    fun getCurrentWifi(context: Context): WifiInfo? {
        val wifiManager = getWifiManager(context)
        return wifiManager.connectionInfo
    }

    @Throws(Exception::class)
    fun getWifiList(context: Context): List<ScanResult> {
        val wifiManager = getWifiManager(context)
        val resultSet = wifiManager.scanResults
        val resultList: MutableList<ScanResult> = ArrayList(resultSet)
        val wifiList1: MutableList<ScanResult> = ArrayList()
        // Keeps a result only if its SSID is non-empty, and only the first result for each SSID
        // plus capabilities pair. For example, two access points with the same name and security
        // settings collapse into one entry.
        if (resultList.size > 0) {
            val wifiMap = HashMap<String, Int>()
            for (i in resultList.indices) {
                val scanResult = resultList[i]
                if (scanResult.SSID.isNotEmpty()) {
                    val key = scanResult.SSID + " " + scanResult.capabilities
                    if (!wifiMap.containsKey(key)) {
                        wifiMap[key] = i
                        wifiList1.add(scanResult)
                    }
                }
            }
        }
        return wifiList1
    }
}
