/*
 * Connects the camera module to app startup and to the push channel. At startup it adds one
 * lifecycle entry whose hooks are empty and leaves executor options untouched. Push messages are
 * parsed as JSON, and those whose pushType is "res_subscribe" are converted to
 * DevicePropChangeEvent and posted on the default EventBus. Every other push callback only calls
 * the inherited implementation.
 */
package com.drabevan.module.camera

import android.app.Application
import android.content.Context
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import executor.ExecutorPools
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AppConfig : IAppConfiguration, IPushCallBack {
    /**
     * The added lifecycle object has three empty hooks, so the module does no work at attach,
     * create or terminate.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(base: Context) {
            }

            override fun onCreate(application: Application) {
            }

            override fun onTerminate(application: Application) {
            }
        })
    }

    override fun applyOptions(context: Context, builder: ExecutorPools.ConfirmListener) {

    }

    override fun onMessage(context: Context, message: Push.Message) {
        super.onMessage(context, message)
        // JSONObject throws JSONException when result is not a JSON object, and onMessage does not
        // catch it.
        val messageResult = JSONObject(message.result)
        // optString returns an empty string when pushType is absent, so such messages match no
        // branch and nothing is posted.
        val pushType = messageResult.optString("pushType")
        if (pushType == "res_subscribe") {
            // Forward device property changes to subscribers on the event bus
            EventBus.getDefault().post(message.result.toBean(DevicePropChangeEvent::class.java))
        }
    }

    override fun onNotificationOpened(context: Context, notification: Push.Notification) {

    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)
    }

    override fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification) {
        super.onNotificationReceivedInApp(context, notification)
    }

    override fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification) {
        super.onNotificationClickedWithNoAction(context, notification)
    }

    override fun onNotificationRemoved(context: Context?, notification: Push.Notification) {
        super.onNotificationRemoved(context, notification)
    }

    override fun onConnectChanged(status: Boolean) {
        super.onConnectChanged(status)
    }

    override fun pushClientId(clientId: String) {
        super.pushClientId(clientId)
    }
}
