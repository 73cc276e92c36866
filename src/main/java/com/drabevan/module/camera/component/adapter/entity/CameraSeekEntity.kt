package com.drabevan.module.camera.component.adapter.entity

import androidx.annotation.StringRes
import com.drabevan.module.camera.R
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A level bar of the live tab's grid (G5ModeAdapter type 2): its title, the device attr it sets
 * (type), its range and the switch attr that shows it (associatedAttr). onChange gets the value,
 * whether the user moved the bar and whether the bar is shown.
 */
class CameraSeekEntity(
    @StringRes var title: Int,
    var type: String,
    var minProgress: Int,
    var maxProgress: Int,
    var associatedAttr: String,
    private val onChange: (Int, Boolean, Boolean) -> Unit
) : MultiItemEntity {

    var progress = minProgress
    var isEnable = true
    var isShow = true

    /** The unit shown after the value (a percentage). */
    @StringRes
    var unit: Int = R.string.common_unit_percent_sign

    override val itemType: Int
        get() = 2

    fun onProgressChanged(value: Int, fromUser: Boolean) {
        progress = value
        onChange(value, fromUser, isShow)
    }
}
