/*
 * Receives push messages and turns device subscription updates into events. For view or resource
 * subscription messages, it reads the JSON result into a DevicePropChangeEvent and decrements the
 * pending query count for that resource and subject. It then posts the event on the default
 * EventBus. Every other callback only defers to the IPushCallBack defaults.
 */
package com.drabevan.sdk.rm.extra.push

import android.content.Context
import com.alibaba.fastjson.JSON
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import app.callback.DeviceApiManager
import org.greenrobot.eventbus.EventBus

class RMExtraPushCallback : IPushCallBack {

    override fun onConnectChanged(isConnected: Boolean) {
        super.onConnectChanged(isConnected)
    }

    override fun onMessage(context: Context, message: Push.Message) {
        super.onMessage(context, message)
        // Any other message type goes no further than the default handling above.
        when (message.type) {
            DEV_VIEW_SUBSCRIBE, DEV_RESOURCE_SUBSCRIBE -> {
                val result = message.result
                // Missing keys come back as null from getString, so the event can hold null
                // fields.
                val jsonObject = JSON.parseObject(result)
                val subjectId = jsonObject.getString("subjectId")
                // The JSON key "attr" supplies the resource id, which is used both for the event
                // and for the query count.
                val resourceId = jsonObject.getString("attr")
                val timeStamp = jsonObject.getLong("timeStamp")
                val value = jsonObject.getString("value")
                val attach = jsonObject.getString("attach")
                val source = jsonObject.getString("source")
                val attrChannel = jsonObject.getString("attrChannel")
                val event = DevicePropChangeEvent(resourceId, timeStamp, value, subjectId, attach, source, attrChannel)
                // The count is decreased before posting, so subscribers already see the updated
                // count when the event arrives.
                DeviceApiManager.decreaseQueryCount(resourceId, subjectId)
                EventBus.getDefault().post(event)
            }
        }
    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)
    }

    override fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification) {
        super.onNotificationClickedWithNoAction(context, notification)
    }

    override fun onNotificationOpened(context: Context, notification: Push.Notification) {
        super.onNotificationOpened(context, notification)
    }

    override fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification) {
        super.onNotificationReceivedInApp(context, notification)
    }

    override fun onNotificationRemoved(context: Context?, notification: Push.Notification) {
        super.onNotificationRemoved(context, notification)
    }

    override fun pushClientId(clientId: String) {
        super.pushClientId(clientId)
    }

    /**
     * Matched against message.type. Either value sends the message down the same parsing path.
     */
    companion object {
        //视图订阅
        const val DEV_VIEW_SUBSCRIBE = "view_subscribe"
        //资源订阅
        const val DEV_RESOURCE_SUBSCRIBE = "res_subscribe"
    }
}
