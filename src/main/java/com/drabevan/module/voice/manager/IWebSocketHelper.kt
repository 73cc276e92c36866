/*
 * Declares the contract for a WebSocket connection wrapper: its connection lifecycle, an integer
 * status, and sending text, bytes or JSON objects, each reporting success as a Boolean. The
 * copilot methods have default bodies, so implementers may leave them out.
 */
package com.drabevan.module.voice.manager

import com.drabevan.module.voice.model.ChatBean
import okhttp3.WebSocket
import okio.ByteString

interface IWebSocketHelper {

    fun getWebSocket(): WebSocket?

    fun getCurrentStatus(): Int

    fun setCurrentStatus(currentStatus: Int)

    fun startConnect()

    fun stopConnect()

    fun reconnect()

    fun sendMsg(data: String): Boolean

    fun sendMsg(data: ByteString): Boolean

    fun sendJsonData(data: Any): Boolean

    fun isWsConnected(): Boolean

    fun sendCopilotInitMsg(){

    }
    fun terminateCopilotMsg(id:String,dialogId:String){

    }
    /**
     * By default no copilot message is sent and null is returned.
     */
    fun sendCopilotMsg(msg: String, extra: Any? = null): ChatBean? {
        return null
    }

    fun sendCopilotMsg(msg: String, addCallInfo: Boolean, extra: Any? = null): ChatBean? {
        return null
    }
}
