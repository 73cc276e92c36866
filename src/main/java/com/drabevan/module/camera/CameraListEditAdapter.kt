package com.drabevan.module.camera

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.drabevan.module.camera.component.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem

/**
 * The camera list's edit page rows: the camera list rows, sorted by dragging their handle and
 * swiped open like the preset position rows.
 */
class CameraListEditAdapter(list: MutableList<CameraListRespondEntityItem>) : CameraListAdapter(list) {
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule =
        SwipeMenuDraggableModule(baseQuickAdapter)
}
