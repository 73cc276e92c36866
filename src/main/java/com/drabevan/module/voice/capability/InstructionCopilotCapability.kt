/*
 * Turns JSON instruction frames from a streaming chat and speech service into Android Handler
 * messages that carry text or ChatBean objects. process reads the header first and drops the frame
 * when no recognize event id is active or the header id is in the manager's terminate set. It then
 * dispatches on namespace and name. Streamed completion frames update the accumulated reply state
 * and choose between first-frame and follow-up message codes. Panel and ChatControl frames append
 * ChatWidget entries to a shared widgets list, which is attached to later beans and replaced on
 * ChatFinished, so the order in which frames reach process decides what each message carries.
 */
package com.drabevan.module.voice.capability

import android.os.Handler
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.entity.command.SpeechRecognizer
import com.drabevan.module.voice.entity.copilot.AppPagePayload
import com.drabevan.module.voice.entity.copilot.BooleanPayload
import com.drabevan.module.voice.entity.copilot.ExpandableStringData
import com.drabevan.module.voice.entity.copilot.InitPayload
import com.drabevan.module.voice.entity.copilot.ItemsSelect
import com.drabevan.module.voice.entity.copilot.JsonStringData
import com.drabevan.module.voice.entity.copilot.Message
import com.drabevan.module.voice.entity.copilot.ResponsePayload
import com.drabevan.module.voice.entity.header.InstructionHeader
import com.drabevan.module.voice.entity.payload.IInstructionPayload
import com.drabevan.module.voice.manager.SpeechRecognizerManager
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatBeanType
import com.drabevan.module.voice.model.ChatWidget
import com.drabevan.module.voice.model.ChatWidgetType

/**
 * copilot 大模型命令解析 capability
 */
class InstructionCopilotCapability(handler: Handler) {
    /**
     * The handler that receives every message; sendMsg is the only place that posts to it.
     */
    private val mHandler: Handler = handler
    private val TAG = "CopilotCapability "
    /**
     * Id of the previous ChatCompletion frame. A frame with the same id appends its text to
     * content, and a frame with a different id replaces it.
     */
    private var lastId: String? = null
    /**
     * Reply text built up by updateMsgData across completion frames; it is cleared when
     * ChatFinished arrives.
     */
    private var content = ""
    /**
     * Widgets collected from Panel and ChatControl frames for the reply in progress. The list is
     * handed to every completion and finish bean and only swapped for a new list on ChatFinished.
     */
    private var widgets = arrayListOf<ChatWidget>()
    /**
     * Picks message code 57 for the first completion frame and 52 for later ones; re-armed by
     * clear and by ChatFinished.
     */
    private var isFirstFrame: Boolean = true
    private var noNeedFinish = false
    /**
     * Both flags are copied from the latest completion message by updateMsgData and default to
     * false when that message is null.
     */
    private var ifSupportLike: Boolean = false
    private var ifAbnormal: Boolean = false
    /**
     * Resets only the first-frame flag, so the next completion frame is sent with code 57;
     * content, widgets and lastId keep their values.
     */
    fun clear() {
        isFirstFrame = true
    }

    /**
     * A root string that fastjson cannot parse throws out of this method, while a header that
     * fails to bind is logged and the frame is dropped.
     */
    fun process(json: String) {
        val root = JSON.parseObject(json)
        val instructionHeader = try {
            JSON.parseObject(root.getString("header"), InstructionHeader::class.java)
        } catch (e: Exception) {
            Logs.e(TAG, "process Exception: ${e.message}")
            return
        }

        // 判断当前回复是否已终止, 如已终止则跳过后续处理
        if (SpeechRecognizerManager.instance.getMRecognizeEventId().isEmpty() || SpeechRecognizerManager.instance.terminateIds.contains(
                instructionHeader.id
            )
        ) {
            // Reached when the recognize event id is empty or this header id was terminated;
            // recognition frames are dropped here as well, not only chat frames.
            Logs.e(
                TAG,
                "本次回复已被终止，不再继续显示: instructionHeader.id: ${instructionHeader.id}"
            )
            return
        }
        // Unknown namespaces, and unknown names under QiaoGPT, ChatControl and SpeechRecognizer,
        // are ignored. Under Panel, an unknown name falls through to a generic PANEL widget.
        when (instructionHeader.namespace) {
            "QiaoGPT" -> {
                when (instructionHeader.name) {
                    "ChatCompletion" -> {
                        val payload = JSON.parseObject (root.getString("payload"), ResponsePayload::class.java)
                        // lastId is only null or empty before this instance's first completion
                        // frame, so this reset runs once. After that, a new id makes updateMsgData
                        // replace content instead.
                        if (lastId.isNullOrEmpty()) content = ""
                        // Only the first message of the frame is used. A frame with no messages
                        // sends nothing but still updates lastId below.
                        val chatMessage = payload.messages?.firstOrNull()
                        chatMessage?.let {
                            // delta is preferred over message. Example: frames (A, "Hel") then (A,
                            // "lo") leave content as "Hello"; a following (B, "Hi") replaces it
                            // with "Hi".
                            updateMsgData(it.delta?: it.message, lastId == instructionHeader.id)
                            // Both branches send only this frame's fragment as the bean text, not
                            // the accumulated content; they differ only in the message code.
                            if (isFirstFrame) {
                                isFirstFrame = false
                                sendMsg(
                                    57,
                                    ChatBean(
                                        ChatBeanType.RESPONSE,
                                        it.delta?.content ?: it.message?.content ?: "",
                                        0,
                                        instructionHeader.dialog_id,
                                        instructionHeader.id,
                                        false,
                                        ifAbnormal = ifAbnormal,
                                        ifSupportLike = ifSupportLike,
                                        ifPrint = true,
                                        widgets = widgets
                                    )
                                )
                            } else {
                                sendMsg(
                                    52,
                                    ChatBean(
                                        ChatBeanType.RESPONSE,
                                        it.delta?.content ?: it.message?.content ?: "",
                                        0,
                                        instructionHeader.dialog_id,
                                        instructionHeader.id,
                                        false,
                                        ifAbnormal = ifAbnormal,
                                        ifSupportLike = ifSupportLike,
                                        ifPrint = true,
                                        widgets = widgets
                                    )
                                )
                            }
                        }
                        // Recorded after handling, so the next frame compares its id against this
                        // one.
                        lastId = instructionHeader.id
                    }
                    "ChatFinished" -> {
                        isFirstFrame = true
                        // Code 64 ends the reply with an empty text, the current widgets and
                        // flags, and dialog_quota. getIntValue yields 0 when the key is absent,
                        // but a missing payload object throws here.
                        sendMsg(
                            64,
                            ChatBean(
                                ChatBeanType.RESPONSE,
                                "",
                                0,
                                instructionHeader.dialog_id,
                                instructionHeader.id,
                                true,
                                true,
                                ifAbnormal,
                                ifSupportLike,
                                false,
                                widgets = widgets,
                                dialogQuota = root.getJSONObject("payload")
                                    .getIntValue("dialog_quota")
                            )
                        )
                        //处理widget
                        content = ""
                        // A fresh list keeps later widgets out of the list that was just attached
                        // to the finish bean.
                        widgets = arrayListOf()
                    }
                    "ChatInitResponse" -> {
                        noNeedFinish = true
                        try {
                            // Any failure in parsing or sending this init payload is caught and
                            // dropped without logging.
                            val payload = JSON.parseObject(root.getString("payload"), InitPayload::class.java)
                            payload?.let { it ->
                                var smallTalk = ""
                                // The loop overwrites on each entry, so only the last small_talk
                                // content survives. Example: ["a", "b"] gives "b", and a null or
                                // empty list gives "".
                                it.small_talk?.forEach {
                                    smallTalk = it.content ?: ""
                                }
                                // Code 56 is used when small talk text exists and 64 otherwise.
                                // Nothing is sent at all when guide is null.
                                var isGuide = 64
                                it.guide?.let {
                                    if (smallTalk.isNotEmpty()) {
                                        isGuide = 56
                                    }
                                    // This bean gets its own one-item widget list holding the
                                    // guide, not the shared widgets list.
                                    sendMsg(
                                        isGuide, ChatBean(
                                            ChatBeanType.RESPONSE,
                                            smallTalk,
                                            0,
                                            instructionHeader.dialog_id,
                                            instructionHeader.id,
                                            ifPrint = false,
                                            widgets = arrayListOf(
                                                ChatWidget(
                                                    ChatWidgetType.GUIDE,
                                                    widget = it
                                                )
                                            ),
                                            dialogQuota = root.getJSONObject("payload")
                                                .getIntValue("dialog_quota")
                                        )
                                    )
                                }
                            }
                        }catch (e:Throwable){}
                    }

                }
            }

            "Panel" -> {
                when (instructionHeader.name) {
                    "IFTTT" -> {
                       // The raw data string goes straight into the widget. A payload without data
                       // adds a widget whose content is null rather than skipping it.
                       try {
                           widgets.add(
                               ChatWidget(
                                   ChatWidgetType.AUTOMATION,
                                   root?.getJSONObject("payload")?.getString("data")
                               )
                           )
                       } catch (e: Throwable){
                           e.printStackTrace()
                       }
                    }
                    "RecommendIfttt" -> {
                        try {
                            // Like IFTTT, but the data string is wrapped in ExpandableStringData
                            // before it is stored.
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.RECOMMEND_AUTOMATION,
                                    widget = ExpandableStringData(root?.getJSONObject("payload")?.getString("data"))
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                    "RecommendScene" -> {
                        try {
                            // The data string is wrapped in JsonStringData; CreateIfttt below uses
                            // the same wrapper with a different widget type.
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.CREATE_SCENE,
                                    widget = JsonStringData(root?.getJSONObject("payload")
                                        ?.getString("data"))
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                    "CreateIfttt" -> {
                        try {
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.CREATE_IFTTT,
                                    widget = JsonStringData(root?.getJSONObject("payload")
                                        ?.getString("data"))
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                    "Scene" ->{
                        try {
                            // Scene keeps the raw data string, as IFTTT does.
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.SCENE,
                                    widget = root?.getJSONObject("payload")?.getString("data")
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                    "AppPage" -> {
                        try{
                            // The whole payload is bound to AppPagePayload and only its data is
                            // used. A null parse adds nothing, and errors are swallowed without
                            // logging.
                            JSON.parseObject(root.getString("payload"), AppPagePayload::class.java)
                            ?.run {
                                widgets.add(
                                    ChatWidget(
                                        ChatWidgetType.PAGE,
                                        widget = this.data
                                    )
                                )
                            }
                        }catch (e: Throwable){}
                    }
                    else -> {
                        try {
                            // Fallback for any other Panel name: the raw data string is stored as
                            // a PANEL widget.
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.PANEL,
                                    widget = root?.getJSONObject("payload")?.getString("data")
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                }
            }

            "ChatControl" -> {
                when (instructionHeader.name) {
                    "SingleSelect" -> {
                        try {
                            // Unlike the Panel cases, the whole payload string, not its data
                            // field, is converted with toBean. MultiSelect below uses the same
                            // ItemsSelect type.
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.SINGLE_SELECT,
                                    widget = root.getString("payload")?.let{
                                        it.toBean(ItemsSelect::class.java)
                                    }
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                    "MultiSelect" -> {
                        try {
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.MULTIPLE_SELECT,
                                    widget = root.getString("payload")?.let{
                                        it.toBean(ItemsSelect::class.java)
                                    }
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                    "Dialog" -> {
                        try {
                            // The Dialog payload is bound to BooleanPayload. These ChatControl
                            // widgets only reach the UI with the next completion or finish bean.
                            widgets.add(
                                ChatWidget(
                                    ChatWidgetType.DIALOG,
                                    widget = root.getString("payload")?.let{
                                        it.toBean(BooleanPayload::class.java)
                                    }
                                )
                            )
                        }catch (e: Throwable){
                            e.printStackTrace()
                        }
                    }
                }
            }

            "SpeechRecognizer" -> {
                when (instructionHeader.name) {
                    "RecognizeResult" -> {
                        // A recognition payload that fails to bind is logged, and the rest of the
                        // frame is skipped.
                        val recognizeResult = try {
                            JSON.parseObject(
                                root.getString("payload"),
                                SpeechRecognizer.RecognizeResult::class.java
                            )
                        } catch (e: Exception) {
                            Logs.e("RECOGNIZE_RESULT Exception: $e")
                            return
                        }
                        // Only the text of the first result is used; an empty results list gives
                        // null, which the next check skips.
                        val asr = recognizeResult.results.firstOrNull()?.text

                        // The literal string "[]" is treated the same as empty text and sends
                        // nothing.
                        if (!asr.isNullOrEmpty() && asr != "[]") {
                            //asr 结果
                            sendMsg(16, asr)
                            // Every non-empty result goes out as plain text with code 16. A final
                            // result is also sent as a REQUEST bean with code 22 that carries this
                            // header's id and dialog id.
                            if (recognizeResult.isIs_final()) {
                                Logs.i(TAG, "asr text:$asr")
                                sendMsg(
                                    22,
                                    ChatBean(
                                        ChatBeanType.REQUEST,
                                        asr,
                                        id = instructionHeader.id,
                                        dialogId = instructionHeader.dialog_id
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
    }


    /**
     * Takes a Message from the platform pool and queues it on the handler's looper. The meaning of
     * each what code is left to the handler that receives it, and obj may be null.
     */
    fun sendMsg(what: Int, obj: Any? = null) {
        val msg = android.os.Message.obtain()
        msg.what = what
        msg.obj = obj
        mHandler.sendMessage(msg)
    }

    /**
     * A null message counts as empty text, so with append=false it clears content. Both flags are
     * overwritten on every call, not merged.
     */
    private fun updateMsgData(data: Message?, append: Boolean = false) {
        var tmp = data?.content ?: ""
        if (append) {
            content += tmp
        } else {
            content = tmp
        }
        ifSupportLike = data?.ifSupportLike() ?: false
        ifAbnormal = data?.ifAbnormal() ?: false
    }
    /**
     * TextUtils.equals returns true when both ids are null, or when the given id matches the
     * manager's current recognize event id.
     */
    private fun checkEventIdValid(requestTargetEventId: String?): Boolean {
        return TextUtils.equals(
            requestTargetEventId,
            SpeechRecognizerManager.instance.getMRecognizeEventId()
        )
    }
    /**
     * Binds the payload to the given payload class and posts it under msgNo. On a parse exception
     * it logs and sends nothing.
     */
    private fun <T : IInstructionPayload> sendPayload(msgNo: Int, clazz: Class<T>, root: JSONObject) {
        try {
            sendMsg(msgNo, JSON.parseObject(root.getString("payload"), clazz) )
        } catch (ex: Exception) {
            Logs.e(TAG, "vadFile IOException: ${ex.message}")
        }
    }
}
