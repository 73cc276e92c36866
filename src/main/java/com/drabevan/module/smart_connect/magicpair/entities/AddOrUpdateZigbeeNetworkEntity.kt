package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

/**
 * 网关下发给设备的 Zigbee 网络信息（属性 1.171.33037）
 */
@Keep
data class AddOrUpdateZigbeeNetworkEntity(
    var channel: Int = 0,
    var devEui: String? = null,
    var installCode: String? = null,
    var extendedPanId: String? = null,
    var panId: Int = 0,
    var zigbeeIndex: Int = 0,
    var mac: String? = null
)
