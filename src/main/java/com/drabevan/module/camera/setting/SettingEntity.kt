package com.drabevan.module.camera.setting

/**
 * One row of a camera settings list: its texts, the resource it shows and that resource's value
 * once read (null until then).
 */
data class SettingEntity(
    val title: String,
    val subTitle: String,
    val resId: String?,
    var resValue: String?
)
