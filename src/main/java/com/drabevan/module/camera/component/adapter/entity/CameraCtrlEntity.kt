package com.drabevan.module.camera.component.adapter.entity

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener

/**
 * The PTZ row of the live tab's grid (G5ModeAdapter type 1): the direction pad's handlers and the
 * two buttons beside it (title, icon, tap).
 */
class CameraCtrlEntity(
    @StringRes var leftTitle: Int,
    @DrawableRes var drawableIdLeft: Int,
    var onLeftBtnClickListener: View.OnClickListener?,
    @StringRes var rightTitle: Int,
    @DrawableRes var drawableIdRight: Int,
    var onRightBtnClickListener: View.OnClickListener?,
    var onMenuClickListener: OnMenuClickListener?,
    var onMenuLongClickListener: OnMenuLongClickListener?,
    var onMenuTouchListener: OnMenuTouchListener?
) : MultiItemEntity {

    /** A copy sharing the pad's handlers and both buttons, to be changed on its own. */
    constructor(other: CameraCtrlEntity) : this(
        other.leftTitle, other.drawableIdLeft, other.onLeftBtnClickListener,
        other.rightTitle, other.drawableIdRight, other.onRightBtnClickListener,
        other.onMenuClickListener, other.onMenuLongClickListener, other.onMenuTouchListener
    ) {
        isEnable = other.isEnable
        isShow = other.isShow
    }

    var isEnable = true
    var isShow = true

    override val itemType: Int
        get() = 1
}
