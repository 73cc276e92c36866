package com.drabevan.rm.ui.api

import androidx.annotation.Keep
import com.drabevan.external.init.IInitialization
import com.drabevan.external.utils.log.Logs

/**
 * Run by LumiCoreManager with the core's extensions map. The module reads no extension yet.
 */
@Keep
class LumiRMUIAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        Logs.d("The LumiRMUI is initialized by core.")
    }
}
