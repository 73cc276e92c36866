package com.drabevan.module.matter.bean

import androidx.annotation.Keep

/**
 * Matter 设备入网登记
 */
@Keep
data class MatterSignupBody(
    var positionId: String,
    var nid: String,
    var requestId: String? = null
)
