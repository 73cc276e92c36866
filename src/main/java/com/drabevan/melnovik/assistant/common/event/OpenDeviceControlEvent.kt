package com.drabevan.melnovik.assistant.common.event

/**
 * All three string fields are non-null; meldaDorAirType is a plain Int.
 */
data class OpenDeviceControlEvent(val deviceModel:String,val deviceId:String,val deviceName:String,val meldaDorAirType:Int)
