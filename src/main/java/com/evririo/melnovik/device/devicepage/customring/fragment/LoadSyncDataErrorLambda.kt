package com.evririo.melnovik.device.devicepage.customring.fragment

/**
 * 加载数据出现异常
 */
private val LoadSyncDataErrorLambda : (Throwable)->Unit = {
    it.printStackTrace()
}
