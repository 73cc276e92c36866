package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 面板中的一个板块（服务）及其序号
 */
@Keep
data class BlockOrderBody(
    var serviceId: String = "",
    var order: Int = 0
)
