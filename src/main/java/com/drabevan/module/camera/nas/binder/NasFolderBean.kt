/*
 * Row data for a folder cell: a title, an optional left icon, a corner style and a selection flag.
 */
package com.drabevan.module.camera.nas.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasFolderBean(
    var title: String = "",
    var drawableLeft: Int? = null,
    var bgCornerType: BgCornerType = BgCornerType.MIDDLE,
    var isSelected: Boolean = false
) : RecycleActionBean() {
}
