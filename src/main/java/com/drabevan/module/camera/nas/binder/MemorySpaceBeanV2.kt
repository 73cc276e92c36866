/*
 * Holds the title, sizes, unit and card-corner style that one memory-usage row of a list displays.
 */
package com.drabevan.module.camera.nas.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class MemorySpaceBeanV2(
    var title: String = "", var totalSize: Int, var freeSize: Int, var otherSize: Int,
    var bgCornerType: BgCornerType = BgCornerType.BOTTOM, var unit: Int = 3
) : RecycleActionBean()
