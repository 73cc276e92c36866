package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Whether a home has the family protection plan (a paid service) open.
 */
@Keep
data class VasHomeOpenStatus(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("expireTime")
    var expireTime: Long = 0
)
