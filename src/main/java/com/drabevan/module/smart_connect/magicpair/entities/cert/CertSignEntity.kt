package com.drabevan.module.smart_connect.magicpair.entities.cert

import com.google.gson.annotations.SerializedName

/**
 * 设备对云端随机码的签名（证书鉴权时设备的回复）：签名值和令牌摘要。
 */
data class CertSignEntity(
    @SerializedName(value = "SignedValue", alternate = ["0"])
    val signedValue: String? = null,
    @SerializedName(value = "TokenHash", alternate = ["1"])
    val tokenHash: String? = null
)
