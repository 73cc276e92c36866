package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

/**
 * 设备有线网络的 IP 配置，全部为空时表示自动获取
 */
@Keep
data class AccessIpConfigEntity(
    var ip: String = "",
    var subnetMask: String = "",
    var defaultGateway: String = "",
    var primaryDns: String = "",
    var secondaryDns: String = ""
)
