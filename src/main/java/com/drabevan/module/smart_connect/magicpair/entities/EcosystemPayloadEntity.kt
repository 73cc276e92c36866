package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

/**
 * 生态接入信息：二维码内容及手动配对码
 */
@Keep
data class EcosystemPayloadEntity(
    var QRCode: String? = null,
    var ManualPairingCode: String? = null
)
