/*
 * Parses voice assistant messages in JSON and forwards the useful parts to a Handler as Message
 * objects, so the receiver handles them on that handler's thread. process reads the header first,
 * drops messages whose dialog_id differs from the recognizer's current event id, then dispatches
 * on namespace and name: recognized text, reminder cards, speech to synthesize and the end of a
 * speech stream each become a message with its own what code. Unknown namespaces or names, and
 * payloads that fail to parse, produce no message.
 */
package com.drabevan.module.voice.capability

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.utils.json.isJsonArray
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.R
import com.drabevan.module.voice.entity.command.SpeechRecognizer
import com.drabevan.module.voice.entity.command.SpeechReminder
import com.drabevan.module.voice.entity.command.SpeechSynthesizer
import com.drabevan.module.voice.entity.header.InstructionHeader
import com.drabevan.module.voice.entity.payload.IInstructionPayload
import com.drabevan.module.voice.manager.SpeechRecognizerManager
import com.drabevan.module.voice.model.ChatReminderBean

/**
 * 某些功能的指令识别转发
 */
class InstructionCapability(handler: Handler) {
    private val mHandler = handler
    private val TAG = "InstructionCapability "
    fun sendMsg(what: Int, obj: Any? = null) {
        // Message.obtain takes a message from the shared pool; what identifies the event and obj
        // carries its payload, null when there is none.
        val msg = Message.obtain().apply {
            this.what = what
            this.obj = obj
        }
        mHandler.sendMessage(msg)
    }

    private fun <T : IInstructionPayload?> sendPayload(
        what: Int,
        clazz: Class<T>,
        jsonObject: JSONObject
    ) {
        try {
            // Parses the payload field into clazz and posts it under what; any parse error is only
            // logged and nothing is sent.
            val payload: String = jsonObject.getString("payload")
            val payloadClass: T = JSON.parseObject(payload, clazz)
            sendMsg(what, payloadClass)
        } catch (e: Exception) {
            Logs.e(TAG, "vadFile IOException: " + e.message)
        }
    }


    /**
     * dialog_id 是否与当前识别事件ID一致
     *
     * @param dialogId
     * @return true:一致
     */
    fun checkDialogIdValid(dialogId: String?): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null dialogId matches when no event id
        // is set.
        return TextUtils.equals(dialogId, SpeechRecognizerManager.getInstance().getMRecognizeEventId())
    }

    /**
     * 解析 指令
     *
     * @param json 小智语音助手唤醒Topic消息体数据
     */
    fun process(json: String) {
        val jsonObject = JSON.parseObject(json)
        Logs.d(TAG, "jsonObject = $jsonObject")
        var header: InstructionHeader? = null
        //指令头部
        try {
            // A header that fails to parse ends processing before any message is sent.
            header = JSON.parseObject(jsonObject.getString("header"), InstructionHeader::class.java)
        } catch (e: Exception) {
            Logs.e(TAG, "process Exception: " + e.message)
            return
        }

        // A message is dropped only when both its dialog_id and the current event id are set and
        // differ; if either is empty it passes, e.g. dialog_id "a" with no event id is processed.
        if (!TextUtils.isEmpty(header!!.dialog_id) ///对话绘话ID相同
            && !TextUtils.isEmpty(
                SpeechRecognizerManager.getInstance().getMRecognizeEventId()
            )
            && !checkDialogIdValid(header.dialog_id)
        ) {
            Logs.e(
                TAG, " dialog_id不匹配: mRecognizeEventId: " +
                        SpeechRecognizerManager.getInstance().getMRecognizeEventId()
                        + ", instructionHeader.dialog_id: " + header.dialog_id
            )
            return
        }

        // Only SpeechRecognizer and SpeechSynthesizer are handled; any other namespace, or an
        // unmatched name, posts nothing.
        when (header.namespace) {
            "SpeechRecognizer" -> {
                //语音识别转写
                when (header.name) {  //语音识别转写结果
                    "RecognizeResult" -> {
                        var result: SpeechRecognizer.RecognizeResult
                        try {
                            result = JSON.parseObject(
                                jsonObject.getString("payload"),
                                SpeechRecognizer.RecognizeResult::class.java
                            )
                        } catch (e: Exception) {
                            Logs.e("RECOGNIZE_RESULT Exception: $e")
                            return
                        }
                        // Assumes at least one result; only the first one's text is used.
                        val text = result.results[0].text
                        //收到转写的文本信息
                        if (isJsonArray(text)) { ///判断是不是智能闹钟
                            var list: List<SpeechReminder>
                            try {
                                list = toList(text, SpeechReminder::class.java)
                            } catch (e: Exception) {
                                Logs.e("SPEECH_REMINDER Exception: $e")
                                return
                            }
                            // Each reminder with dataType "link" or "card" becomes its own message
                            // 20; reminders of any other type are skipped.
                            for (speechReminder in list) {
                                if (speechReminder.dataType == "link") { //通道模式
                                    val title = speechReminder.title
                                    val content = speechReminder.data.link.content
                                    val sourceType = speechReminder.sourceType
                                    val source = speechReminder.source
                                    val url = speechReminder.data.link.url
                                    val background = speechReminder.data.link.background
                                    val startTimestamp = speechReminder.data.link.startTimestamp
                                    val endTimestamp = speechReminder.data.link.endTimestamp
                                    val timeStamp = speechReminder.data.link.timestamp
                                    sendMsg(
                                        20,
                                        ChatReminderBean(
                                            title,
                                            content,
                                            sourceType,
                                            source,
                                            background,
                                            url,
                                            timeStamp,
                                            startTimestamp,
                                            endTimestamp
                                        )
                                    )
                                } else if (speechReminder.dataType == "card") { //卡片模式
                                    // Card reminders take a fixed title from string resources and
                                    // an empty url, while link reminders carry their own title and
                                    // url.
                                    val title = AppManager.instance.app.getString(R.string.other_title_recommended_auto)
                                    val content = speechReminder.data.card.content
                                    val sourceType = speechReminder.sourceType
                                    val source = speechReminder.source
                                    val url = ""
                                    val background = speechReminder.data.card.background
                                    val startTimestamp = speechReminder.data.card.startTimestamp
                                    val endTimestamp = speechReminder.data.card.endTimestamp
                                    val timeStamp = speechReminder.data.card.timestamp
                                    sendMsg(
                                        20,
                                        ChatReminderBean(
                                            title,
                                            content,
                                            sourceType,
                                            source,
                                            background,
                                            url,
                                            timeStamp,
                                            startTimestamp,
                                            endTimestamp
                                        )
                                    )
                                }
                            }
                            // Returning here means reminder text never reaches messages 16 or 22.
                            return
                        } else if (result.isIs_final) {
                            //是否是最后一块音频数据, 因为不管这个字段传入true还是false，都会返回当前文本数据和文字呈现的动画效果，所以这里只过滤没有呈现动画和文本结果的指令
                            Logs.i(TAG, "asr text:$text")
                            // A final chunk posts the text under 22 and then also under 16 below,
                            // so the receiver gets both; a non-final chunk gets only 16.
                            sendMsg(22, text)
                        }
                        //识别出的文字
                        sendMsg(16, text)
                    }
                }
            }
            "SpeechSynthesizer" -> {
                //语音合成
                when (header.name) {
                    "Speak" -> {
                        // runCatching swallows any parse or copy failure without logging, so a bad
                        // Speak payload just sends nothing.
                        runCatching {
                            val bean = JSON.parseObject(
                                jsonObject.getString("payload"), SpeechSynthesizer.Speak::class.java
                            )
                            // Header ids are copied onto the bean so message 18 carries the dialog
                            // and message ids together with the payload.
                            bean.real_dialog_id = header.real_dialog_id
                            bean.dialog_id = header.dialog_id
                            bean.id = header.id
                            //发布话题
                            sendMsg(18, bean)
                        }
                    }
                    "FinishSpeakStream" -> {
                        //语音合成结束

                        Logs.i(TAG, "语音流传输结束")

                        // Posted with a null obj; only the what code carries the event.
                        sendMsg(19)
                    }
                }
            }
        }
    }
}
