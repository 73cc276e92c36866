/*
 * Turns incoming push messages into EventBus events: a property-change event for either subscribe
 * type and a removal event for the unbind type. For these types the message's result string is
 * parsed as JSON, and the device id is read from "subjectId", or from "did" when that key is
 * absent or null. No event is posted unless the id is a String. Every message is logged at error
 * level before dispatch, and all the other overrides only forward to the interface.
 */
package com.drabevan.sdk.device.function.common.push

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import com.drabevan.sdk.device.function.common.event.DeviceRemovedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Push handler for device functions: the two subscribe message types and the unbind message produce
 * an event, and every other callback just defers to the interface defaults.
 */
class DeviceFunctionPushCallback : IPushCallBack {

    companion object {
        const val DEV_VIEW_SUBSCRIBE = "view_subscribe"
        const val DEV_RESOURCE_SUBSCRIBE = "res_subscribe"
        const val DEV_REMOVED = "user_unbind_gateway"
    }

    override fun onConnectChanged(connected: Boolean) {
        super.onConnectChanged(connected)
    }

    override fun onMessage(context: Context, message: Push.Message) {
        // The interface's own handling runs first, before this class logs the message and posts
        // its event.
        super.onMessage(context, message)
        Log.e("device func", "device function message:$message")
        // Unknown types are matched but do nothing.
        when (message.type) {
            //设备属性变化推送
            DEV_VIEW_SUBSCRIBE, DEV_RESOURCE_SUBSCRIBE -> {
                val jsonObject = JSON.parseObject(message.result)
                // The elvis operator falls back only on null, so an empty "subjectId" string still
                // wins over "did". The raw value is untyped, which is why the check below uses `is
                // String`.
                val did = jsonObject["subjectId"] ?: jsonObject["did"]
                // "attr" takes priority over "path", with the same null-only fallback.
                val path = jsonObject.getString("attr") ?: jsonObject.getString("path")
                val value = jsonObject.getString("value")
                // getLong yields a nullable Long, so a missing "timeStamp" reaches the event as
                // null.
                val timeStamp = jsonObject.getLong("timeStamp")
                // getIntValue returns a primitive, so a missing "attrChannel" becomes 0 rather
                // than null.
                val attrChannel = jsonObject.getIntValue("attrChannel")
                val source = jsonObject.getString("source")
                val identifyId = jsonObject.getString("identifyId")
                val pushType = jsonObject.getString("pushType")
                // A numeric id such as 123 fails this check, and the message is then dropped
                // without an event.
                if (did is String) {
                    EventBus.getDefault().post(
                        DeviceFunctionPropChangeEvent(
                            did,
                            path ?: "",
                            value,
                            timeStamp,
                            attrChannel,
                            source,
                            identifyId,
                            pushType
                        )
                    )
                }
            }
            //用户解绑推送
            DEV_REMOVED -> {
                val jsonObject = JSON.parseObject(message.result)
                // The same id lookup as the subscribe branch applies here; only the id is read
                // from the unbind payload.
                val did = jsonObject["subjectId"] ?: jsonObject["did"]
                if (did is String) {
                    EventBus.getDefault().post(DeviceRemovedEvent(did))
                }
            }
            else -> {
                //ignore
            }
        }
    }

    /**
     * This override and the ones after it only call super, so behaviour for these callbacks is
     * whatever IPushCallBack defines.
     */
    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)
    }

    override fun onNotificationClickedWithNoAction(
        context: Context,
        notification: Push.Notification
    ) {
        super.onNotificationClickedWithNoAction(context, notification)
    }

    override fun onNotificationOpened(context: Context, notification: Push.Notification) {
        super.onNotificationOpened(context, notification)
    }

    override fun onNotificationReceivedInApp(
        context: Context?,
        notification: Push.Notification
    ) {
        super.onNotificationReceivedInApp(context, notification)
    }

    override fun onNotificationRemoved(context: Context?, notification: Push.Notification) {
        super.onNotificationRemoved(context, notification)
    }

    override fun pushClientId(clientId: String) {
        super.pushClientId(clientId)
    }
}
