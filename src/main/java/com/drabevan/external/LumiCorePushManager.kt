package com.drabevan.external

import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.manager.push.Push
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs

/**
 * The core's entry for what the push channel delivers: a message's content (JSON {type, result})
 * goes to every module's push callback.
 */
class LumiCorePushManager private constructor() {

    fun onMessage(content: String) {
        val message = try {
            JSON.parseObject(content, Push.Message::class.java)
        } catch (e: Exception) {
            Logs.e("push message is not JSON: $content")
            null
        } ?: return
        val context = AppManager.getInstance().app
        PushManager.instance.callBacks.forEach { it.onMessage(context, message) }
    }

    companion object {
        private val INSTANCE = LumiCorePushManager()

        fun getInstance(): LumiCorePushManager = INSTANCE
    }
}
