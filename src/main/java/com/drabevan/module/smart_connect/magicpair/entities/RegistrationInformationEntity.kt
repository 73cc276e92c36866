package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

/**
 * 设备注册信息（属性 1.171.33093）
 */
@Keep
data class RegistrationInformationEntity(
    var encryptionType: Int = 0,
    var supportedEcosystem: Int = 0,
    var uniqueId: String? = null,
    var mac: String? = null,
    var cloudId: String? = null,
    var tokenHash: String? = null,
    var signedValue: String? = null,
    var lastResetType: Int = 0
)
