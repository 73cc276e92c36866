/*
 * Holds the display state of one server row read by NasServerBinder: title, optional left icon,
 * right control type and text, sub-text, switch state and corner style.
 */
package com.drabevan.module.camera.nas.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasServerBean(
    var title: String = "",
    var drawableLeft: Int? = null,
    var rightViewType: Int = -1,
    var bgCornerType: BgCornerType = BgCornerType.MIDDLE,
    var rightText: String = "",
    var leftSubText: String = "",
    var isOpen: Boolean = false,
    /**
     *  右侧控件是否处于loading状态
     */
    var isLoadingState: Boolean = false
) : RecycleActionBean()
