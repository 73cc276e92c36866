/*
 * Holds one selectable list entry, whose channelInfoBeans can nest further entries of the same
 * type.
 */
package com.evririo.melnovik.common.ui.dialog.bindkey

import androidx.annotation.Keep

@Keep

data class KeyBindInfoBean(
    var did: String,
    var model: String,
    var categoryNames: ArrayList<String> = arrayListOf(),
    var deviceName: String,
    var positionName: String,
    var isOffline: Boolean,
    var isSwitchInfo: Boolean,
    var isSelected:Boolean,
    var channelInfoBeans: ArrayList<KeyBindInfoBean> = arrayListOf(),
    var data: Any? = null
)
