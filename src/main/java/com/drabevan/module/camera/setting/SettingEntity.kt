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

/** A settings row in the list adapter's row type (0, the normal row). */
class SettingItemEntity(entity: SettingEntity) :
    com.drabevan.module.camera.melnovik.album.entity.ItemEntity<SettingEntity>(entity, 0)

/** One choice of a settings picker: the text shown, the value written and its description. */
data class PickerItem(val str: String, val value: String, val desStr: String)
