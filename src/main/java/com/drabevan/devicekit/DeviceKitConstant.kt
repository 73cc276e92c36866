/*
 * Route paths and a payload prefix for the device kit module, plus an icon URL lookup delegated to
 * LumiConfigWrapper.
 */
package com.drabevan.devicekit

import com.drabevan.external.LumiConfigWrapper

//模块基础路径
const val DEVICE_KIT = "/deviceKit/"
//设备套组首页
const val DEVICE_KIT_ACTIVITY = "${DEVICE_KIT}main_activity"
const val DEVICE_KIT_PAYLOAD_HEADER = "PK_"



fun getDeviceIconUrlByModelAndXcode(model:String?,xcode: String? = null):String{
    return LumiConfigWrapper.getDeviceUrlByModelAndXcode(model,xcode)
}
