/*
 * Gson model that also reads did for deviceId and parentDeviceId for gatewayId; it is compliant
 * when any device identifier is present.
 */
package com.drabevan.moudle.access.model.entity

import com.google.gson.annotations.SerializedName

data class AccessSNControlEntity(
    @SerializedName(value = "gatewayId", alternate = ["parentDeviceId"])
    val gatewayId: String? = null,
    @SerializedName(value = "deviceId", alternate = ["did"])
    val deviceId: String? = null,
    val sn: String? = null,
    val mac: String? = null
) {
    /**
     * gatewayId is not checked; e.g. with only mac "A1" set, this still returns true.
     */
    fun isCompliance(): Boolean {
        return deviceId.isNullOrEmpty().not()  || sn.isNullOrEmpty().not() || mac.isNullOrEmpty().not()
    }
}
