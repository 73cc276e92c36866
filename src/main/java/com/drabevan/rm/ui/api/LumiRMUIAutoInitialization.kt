package com.drabevan.rm.ui.api

import androidx.annotation.Keep
import com.drabevan.external.init.IInitialization
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.rm.ui.push.LumiRMUIPushCallback

/**
 * Run by LumiCoreManager with the core's extensions map: hands the app's push messages to the RM
 * pages (through LumiRMUIManager's push). The module reads no extension.
 */
@Keep
class LumiRMUIAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        PushManager.getInstance().addPushCallBack(LumiRMUIPushCallback())
        Logs.d("The LumiRMUI is initialized by core.")
    }
}
