/*
 * Builds speech recognition events and sends them as JSON through a shared IWebSocketHelper, which
 * must be set with setWebSocketManager first or every send throws IllegalArgumentException.
 * startAudioInput sends a Recognize event and, when the send succeeds, records that event's id and
 * dialog id. stopAudioInput and dropAudioInput stamp those ids onto stream-finished and
 * termination events. startTextInput sends an NLP query under the same event id. Every public
 * start, stop and drop call runs under the instance's monitor.
 */
package com.drabevan.module.voice.manager

import android.text.TextUtils
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.entity.EventHeader
import com.drabevan.module.voice.entity.command.SpeechRecognizer.NLP
import com.drabevan.module.voice.entity.command.SpeechRecognizer.Recognize
import com.drabevan.module.voice.entity.command.SpeechRecognizer.RecognizeStreamFinished
import com.drabevan.module.voice.entity.command.SpeechRecognizer.RecognizeTermination
import com.drabevan.module.voice.utils.EventEntityBuilder

class SpeechRecognizerManager private constructor() {


    val TAG = "SpeechRecognizerManager"
    /**
     * An empty string means there is no current recognize event, because both setEventId with null
     * and clearEventId leave it empty.
     */
    private var mRecognizeEventId = ""

    /**
     * Only a successful startAsrTtsNlp sets this, and nothing here clears it, so later stop and
     * drop events carry the last recorded dialog id.
     */
    private var mRecognizeDialogId = ""
    var iWebSocketHelper: IWebSocketHelper? = null
    /**
     * Collects the event ids passed to dropAudioInput, without duplicates. This class only ever
     * adds to the list.
     */
    val terminateIds: MutableList<String> = ArrayList()


    fun getMRecognizeEventId(): String {
        return mRecognizeEventId
    }

    fun getMRecognizeDialogId(): String {
        return mRecognizeDialogId
    }

    fun setEventId(eventId: String?) {
        mRecognizeEventId = eventId ?: ""
    }

    /**
     * A null id is ignored, and an id already present is skipped, so dropping twice under the same
     * event id leaves one entry.
     */
    fun setTerminateId(terminateId: String?) {
        terminateId?.let {
            if (!terminateIds.contains(it)) {
                terminateIds.add(it)
            }
        }
    }

    fun clearEventId() {
        mRecognizeEventId = ""
    }

    /**
     * This replaces only the event id; the dialog id keeps its previous value.
     */
    fun createNewEventId() {
        val uid = EventEntityBuilder.generateMessageId()
        mRecognizeEventId = uid
    }


    companion object : SingletonHolder<SpeechRecognizerManager>(::SpeechRecognizerManager)

    fun setWebSocketManager(webSocketHelper: IWebSocketHelper?) {
        iWebSocketHelper = webSocketHelper
    }

    /**
     * wait for recognize result stream.

     * @return true if everything goes well
     */
    fun stopAudioInput(streamTime: Int): Boolean {
        Logs.i(TAG, "--stopAudioInput--")
        return synchronized(this) {
            val event = EventEntityBuilder.createEvent(RecognizeStreamFinished().apply {
                // A streamTime of zero or less leaves recognize_stream_time at the default set by
                // RecognizeStreamFinished.
                if (streamTime > 0) {
                    recognize_stream_time = streamTime
                }
            })
            // The header must be an EventHeader, otherwise this cast throws ClassCastException.
            val header = event.header as EventHeader
            header.setId(mRecognizeEventId)
            header.setDialog_id(mRecognizeDialogId)
            if (iWebSocketHelper != null) {
                iWebSocketHelper!!.sendJsonData(event)
            } else {
                throw IllegalArgumentException("should setWebSocketManager first ")
            }
        }
    }

    private fun startAsrTtsNlp(wakeupWord: String?):Boolean {
        val recognize = Recognize()
        recognize.setRemove_end_punctuation(true)
        recognize.setAsr(Recognize.AsrBean().apply {
            format = Recognize.AsrBean.FormatBean().apply {
                codec = "PCM"
            }
        })
        if (!TextUtils.isEmpty(wakeupWord)) {
            recognize.setPre_asr(Recognize.PreAsrBean().apply {
                this.wakeup_word = wakeupWord
            })
        }
        val event = EventEntityBuilder.createEvent(recognize)
        val header = event.header as EventHeader?
        setEventId(header?.id)
        return if (iWebSocketHelper != null) {
            val result = iWebSocketHelper!!.sendJsonData(event)
            // On success the header is read again so that both the id and the dialog id come from
            // the sent event.
            if (result) {
                val eventHeader = event.header as EventHeader
                mRecognizeEventId = eventHeader.id
                mRecognizeDialogId = eventHeader.dialog_id
            }
            result
        } else {
            throw IllegalArgumentException("should setWebSocketManager first ")
        }
    }

    private fun startNLP(text: String?): Boolean {
        val nlp = NLP()
        nlp.query = text
        val event = EventEntityBuilder.createEvent(nlp)
        val eventHeader = event.header as EventHeader
        // The NLP event reuses the current recognize event id; its dialog id is not overridden
        // here.
        eventHeader.setId(mRecognizeEventId)
        return if (iWebSocketHelper != null) {
            iWebSocketHelper!!.sendJsonData(event);
        } else {
            throw IllegalArgumentException("should setWebSocketManager first ")
        }
    }


    @Synchronized
    fun startAudioInput(wakeupWord: String):Boolean {
        Logs.i(TAG, "--startAudioInput--$wakeupWord")
        return synchronized(this) {
            if(!startAsrTtsNlp(wakeupWord)){
                Logs.e(TAG,"startAsrTtsNlp error")
                return false
            }
            return true
        }
    }

    @Synchronized
    fun startTextInput(text: String):Boolean{
        Logs.i(TAG, "--startTextInput--$text")
        return synchronized(this) {
            if (!startNLP(text)) {
                Logs.e(TAG, "startNLP error")
                return false
            }
            return true
        }
    }


    fun dropAudioInput(): Boolean {
        Logs.i(TAG, "--dropAudioInput--");
        return synchronized(this) {
            val event = EventEntityBuilder.createEvent(RecognizeTermination())
            val header = event.header as EventHeader
            header.setId(mRecognizeEventId)
            header.setDialog_id(mRecognizeDialogId)
            // The id is recorded before the send, so it stays in terminateIds even when the send
            // returns false or the helper is missing.
            setTerminateId(mRecognizeEventId)
            if (iWebSocketHelper != null) {
                return iWebSocketHelper!!.sendJsonData(event)
            } else {
                throw IllegalArgumentException("should setWebSocketManager first ")
            }
        }
    }



}
