package com.drabevan.module.camera.ui.adapter.entity

/**
 * 筛选弹窗的一组标签：组 id（1 房间、2 设备类型、3 颜色）、标题、标签和组的样式（0 文字标签，其他为色块）。
 */
data class FilterEntity<T>(
    val id: Int,
    val title: String,
    val labelsList: List<T>,
    val type: Int = 0
)
