/*
 * Turns push messages, push notifications and LAN trait reports into LiveEventBus events.
 * Registration with PushManager happens in the app's onCreate, and applyOptions starts the LAN
 * listener. Each message goes out unchanged on "push_message", then three handlers run in order,
 * each acting only on its own message shape. Every handler that reads traits builds Trait objects
 * with a device id, time, path and string value, and posts them together as a TraitPushEntity on
 * "push_traits_report". The entity's two flags tell consumers whether the batch came from the
 * res_subscribe/ctrl_failed handler or from the LAN listener.
 */
package com.drabevan.module.homeconfiguration.model.push

import android.app.Application
import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.json.isJsonArray
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toMap
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.AttrEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.toJsonStr
import com.drabevan.module.lanlink.MelnovikLANManager

import executor.ExecutorPools

class HomePushCallback : IPushCallBack, IAppConfiguration {

    /**
     * Every message is parsed as an AttrEntity. An empty string is posted on "push_refresh_panel"
     * only when both path and model equal the fixed values; any other message does nothing here.
     */
    private fun handlerBCnetPush(result: Push.Message) {
        val entity = toBean(result.result, AttrEntity::class.java)
        if (entity.path == "14.18.85" && entity.model == "lumi.airrtc.aeu001") {
            LiveEventBus.get<String>("push_refresh_panel").post("")
        }
    }

    /**
     * Only the types res_subscribe and ctrl_failed are handled; other types fall through the when
     * without effect.
     */
    private fun handlerMatterPush(result: Push.Message) {
        when (result.type) {
            "res_subscribe", "ctrl_failed" -> {
                val resultData: JSONObject = toBean(result.result, JSONObject::class.java)
                val subjectId: String? = resultData.getString("subjectId")
                val did: String? = resultData.getString("did")
                val path: String? = resultData.getString("path")
                val source: String? = resultData.getString("source")
                val timeStamp: Long = resultData.getLongValue("timeStamp")
                val value: Any? = resultData.get("value")

                // A null or blank path returns before anything is posted, so no trait is reported
                // without a path.
                if (path.isNullOrBlank()) {
                    return
                }
                val trait = Trait().apply {
                    // subjectId wins over did, and the empty string is used when both are missing.
                    deviceId = subjectId ?: did ?: ""
                    traitTime = timeStamp
                    // The last two characters are dropped, so "abc.12" becomes "abc.". A
                    // one-character path calls take(-1), which throws; onMessage's runCatching
                    // catches it.
                    this.path = path.take(path.length - 2)
                }

                trait.value = when (value) {
                    is Map<*, *> -> value.toJsonStr()
                    is Number -> {
                        if (value == value.toInt().toDouble()) {
                            value.toInt().toString()
                        } else {
                            value.toDouble().toString()
                        }
                    }

                    else -> {
                        value.toString()
                    }
                }
                // The trigger time is the third comma-separated field of source when it parses as
                // a Long, so "x,y,123" gives 123. Otherwise the current time is used.
                val triggerTime: Long = source?.split(",")?.getOrNull(2)?.toLongOrNull() ?: System.currentTimeMillis()
                LiveEventBus.get<TraitPushEntity>("push_traits_report")
                    .post(
                        TraitPushEntity(
                            mutableListOf(trait),
                            triggerTime,
                            true,
                            false
                        )
                    )
            }
        }
    }

    /**
     * Only "qlink_trait_subscribe" messages are read; all other types leave this method without
     * effect.
     */
    private fun handlerPushTrait(it: Push.Message) {
        // 一般性的taits数值上报推送
        if (it.type == "qlink_trait_subscribe") {
            val result: JSONObject = toBean(it.result, JSONObject::class.java)
            val did: String? = result.getString("did")
            val subjectId: String? = result.getString("subjectId")
            val timeStamp: Long = result.getLongValue("timeStamp")
            val source: String? = result.getString("source")
            val attrChannel: Int = result.getIntValue("attrChannel")
            // attrChannel为3时是网关响应的推送，直接忽略
            if (attrChannel == 3) {
                Logs.d("remove gateway response push message.")
                return
            }

            val traitPath = result.getString("traitPath")
            val value = result.getString("value")
            var valueMap : MutableMap<String , Any> = mutableMapOf()
            // traitPath为JSON数组且value为JSON对象时，按value的键值拆分成多个trait
            if (isJsonArray(traitPath)){
                if (isJsonObject(value))
                {
                    // The keys of the value object become trait paths as they are, without the
                    // two-character trimming used in the other two paths.
                    valueMap.putAll(value.toMap())
                } else {
                    // When traitPath is an array but value isn't an object, the whole array string
                    // becomes one path key.
                    valueMap[traitPath] = value
                }
            } else {
                valueMap[traitPath] = value
            }

            // Each map entry becomes one Trait, and all of them share the same device id and
            // timestamp. Nested maps or numbers can only come from the split object, so they go
            // through the formatting branches.
            val traits = valueMap.map { path_value ->
                val path = path_value.key
                val value = path_value.value
                Trait().apply {
                    deviceId = subjectId ?: did ?: ""
                    traitTime = timeStamp
                    this.path = path
                    this.value = when (value) {
                        is Map<*, *> -> value.toJsonStr()
                        is Number -> {
                            if (value == value.toInt().toDouble()) {
                                value.toInt().toString()
                            } else {
                                value.toDouble().toString()
                            }
                        }

                        else -> {
                            value.toString()
                        }
                    }
                }
            }
            // Both flags are false here, which marks the batch as neither the
            // subscribe/ctrl_failed kind nor a LAN report. The trigger time uses the same source
            // rule as the handler above.
            LiveEventBus.get<TraitPushEntity>("push_traits_report")
                .post(
                    TraitPushEntity(
                        traits.toMutableList(),
                        source?.split(",")?.getOrNull(2)?.toLongOrNull() ?: System.currentTimeMillis(),
                        false,
                        false
                    )
                )
        }
    }

    /**
     * Registers a listener with the LAN manager. Each report it delivers is converted to traits
     * and posted in the same way as the push handlers.
     */
    private fun reportByLAN() {
        MelnovikLANManager.instants.traitReport {
            val did = it.did
            val sdid = it.sdid
            val src = it.src
            val path = it.path
            val value = it.value
            val time = it.time
            val valueStr = value.toString()
            // A blank value, or one whose string form is "null", is dropped before any trait is
            // built.
            if (valueStr.isBlank() || valueStr == "null") {
                return@traitReport
            }
            var valueMap : MutableMap<String , Any> = mutableMapOf()
            // A JSON object value is split into one entry per key. Any other value becomes a
            // single entry keyed by the report's path.
            if (isJsonObject(valueStr)){
                valueMap.putAll(valueStr.toMap())
            } else {
                valueMap[path] = valueStr
            }
            val traits = valueMap.map { path_value ->
                val key = path_value.key
                // Every key is trimmed by its last two characters, including the plain path used
                // in the non-object case.
                val path = key.take(key.length - 2)
                val value = path_value.value
                Trait().apply {
                    // The report's did becomes the parent id and sdid becomes the trait's own
                    // device id.
                    parentDId = did
                    deviceId = sdid
                    traitTime = time
                    this.path = path
                    this.value = when (value) {
                        is Map<*, *> -> value.toJsonStr()
                        is Number -> {
                            if (value == value.toInt().toDouble()) {
                                value.toInt().toString()
                            } else {
                                value.toDouble().toString()
                            }
                        }

                        else -> {
                            value.toString()
                        }
                    }
                }
            }
            // Unlike the push handlers, a missing or unparsable third field of src falls back to 0
            // rather than the current time. isLanReport is set to true.
            LiveEventBus.get<TraitPushEntity>("push_traits_report")
                .post(
                    TraitPushEntity(
                        traits.toMutableList(),
                        src.split(",").getOrNull(2)?.toLongOrNull() ?: 0L,
                        false,
                        true
                    )
                )
        }
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // The added lifecycle only acts in onCreate, where this instance registers for push
        // callbacks.
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {}

            override fun onCreate(application: Application) {
                PushManager.instance.addPushCallBack(this@HomePushCallback)
            }

            override fun onTerminate(application: Application) {}
        })
    }

    /**
     * The builder is ignored; this call only starts LAN trait listening.
     */
    override fun applyOptions(context: Context, builder: ExecutorPools.ConfirmListener) {
        reportByLAN()
    }

    override fun onMessage(context: Context, message: Push.Message) {
        super.onMessage(context, message)
        // The raw message is posted first, so "push_message" listeners see it even if a later
        // handler throws. An exception in any handler skips the handlers after it and is only
        // printed.
        runCatching {
            LiveEventBus.get<Push.Message>("push_message").post(message)
            handlerPushTrait(message)
            handlerMatterPush(message)
            handlerBCnetPush(message)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)
        val extras = notification.extra
        val type = extras["type"]
        // Only these two alarm types are repackaged as Messages on "push_message". The result
        // defaults to an empty string when the extras lack it.
        if ("ifttt_position_alarming" == type || "ifttt_position_delay_alarming" == type) {
            val _message = Push.Message()
            _message.apply {
                this.type = type
                this.result = extras["result"] ?: ""
            }
            LiveEventBus.get<Push.Message>("push_message").post(_message)
        }
    }

}
