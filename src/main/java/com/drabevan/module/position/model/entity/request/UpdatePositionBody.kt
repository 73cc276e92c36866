package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 更新家庭时区；defaultSummer 为夏令时自动切换（1 开 0 关），小于 0 时不提交
 */
@Keep
data class UpdatePositionBody(
    var positionId: String = "",
    var locationId: String = "",
    var defaultSummer: Int = -1,
    var timeZone: String = "",
    var timeZoneCity: String = ""
)
