/*
 * Holds the gateway list, which Gson reads from either the "gateways" or the "devices" key.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SupportGateway(
    /**支持的网关列表**/
    @SerializedName(value = "gateways", alternate = ["devices"])
    val gateways: List<SupportGatewayInfo>? = null
) {
}
