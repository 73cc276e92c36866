package com.drabevan.module.camera.ui.adapter.entity

/** 颜色筛选标签：colorStr 为可被 Color.parseColor 解析的颜色。 */
data class ColorLabelEntity(val colorStr: String) {
    var isSelected: Boolean = false
}
