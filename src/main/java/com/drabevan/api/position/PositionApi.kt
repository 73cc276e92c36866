/*
 * Defines route path constants, each built by joining a group prefix with a service name, and a
 * helper that turns a home's ownership and permission into a localized role label.
 */
package com.drabevan.api.position

import com.drabevan.arms.lifecycle.delegate.getApp
import com.evririo.melnovik.service.bean.HomeEntity

const val PROJECT = "/project/"
const val LOCATION = "/location/"
const val POSITION = "/position/"
const val POSITION_SERVICE = "${POSITION}IPosition"
const val POSITION_SUPPORT_SERVICE = "${POSITION}PositionSupportService"
const val ROOM = "/room/"
const val HOME_SERVICE = "${ROOM}IRoom"
const val WALLPAPER = "/wallpaper/"
const val WALLPAPER_SERVICE = "${WALLPAPER}IWallpaper"
const val LOCATION_DATA_SERVICE = "${LOCATION}LocationService"
const val PRIVACY = "/privacy/device/"
const val PRIVACY_DEVICE_PERMISSION = "${PRIVACY}IPrivacyDevicePermission"


/**
 * Ownership is checked first, so an owner with permission 0 is labeled creator; any other non-zero
 * permission gets the normal label.
 */
fun HomeEntity.getHomeRole(): String {
    val isOwer = isOwner()
    val isAdmin = permission == 0
    return when {
        isOwer -> getApp().getString(R.string.me_family_member_creator)
        isAdmin -> getApp().getString(R.string.me_family_member_admin)
        else -> getApp().getString(R.string.me_family_member_normal)
    }
}
