package com.drabevan.module.camera.component.presetposition

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.drabevan.module.camera.component.adapter.PresetPositionAdapter
import com.drabevan.module.camera.component.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.PresetPositionEntity

/**
 * The preset position page's list: the preset rows on white, sorted by dragging their handle and
 * swiped open to rename or delete.
 */
class PresetPositionListAdapter(list: MutableList<PresetPositionEntity>) : PresetPositionAdapter(list, WHITE) {
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule =
        SwipeMenuDraggableModule(baseQuickAdapter)
}
