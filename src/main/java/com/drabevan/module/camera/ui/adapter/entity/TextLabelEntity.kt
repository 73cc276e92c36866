/*
 * Equality and hashing use only id and label, never the selection.
 */
package com.drabevan.module.camera.ui.adapter.entity

/** 文字筛选标签：id 为房间或设备类型的值，label 为显示的名称。 */
data class TextLabelEntity(val id: String, val label: String) {
    var isSelected: Boolean = false
}
