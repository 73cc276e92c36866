/*
 * Holds one device icon, given as an image URL or a resource id.
 */
package com.evririo.melnovik.device.devicepage.infodevice

class InfoDeviceBean(
        var iconURL: String = "",
        var iconId:Int
)
