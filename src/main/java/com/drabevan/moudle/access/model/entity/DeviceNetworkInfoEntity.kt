package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class DeviceNetworkInfoEntity(
    /**设备ID*/
    val deviceId: String? = null,
    /** 设备主板MAC地址（硬件MAC） */
    val hwMac: String? = null,
    /** 路由器BSSID */
    val bssid: String? = null,
    /** WiFi的SSID*/
    val ssid: String? = null,
    /** 设备的内网 IP 地址 **/
    val lanIp: String? = null,
    /** 设备的本地 IP 地址 **/
    val localIp: String? = null,
    /** 设备上联的路由/网关 */
    val router: String? = null
)
