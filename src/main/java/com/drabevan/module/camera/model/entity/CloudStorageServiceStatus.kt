package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The camera's cloud recording service: its type (FREE or paid), when it expires and the label the camera page shows.
 */
@Keep
data class CloudStorageServiceStatus(
    @SerializedName("serviceType")
    var serviceType: String = "",
    @SerializedName("expireTime")
    var expireTime: Long = 0,
    @SerializedName("hasExpireServiceInSevenDays")
    var hasExpireServiceInSevenDays: Boolean = false,
    @SerializedName("labelText")
    var labelText: String = "",
    @SerializedName("status")
    var status: Int = 0
)
