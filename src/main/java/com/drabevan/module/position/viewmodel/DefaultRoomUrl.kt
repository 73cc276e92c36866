package com.drabevan.module.position.viewmodel

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.position.R

/**
 * The icon a room gets when it is created: the default room shows the home's icon, any other room
 * the room icon (as resource URIs, so the loaders that take URLs can show them).
 */
object DefaultRoomUrl {
    fun defaultRoomIcon(isDefault: Boolean): String {
        val resId = if (isDefault) R.mipmap.position_filtrate_home else R.mipmap.position_filtrate_room
        return "android.resource://${getApp().packageName}/$resId"
    }
}
