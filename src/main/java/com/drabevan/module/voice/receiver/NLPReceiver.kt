/*
 * Turns four broadcast actions into messages on the given Handler, so the work runs on that
 * handler's thread. Start, stop and terminate become empty messages with fixed what codes, and an
 * NLP command carries its nlp_text extra as the message object.
 */
package com.drabevan.module.voice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.drabevan.external.utils.log.Logs

class NLPReceiver(val handler:Handler):BroadcastReceiver() {
    val TAG = NLPReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        Logs.i(TAG,"NPLReceiver 接收广播：${intent?.action}")
        val message= Message.obtain()
        // A null intent or an action not listed here falls through the when and posts nothing.
        when(intent?.action){
            "lumi.intent.action.START_VASSISTANT"->{
                handler.sendEmptyMessage(50)
            }
            "lumi.intent.action.NLP_COMMAND"-> {
               message.what= 48
                message.obj=intent?.getStringExtra("nlp_text")
                handler.sendMessage(message)
            }

            "lumi.intent.action.STOP_VASSISTANT"-> {
                handler.sendEmptyMessage(51)
            }

            "lumi.intent.action.ACTION_TERMINATE_MESSAGE" -> {
                handler.sendEmptyMessage(65)
            }
        }
    }
}
