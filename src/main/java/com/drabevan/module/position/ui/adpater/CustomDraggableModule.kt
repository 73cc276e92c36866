package com.drabevan.module.position.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * The room list's drag module: the library's own, which RoomListAdapter hands in.
 */
class CustomDraggableModule(adapter: BaseQuickAdapter<*, *>) : BaseDraggableModule(adapter)
