package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 设备的 Zigbee 入网信息（属性 1.171.33057）
 */
@Keep
data class DeviceZigbeeInfoEntity(
    @SerializedName("InstallCode")
    var installCode: String? = null,
    @SerializedName("Mac")
    var mac: String? = null
)
