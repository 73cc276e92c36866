package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * 云端分配的 Matter node id（十六进制文本）
 */
@Keep
data class NodeIdEntity(
    var nodeIds: List<String> = emptyList()
)
