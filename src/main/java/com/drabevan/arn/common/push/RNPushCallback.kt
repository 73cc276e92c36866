/*
 * Turns each push message into EventBus events. A message whose JSON result has pushType
 * res_subscribe is also parsed into a device property change event, and every message is then
 * reposted, serialized with fastjson, under the name onPushMessageReceiver.
 */
package com.drabevan.arn.common.push

import android.content.Context
import com.alibaba.fastjson.JSON
import com.drabevan.arn.common.bean.RNDevicePropChangeEvent
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RNPushCallback : IPushCallBack {

    override fun onMessage(context: Context, message: Push.Message) {
        // The org.json constructor throws on a result that is not valid JSON, so a malformed
        // payload stops before either event is posted.
        val jsObject = JSONObject(message.result)
        if ("res_subscribe" == jsObject.optString("pushType")) {
            EventBus.getDefault().post(message.result.toBean(RNDevicePropChangeEvent::class.java))
        }
        EventBus.getDefault().post(RnMessageEvent("onPushMessageReceiver", JSON.toJSONString(message)))
    }
}
