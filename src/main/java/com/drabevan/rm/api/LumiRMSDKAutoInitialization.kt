package com.drabevan.rm.api

import androidx.annotation.Keep
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.init.IInitialization
import com.drabevan.external.utils.log.Logs
import lumi.rmsdk.ConfigStore

/**
 * Run by LumiCoreManager with the core's extensions map: starts the RM SDK on the app's context.
 * Every extension becomes a config override (e.g. "RMSDK_K_LOCAL_RES"), and the core's SDK channel
 * is the channel the page scripts are told.
 */
@Keep
class LumiRMSDKAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        val config = ConfigStore()
        config.putOverride(ConfigStore.KEY_SDK_CHANNEL, LumiConfigWrapper.getSDKChannel())
        extraInfo?.forEach { (key, value) -> config.putOverride(key, value.toString()) }
        LumiRMSDK.getInstance().init(LumiConfigWrapper.getApp(), config)
        Logs.d("The LumiRMSDK is initialized by core.")
    }
}
