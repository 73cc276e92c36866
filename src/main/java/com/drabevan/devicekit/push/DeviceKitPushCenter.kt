/*
 * Turns incoming push messages about device binding and connectivity into DeviceStateMessage
 * objects and broadcasts them on one LiveEventBus channel. Eight message types are recognised in
 * four pairs, each pair covering the gateway and subdevice forms. Each branch parses
 * message.result, may adjust isBind, then posts. Messages of any other type are dropped without a
 * post.
 */
package com.drabevan.devicekit.push

import android.content.Context
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean

class DeviceKitPushCenter : IPushCallBack {
    companion object {
        /**
         * Both the poster and every observer must use this key together with the
         * DeviceStateMessage type to reach the same channel.
         */
        val DEVICE_ACCESS_MESSAGE = "device_access_message"
    }

    override fun onMessage(context: Context, message: Push.Message) {
        // The whole message is logged at error level for every push, including types that are
        // later ignored.
        Log.e("access", "access message:" + message)
        try {
            when (message.type) {
                "user_bind_gateway", "user_bind_subdevice" -> {
                    try {
                        var deviceCloudMessage: DeviceStateMessage? = null
                        deviceCloudMessage =
                            message.result.toBean<DeviceStateMessage>(DeviceStateMessage::class.java)
                        // isBind is forced only when parsing gives a non-null object; the post
                        // below runs either way, so observers may receive null.
                        deviceCloudMessage?.let {
                            it.isBind = true
                        }
                        LiveEventBus.get(DEVICE_ACCESS_MESSAGE, DeviceStateMessage::class.java).post(deviceCloudMessage)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                "user_unbind_gateway", "user_unbind_subdevice" -> {
                    try {
                        var deviceCloudMessage: DeviceStateMessage? = null
                        deviceCloudMessage =
                            message.result.toBean<DeviceStateMessage>(DeviceStateMessage::class.java)
                        // Unbinding sets false, so observers can tell unbind from bind events on
                        // the shared channel.
                        deviceCloudMessage?.let {
                            it.isBind = false
                        }
                        LiveEventBus.get(DEVICE_ACCESS_MESSAGE, DeviceStateMessage::class.java).post(deviceCloudMessage)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                "dev_offline_gateway", "dev_offline_subdevice" -> {
                    // The offline and online branches keep isBind exactly as parsed from the
                    // payload rather than forcing a value.
                    try {
                        var deviceCloudMessage: DeviceStateMessage? = null
                        deviceCloudMessage =
                            message.result.toBean<DeviceStateMessage>(DeviceStateMessage::class.java)
                        LiveEventBus.get(DEVICE_ACCESS_MESSAGE, DeviceStateMessage::class.java).post(deviceCloudMessage)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                "dev_online_gateway", "dev_online_subdevice" -> {
                    try {
                        var deviceCloudMessage: DeviceStateMessage? = null
                        deviceCloudMessage =
                            message.result.toBean<DeviceStateMessage>(DeviceStateMessage::class.java)
                        LiveEventBus.get(DEVICE_ACCESS_MESSAGE, DeviceStateMessage::class.java).post(deviceCloudMessage)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
