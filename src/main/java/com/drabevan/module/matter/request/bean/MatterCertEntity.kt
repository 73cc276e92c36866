package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * 家庭的 Matter 证书：证书、私钥、fabric id（十六进制文本）及 IPK
 */
@Keep
data class MatterCertEntity(
    var cert: String? = null,
    var privateKey: String? = null,
    var fabricId: String? = null,
    var ipk: String? = null
)
