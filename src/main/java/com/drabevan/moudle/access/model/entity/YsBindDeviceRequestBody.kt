/*
 * Gson-serialized request body for binding a device by serial and validate code.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields default to empty strings yet still accept null.
 */
@Keep
data class YsBindDeviceRequestBody(
    @SerializedName("deviceSerial") val deviceSerial: String? = "",
    @SerializedName("validateCode") val validateCode: String? = "",
    @SerializedName("positionId") val positionId: String? = "",
    @SerializedName("model") val model: String? = ""
)
