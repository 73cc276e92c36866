package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 新建面板：名称与其中的板块
 */
@Keep
data class AddPanelBody(
    var name: String = "",
    var sids: List<BlockOrderBody> = mutableListOf()
)
