package com.drabevan.module.camera

import androidx.annotation.StringRes
import com.drabevan.arms.lifecycle.delegate.app

/**
 * A row of the LG camera page's bottom list (CameraSettingAdapter): its title, an optional link
 * and what a tap does. A disabled row is shown grey and takes no tap.
 */
class CameraSettingEntity(
    @StringRes val titleResId: Int,
    val url: String?,
    private val jump: () -> Unit
) {
    var enable: Boolean = true

    val title: String
        get() = app.getString(titleResId)

    fun isEnable(): Boolean = enable

    fun startJump() {
        if (enable) jump()
    }
}
