package com.drabevan.melnovik.assistant.common.event

import androidx.annotation.Keep

// 打开支持RN控制页面的通知event
@Keep
data class OpenRNControlEvent(val deviceModel:String,val deviceId:String)
