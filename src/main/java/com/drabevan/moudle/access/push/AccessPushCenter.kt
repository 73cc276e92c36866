/*
 * Routes incoming push messages by type onto LiveEventBus channels for observers.
 * Onboarding-restriction pushes are reposted under their own type and end handling. Subscription
 * pushes are reposted to the attribute-subscribe channel, then still run through the type
 * dispatch. Bind pushes are forwarded unchanged. Bind-result and thread-diagnostics pushes are
 * parsed from the JSON in result before posting. Exceptions are caught inside onMessage, so none
 * propagate out.
 */
package com.drabevan.moudle.access.push

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.log.Logs

class AccessPushCenter : IPushCallBack {
    /**
     * The MESSAGE_TYPE_ values are matched against incoming message.type, while PUSH_MESSAGE_TYPE_
     * values and MATTER_ACCESS_MESSAGE serve as bus keys.
     */
    companion object {
        val MATTER_ACCESS_MESSAGE = "matter_message_message"
        val MESSAGE_TYPE_ACCESS_RESULT = "matter_bind_result"
        private val MESSAGE_TYPE_USER_BIND_SUBDEVICE = "user_bind_subdevice"
        private val MESSAGE_TYPE_USER_BIND_GATEWAY = "user_bind_gateway"
        private val MESSAGE_TYPE_PUSH_RES_SUBSCRIBE = "res_subscribe"
        private val MESSAGE_TYPE_PUSH_VIEW_SUBSCRIBE = "view_subscribe"
        private val MESSAGE_TYPE_PUSH_THREAD_DIAGNOSTICS = "thread_diagnostics"

        val PUSH_MESSAGE_TYPE_ACCESS_RESULT = "push_message_type_access_result"
        val PUSH_MESSAGE_TYPE_RES_ATTR_SUBSCRIBE =
            "push_message_type_res_attr_subscribe"
        val PUSH_MESSAGE_TYPE_THREAD_DIAGNOSTICS =
            "push_message_type_thread_diagnostics"
        /**
         * This one is both matched as an incoming type and used as the bus key, since the message
         * is posted under its own type.
         */
        val PUSH_MESSAGE_TYPE_DEVICE_ONBOARDING_RESTRICT_BY_SN = "device_onboarding_restrict_by_sn"
    }

    override fun onMessage(context: Context, message: Push.Message) {
        Log.e("access", "access message:$message")
        message.runCatching {
            if (message.type == PUSH_MESSAGE_TYPE_DEVICE_ONBOARDING_RESTRICT_BY_SN) {
                LiveEventBus.get<Push.Message>(message.type).post(message)
                // runCatching is inline, so this return leaves onMessage itself and skips the
                // dispatch below.
                return
            }

            // Subscription pushes are forwarded and then still go through the type dispatch below
            if (listOf(
                    MESSAGE_TYPE_PUSH_RES_SUBSCRIBE,
                    MESSAGE_TYPE_PUSH_VIEW_SUBSCRIBE
                ).contains(message.type)
            ) {
                LiveEventBus.get<Push.Message>(PUSH_MESSAGE_TYPE_RES_ATTR_SUBSCRIBE).post(message)
            }

            when {
                listOf(
                    MESSAGE_TYPE_USER_BIND_GATEWAY,
                    MESSAGE_TYPE_USER_BIND_SUBDEVICE
                ).contains(message.type) -> {
                    LiveEventBus.get<Push.Message>(PUSH_MESSAGE_TYPE_ACCESS_RESULT).post(message)
                }

                MESSAGE_TYPE_ACCESS_RESULT == message.type -> {
                    // A null parse result posts nothing, and malformed text throws to the outer
                    // handler. Example: {"code":0,"did":"d1"} posts code 0 with nid and deviceName
                    // null, and a missing code becomes 1.
                    val jsonObject = JSON.parseObject(message.result)
                    jsonObject?.let { lastSucc ->
                        LiveEventBus.get<MatterAccessMessage>(MATTER_ACCESS_MESSAGE).post(
                            MatterAccessMessage(
                                message.type,
                                lastSucc.getInteger("code") ?: 1,
                                lastSucc.getString("nid"),
                                lastSucc.getString("did"),
                                lastSucc.getString("deviceName")
                            )
                        )
                    }
                }

                // Its own runCatching sends parse errors to Logs.e instead of the outer handler.
                MESSAGE_TYPE_PUSH_THREAD_DIAGNOSTICS == message.type -> {
                    //操作网络拓扑的一些骚数据
                    runCatching {
                        val jsonObject = JSON.parseObject(message.result)
                        // The value sub-object is re-serialized and read by Gson into ThreadValue.
                        // If it is absent, the message is still posted with a null value.
                        jsonObject?.let { lastSucc ->
                            val value: ThreadValue? =
                                lastSucc.getJSONObject("value")
                                    ?.let { Gson().fromJson(it.toString(), ThreadValue::class.java) }
                            LiveEventBus.get<ThreadDiagnosticsMessage>(PUSH_MESSAGE_TYPE_THREAD_DIAGNOSTICS).post(
                                ThreadDiagnosticsMessage(
                                    message.type,
                                        lastSucc.getString("did"),
                                        value
                                )
                            )
                        }
                    }.onFailure {
                        Logs.e(" parse json error:${it.message}")
                    }
                }

                else -> {
                    // res_subscribe and view_subscribe pushes also reach this branch after being
                    // forwarded above.
                    Logs.d("access", "unknown message type:${message.type}")
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
