/*
 * Receives push-service callbacks for the camera module and turns device-resource messages into
 * events posted on the default EventDispatcher. Every override except onMessage only calls the
 * interface's default implementation, so messages of type res_subscribe are the only input this
 * class acts on.
 */
package com.drabevan.module.camera.push

import android.content.Context
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import bus.EventDispatcher

class CameraPushCallback : IPushCallBack {

    companion object {
        const val VIEW_SUBSCRIBE = "view_subscribe"
        /**
         * Message type matched in onMessage; messages of any other type, view_subscribe included,
         * get only the default handling.
         */
        const val DEV_RESOURCE_SUBSCRIBE = "res_subscribe"
    }

    override fun onNotificationRemoved(context: Context?, notification: Push.Notification) {
        super.onNotificationRemoved(context, notification)
    }

    override fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification) {
        super.onNotificationReceivedInApp(context, notification)
    }

    override fun onConnectChanged(connected: Boolean) {
        super.onConnectChanged(connected)
    }

    override fun onNotificationOpened(context: Context, notification: Push.Notification) {
        super.onNotificationOpened(context, notification)
    }

    override fun pushClientId(clientId: String) {
        super.pushClientId(clientId)
    }

    override fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification) {
        super.onNotificationClickedWithNoAction(context, notification)
    }

    override fun onMessage(context: Context, message: Push.Message) {
        // The default handling runs first, before the type is checked.
        super.onMessage(context, message)
        when (message.type) {
            // Device resource changes are forwarded to subscribers as events
            DEV_RESOURCE_SUBSCRIBE -> {
                // The message's result payload is converted by toBean into a
                // DevicePropChangeEvent, which is then posted for that event's subscribers.
                val event = message.result.toBean(DevicePropChangeEvent::class.java)
                EventDispatcher.getDefault().post(event)
            }
        }
    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)
    }

}
