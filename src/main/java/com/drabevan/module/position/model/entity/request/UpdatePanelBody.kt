package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 修改面板的板块与名称
 */
@Keep
data class UpdatePanelBody(
    var panelId: String = "",
    var sids: List<BlockOrderBody> = mutableListOf(),
    var name: String = ""
)
