package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 删除面板
 */
@Keep
data class DeletePanelBody(
    var panelId: String = ""
)
