package com.drabevan.module.camera.push

import androidx.annotation.Keep
import com.drabevan.external.init.IInitialization
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.WebConfigManager

/**
 * Run by LumiCoreManager with the core's extensions map. The module reads no extension; it registers
 * its push callback, as the RM-extra initializer does, and the camera's web page handler ("camera_setting",
 * which the camera's H5 pages are opened with), as the SDK's own start does.
 */
@Keep
class CameraSDKAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        PushManager.getInstance().addPushCallBack(CameraPushCallback())
        WebConfigManager().initWebHandler()
        Logs.d("The CameraSDK is initialized by core.")
    }
}
