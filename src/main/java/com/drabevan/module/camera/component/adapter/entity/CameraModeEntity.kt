package com.drabevan.module.camera.component.adapter.entity

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A mode button of the live tab's grid (G5ModeAdapter type 0): its icon, an optional corner label
 * (0 none), its title and the device attr or local key it stands for (type). A tap runs onClick
 * with the button; a long press runs longClickListener.
 */
class CameraModeEntity(
    @DrawableRes var drawableId: Int,
    @DrawableRes var drawableLabelId: Int,
    @StringRes var title: Int,
    var type: String,
    private val onClick: (View) -> Unit
) : MultiItemEntity {

    var isEnable = true
    var isSelected = false
    var longClickListener: View.OnLongClickListener? = null

    override val itemType: Int
        get() = 0

    fun startJump(view: View) {
        onClick(view)
    }

    fun longClick(view: View) {
        longClickListener?.onLongClick(view)
    }
}
