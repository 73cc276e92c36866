/*
 * Holds one row's nullable state and its left and right texts.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

data class MultiStateBean(
        var state: Int?,
        var leftMainText: String?,
        var leftSubText: String?,
        var rightText: String?
)
