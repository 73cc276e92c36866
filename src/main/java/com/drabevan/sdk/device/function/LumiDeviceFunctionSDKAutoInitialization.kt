package com.drabevan.sdk.device.function

import androidx.annotation.Keep
import com.drabevan.external.init.IInitialization
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.device.function.common.push.DeviceFunctionPushCallback

/**
 * Run by LumiCoreManager with the core's extensions map. The module reads no extension; it registers
 * its push callback (device attribute changes, device removal).
 */
@Keep
class LumiDeviceFunctionSDKAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        PushManager.getInstance().addPushCallBack(DeviceFunctionPushCallback())
        Logs.d("The LumiDeviceFunctionSDK is initialized by core.")
    }
}
