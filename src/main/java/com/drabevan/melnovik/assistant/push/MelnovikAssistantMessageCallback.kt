/*
 * Push callback that turns device bind and unbind messages into fastjson strings and posts them on
 * the default EventBus as ForwardToH5PushMsg, after the interface's own onMessage handling.
 */
package com.drabevan.melnovik.assistant.push

import android.content.Context
import com.alibaba.fastjson.JSON
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import org.greenrobot.eventbus.EventBus

class MelnovikAssistantMessageCallback : IPushCallBack {

    // Forward the push message to H5
    private fun forwardPushMsgToH5(push: Push.Message) {
        // Any other message type matches no branch, so nothing is posted.
        when(push.type) {
            // Device bind / unbind
            "user_unbind_subdevice", "user_unbind_gateway", "user_bind_gateway", "user_bind_subdevice" -> {
                EventBus.getDefault().post(ForwardToH5PushMsg(JSON.toJSONString(push)))
            }
        }
    }

    override fun onMessage(context: Context, message: Push.Message) {
        super.onMessage(context, message)
        forwardPushMsgToH5(message)
    }

}
