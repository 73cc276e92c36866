/*
 * Home-panel bridge calls that take no visible action. Opening the page does nothing, initialising
 * only posts an empty task to the main thread, and release holds nothing to free.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikHomePanelSupport
import com.drabevan.external.utils.MainLooperHelper

class MelnovikHomePanelSupportImpl(execJsBlock: (String?, JSCallBackBean) -> Unit) :
    BaseSupportImpl(execJsBlock), IMelnovikHomePanelSupport {
    override fun startHomePanelPage(jsCallbackMethod: String?, jsonData: String?) {
    }

    override fun initHomePanel(jsCallbackMethod: String?, jsonData: String?) {
        MainLooperHelper.getInstance().runOnMainThread {
        }
    }

    override fun release() {

    }
}
