/*
 * Pairs a scanned Ethernet IP with an optional LAN device entity.
 */
package com.drabevan.moudle.access.model.entity

import com.drabevan.lumidevsdk.bean.LANDeviceEntity

data class EthernetScanResult(
    val ip: String,
    val lanDeviceEntity: LANDeviceEntity? = null
)
