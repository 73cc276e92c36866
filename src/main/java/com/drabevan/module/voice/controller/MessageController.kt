/*
 * Routes chat events to one MessageListener and tells one RespondingTimer when answers arrive and
 * when a request is waiting, through one shared instance. Every obtain method ends in
 * obtainMessage, so tips and terminations also count as received responses. A REQUEST ChatBean
 * triggers a second, nested insert of a ChatRespondingBean. Calls made before a listener or timer
 * is set do nothing for that side.
 */
package com.drabevan.module.voice.controller

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.voice.R
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatBeanType
import com.drabevan.module.voice.model.ChatRespondingBean
import com.drabevan.module.voice.model.ChatTipsBean
import com.drabevan.module.voice.model.ChatTipsBeanType

/**
 * 聊天消息控制器
 *
 */

class MessageController private constructor(){

    interface MessageListener{
        fun errorMsg()
        fun insertMsg(msg : Any?)

        fun insertHistoryMsg(msgList : List<ChatBean>)

        fun refreshMsg(msg : ChatBean)
    }

    /**
     * requestSend is called after a request and its placeholder are inserted, and responseReceived
     * is called on every inserted message.
     */
    interface RespondingTimer{
        fun requestSend()

        fun responseReceived()
    }

    private var messageListener : MessageListener? = null

    private var respondingTimer : RespondingTimer? = null

    object SingleHolder {
        val INSTANCE = MessageController()
    }

    companion object {
        fun getInstance(): MessageController = SingleHolder.INSTANCE
    }

    @Synchronized
    fun errorMsg(){
        messageListener?.errorMsg()
    }
    @Synchronized
    fun obtainMessage(any : Any?){
        messageListener?.insertMsg(any)
        //收到了后台回答
        respondingTimer?.responseReceived()
        // For a REQUEST the timer sees this order: insert request, responseReceived, insert
        // placeholder, responseReceived again from the nested call, then requestSend.
        if (any is ChatBean && any.type == ChatBeanType.REQUEST){
            //这里需要回答“请求消息"
            obtainMessage(ChatRespondingBean(any.id,any.dialogId))
            //这里需要发送“等待回答列表”
            respondingTimer?.requestSend()
        }

    }

    @Synchronized
    fun obtainMessageHistory(msgList: List<ChatBean>){
        messageListener?.insertHistoryMsg(msgList)
    }

    @Synchronized
    fun obtainTerminate(id : String? , dialogId : String?){
        // Because this goes through obtainMessage, a termination also signals responseReceived.
        val bean =  ChatBean( ChatBeanType.TERMINATION , app.getString(R.string.copilot_stop_answer_reply), 0 , dialogId , id )
        obtainMessage(bean)
    }

    @Synchronized
    fun obtainTips(tipsBeanType: ChatTipsBeanType){
        val bean = ChatTipsBean( tipsBeanType)
        obtainMessage(bean)
    }

    @Synchronized
    fun refreshMsg(msg : ChatBean){
        messageListener?.refreshMsg(msg)
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setMessageListener(messageListener: MessageListener){
        this.messageListener = messageListener
    }

    fun setRespondingTimer(respondingTimer: RespondingTimer){
        this.respondingTimer = respondingTimer
    }


}
