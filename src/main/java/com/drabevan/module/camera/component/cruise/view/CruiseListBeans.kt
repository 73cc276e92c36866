package com.drabevan.module.camera.component.cruise.view

import androidx.annotation.Keep
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

/** The cruise edit page's section title row (its provider is CruisePositionEditTitleProvider). */
@Keep
class TitleBean(override var itemType: Int = 112) : RecycleActionBean() {
    var title: String = ""
}

/**
 * A centred menu row of the cruise edit page (add a position, delete the cruise), drawn by
 * CenterMenuItemBeanProvider.
 */
@Keep
class CenterMenuItemBean(
    var centerText: String,
    var centerTextColor: Int,
    var iconRes: Int = 0,
    var showTopSpace: Boolean = false,
    override var itemType: Int = 7
) : RecycleActionBean() {
    var showBottomLine: Boolean = false
}

/** A preset position offered in the position choice dialog, single or multiple choice. */
@Keep
class PresetPositionEntityWrap(override var itemType: Int = 1200) : RecycleActionBean() {
    var isMultiType: Boolean = false
    var isSeleced: Boolean = false
}
