/*
 * Device details whose status wrappers each carry a numeric state; the helpers turn those codes
 * into booleans.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class CentralDeviceInfoEntity(
    val deviceName: String? = null,
    val positionName: String? = null,
    val ssid: String? = null,
    val deviceId: String? = null,
    val model: String? = null,
    val xcode: String? = null,
    val supportRecognize: Int? = null,
    val online: DeviceStateEntity? = null,
    val number: DeviceStateEntity? = null,
    val firmwareVersion: DeviceStateEntity? = null,
){
    fun supportRecognize(): Boolean {
        // Only 1 counts; null or any other value gives false.
        return supportRecognize != null && supportRecognize == 1
    }

    fun lowVersion(): Boolean{
        // A null firmwareVersion gives false, since a null state never equals 0.
        return firmwareVersion?.state == 0
    }

    fun isNotLimitNumber(): Boolean {
        return number?.state == 0
    }

    fun isOnline(): Boolean {
        return online?.state == 1
    }

}
