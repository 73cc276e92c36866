package com.drabevan.module.position.model.entity

import androidx.annotation.Keep
import com.drabevan.module.position.model.entity.result.LocationEntity

/**
 * 地址列表页选出的地址：家庭地址、上次所选地址与所选的地理位置
 */
@Keep
data class LastSelectedAddressEvent(
    var homeAddress: String = "",
    var lastSelectedAddress: String = "",
    var locationEntity: LocationEntity? = null
)
