/*
 * Routes a message from React Native by its pageName. Five listed page names are converted to JSON
 * and posted on the default EventBus as RNReactToNativeEvent. Any other name, including a missing
 * one, is converted to JSON on the main thread and passed to the manager's rnMessageCallback, and
 * it is dropped if no callback is set.
 */
package com.drabevan.arn.modules

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.ReadableMap
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.constants.RNReactToNativeEvent
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.MainLooperHelper

import org.greenrobot.eventbus.EventBus

object RNRouteInterceptor {

    fun onInterceptor(rnMessage: ReadableMap) {
        when (rnMessage.getString("pageName")) {
            // These pages are posted as an event; everything else goes to the message callback
            "RemoteMonitor", "loadFinish", "exit", "LockAlbum", "OpenDeviceSetName" -> {
                EventBus.getDefault()
                    .post(RNReactToNativeEvent(JSON.toJSONString(RnMapUtil.toHashMap(rnMessage))))
                return
            }
        }

        MainLooperHelper.getInstance().runOnMainThread(Runnable {
            LumiReactNativeManager.getInstance().rnMessageCallback?.onHandleMessage(
                JSON.toJSONString(RnMapUtil.toHashMap(rnMessage)),
                null
            )
        })
    }
}
