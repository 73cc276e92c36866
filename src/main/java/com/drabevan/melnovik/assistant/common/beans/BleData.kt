/*
 * Holds one scanned BLE device's name, address, scan record and signal strength.
 */
package com.drabevan.melnovik.assistant.common.beans

import androidx.annotation.Keep

@Keep
data class BleData(val bleName:String?,val bleAddress:String?,val bleScanRecord:String?,val rssi:Int)
