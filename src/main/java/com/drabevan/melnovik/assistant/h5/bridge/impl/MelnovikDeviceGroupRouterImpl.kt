/*
 * Lets the web page open the device-group creation page. It takes positionId from the request's
 * params object and hands it to the IDeviceGroup route service. If positionId is missing or empty,
 * the page is answered with -1 instead.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.api.devicegroup.IDeviceGroup
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikDeviceGroupRouter

class MelnovikDeviceGroupRouterImpl(execJsBlock: (String?, JSCallBackBean) -> Unit) :
    BaseSupportImpl(execJsBlock), IMelnovikDeviceGroupRouter {


    /**
     * Resolved through ARouter only on first use and then reused. The safe cast leaves it null
     * when the route gives no IDeviceGroup, and in that case the call below silently does nothing.
     */
    private val deviceGroupService by lazy {
        val iRoute = ARouter.getInstance().build("/devicegroup/IDeviceGroup")
        iRoute.navigation() as? IDeviceGroup
    }

    override fun startDeviceGroupPage(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObject = JSON.parseObject(jsonData).getJSONObject("params")
        val positionId = jsonObject.getString("positionId")
        if (positionId.isNullOrEmpty()) {
            execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(-1, "The positionId is null"))
        } else {
            // The success path sends no callback to the page; only the missing-positionId case
            // replies.
            this.deviceGroupService?.goCreateDeviceGroupPage(positionId)
        }

    }

    override fun release() {

    }
}
