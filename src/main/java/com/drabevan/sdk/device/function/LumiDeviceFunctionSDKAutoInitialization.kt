package com.drabevan.sdk.device.function

import androidx.annotation.Keep
import com.drabevan.external.init.IInitialization
import com.drabevan.external.utils.log.Logs

/**
 * Run by LumiCoreManager with the core's extensions map. The module reads no extension yet.
 */
@Keep
class LumiDeviceFunctionSDKAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        Logs.d("The LumiDeviceFunctionSDK is initialized by core.")
    }
}
