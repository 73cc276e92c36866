/*
 * Access token and expiry time mapped from JSON by Gson; both default when absent.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class YsAccessToken(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("expireTime") val expireTime: Long = 0
)
