package com.drabevan.melnovik.assistant.common.event

/**
 * The fields are the "params" that MelnovikDeviceRouterImpl.startDeviceControlPage reads, under the
 * same names; positionId and fastLinkUrl set the access info before routing.
 */
data class OpenDeviceControlEvent(val deviceModel:String,val deviceId:String,val deviceName:String,val meldaDorACStatus:Int,val positionId:String,val fastLinkUrl:String)
