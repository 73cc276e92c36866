/*
 * Runs a bound background service that records speech after a wake command and streams it over a
 * WebSocket to a recognizer, then shows recognized text and answers in a shared speech view and
 * chat list. Local broadcasts reach NLPHandler, which starts, stops or replaces a wakeup, and the
 * VAD callbacks onVadStart and onVadEnd send the start and end events around each utterance.
 * onAsrData buffers audio in mAudioByteArray until uploading has started and streams it after
 * that. If the socket was not connected when speech began, onOpen sends the buffered audio later.
 * Text frames from the server go through InstructionCapability, which posts to SpeechHandler, and
 * every failure path ends in onProcessException.
 */
package com.drabevan.module.voice.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.annotation.UiThread
import androidx.lifecycle.LifecycleService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.startForegroundSafe
import com.drabevan.module.voice.R
import com.drabevan.module.voice.capability.InstructionCapability
import com.drabevan.module.voice.controller.FrameAnimController
import com.drabevan.module.voice.entity.command.SpeechSynthesizer
import com.drabevan.module.voice.entity.command.SpeechSystem
import com.drabevan.module.voice.listener.IVadCallback
import com.drabevan.module.voice.listener.IVoiceWsListener
import com.drabevan.module.voice.manager.AudioRecordManager
import com.drabevan.module.voice.manager.SpeechRecognizerManager
import com.drabevan.module.voice.manager.UrlManager
import com.drabevan.module.voice.manager.VoiceWSManager
import com.drabevan.module.voice.model.ChatReminderBean
import com.drabevan.module.voice.model.ChatRequestBean
import com.drabevan.module.voice.model.ChatResultBean
import com.drabevan.module.voice.receiver.NLPReceiver
import com.drabevan.module.voice.utils.ByteUtils
import com.drabevan.module.voice.utils.CountDownUtil
import com.drabevan.module.voice.view.ChatRecyclerView
import com.drabevan.module.voice.view.SpeechView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.jetbrains.anko.runOnUiThread

/**
 * Acts as the WebSocket listener and the VAD callback at the same time. The flags
 * isServerConnDelay, isStartUploadRecord and isWakeup, and the buffer mAudioByteArray, are read
 * and written both from callbacks and from tasks on mExecutorService, so the order of those tasks
 * decides what is sent.
 */
class VoiceService : LifecycleService(), IVadCallback, IVoiceWsListener {
    private val TAG = "VoiceService："

    companion object {
        /**
         * Sizes the worker pool: with 4 cores, maximumPoolSize is 5 threads, and the queue holds
         * THREAD_CAPACITY tasks before more threads are created.
         */
        private val CPU_CORES = Runtime.getRuntime().availableProcessors()
        private const val THREAD_CAPACITY = 10
        private var maximumPoolSize = CPU_CORES + 1
        const val HAS_IMPORTANT_REMINDER = "has_important_reminder"

        /**
         * Static view references that are assigned from outside this class and set to null in
         * onDestroy. Every UI update here goes through them null-safely, so nothing is drawn while
         * they are unset.
         */
        var mSpeechView: SpeechView? = null
        var mChatView: ChatRecyclerView? = null
    }

    /**
     * True when the socket was not connected at the last onVadStart; audio is then only buffered,
     * and onOpen decides how to send it. It starts true and is cleared only by sendStartRecordCmd
     * while the VAD is open.
     */
    private var isServerConnDelay: Boolean = true

    // mic录制的音频缓存大小，单位字节
    private val AUDIO_MAX_SIZE = 960 * 1024

    // mic录制1秒钟的音频数据字节长度
    private val AUDIO_1_SECOND_SIZE = 16384 * 2

    /**
     * Audio recorded before the start event succeeded or while the socket was down. It is emptied
     * by clearSpeechCache, after a successful flush, and by every reset path.
     */
    private var mAudioByteArray: ByteArray = ByteArray(0)

    /**
     * Appended with every chunk that sendMsg accepts; in this class it is only written, never
     * read.
     */
    private var mTestAsrTotalByteArray: ByteArray = ByteArray(0)

    /**
     * Owns the reconnect countdown subscription so that onDestroy can dispose of it through
     * clear().
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Count passed to CountDownUtil; when the countdown reaches zero, error 111 is raised.
     */
    private val RECONNECT_SOCKET_TIMEOUT_COUNT: Long = 10
    private var mReconnectSocketDisposable: Disposable? = null

    /**
     * Live chunks are sent only while this is true and the VAD is open. resetWakeupStatus and
     * onVadStart set it back to false.
     */
    private var isStartUploadRecord = false // 是否开始上传mic数据，当上报事件后值会变为true

    /**
     * cmdStartWakeup reads this to choose between stopping the recorder and starting a new wakeup.
     */
    var isWakeup: Boolean = false
        private set  // 是否是唤醒语音状态

    /**
     * Set by NLP message 51 and cleared by onWakeup; while it is true, ASR text is not shown and
     * onVadEnd drops the utterance.
     */
    var isStop = false  // 退出重置
        private set

    private var clearTextDisposable: Disposable? = null
    /**
     * Concatenation of all binary frames received from the socket; SpeechHandler message 19 only
     * checks its size.
     */
    private var mSpeakByteArray: ByteArray? = null

    /**
     * Both handlers use the no-argument Handler constructor, so they bind to the Looper of the
     * thread that first reads them. mInstructionCapability reads mSpeechHandler during
     * construction, and nlpReceiver reads nlpHandler in onCreate.
     */
    private val mSpeechHandler by lazy { SpeechHandler(this) }

    private val nlpHandler by lazy { NLPHandler(this) }

    /**
     * Receives server text in onMessage and reports its results back through mSpeechHandler.
     */
    private val mInstructionCapability = InstructionCapability(mSpeechHandler)

    /**
     * Registered with LocalBroadcastManager in onCreate for the three actions below, and
     * unregistered in onDestroy.
     */
    private val nlpReceiver by lazy { NLPReceiver(nlpHandler) }
    private val nlpFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction("lumi.intent.action.NLP_COMMAND")
            addAction("lumi.intent.action.START_VASSISTANT")
            addAction("lumi.intent.action.STOP_VASSISTANT")
        }
    }

    /**
     * mCurrentAsrText holds the latest recognized text. It is never cleared here, so it keeps its
     * value across utterances, and it decides both the chat insertion in message 22 and the drop
     * decision in onVadEnd.
     */
    private var mCurrentTtsText = ""
    private var mCurrentAsrText = ""


    /**
     * Core size 1, up to maximumPoolSize threads, a 1000 ms keep-alive and a bounded queue. When
     * both the queue and the pool are full, RejectedHandler blocks the submitting thread instead
     * of throwing.
     */
    private val mExecutorService: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(
            1,
            maximumPoolSize,
            1000,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(THREAD_CAPACITY), RejectedHandler()
        )
    }

    private val vBinder = VoiceBinder()
    /**
     * Local binder that gives clients the service instance itself.
     */
    inner class VoiceBinder : Binder() {
        fun getService() : VoiceService = this@VoiceService
    }

    /**
     * Dispatches the start/stop/text commands delivered by NLPReceiver; the weak reference lets
     * the service be collected while messages are still pending.
     */
    class NLPHandler(service: VoiceService) : Handler() {

        private val mReference: WeakReference<VoiceService> = WeakReference(service)

        override fun handleMessage(msg: Message) {
            // Messages that arrive after the service has been collected are ignored.
            val service = mReference.get() ?: return
            when (msg.what) {
                // start or stop the wakeup recording
                50 -> service.cmdStartWakeup()

                51 -> {
                    // 被动停止语音助手, 后续结果丢弃, UI复位
                    Logs.i(service.TAG, "被动停止语音助手, 后续结果丢弃, UI复位")
                    // Setting isStop before stopping means any ASR text and VAD end that arrive
                    // later are discarded rather than shown or sent.
                    service.isStop = true
                    service.forceStopWakeup()
                    service.updateSpeechStatus(20)
                }

                // send a text input to the recognizer
                48 -> {
                    // Payloads that are not a String are ignored without any effect.
                    if (msg.obj is String) {
                        val instance: SpeechRecognizerManager =
                            SpeechRecognizerManager.getInstance()
                        // A fresh event id is created before the recording is stopped and the text
                        // is sent, so the text request does not reuse the id of an earlier voice
                        // request.
                        instance.createNewEventId()
                        Logs.i(service.TAG, "Event Id：${instance.getMRecognizeEventId()}")
                        service.forceStopWakeup()
                        Logs.i(service.TAG, "发送引导语")
                        instance.startTextInput(msg.obj as String)
                    }
                }
            }
        }
    }

    /**
     * Applies results posted by InstructionCapability to the shared views: ASR text, question and
     * answer bubbles, reminders, server exceptions and playback checks.
     */
    class SpeechHandler(service: VoiceService) : Handler() {

        private val mReference: WeakReference<VoiceService> = WeakReference(service)
        override fun handleMessage(msg: Message) {
            val service = mReference.get() ?: return
            when (msg.what) {
                // recognized ASR text
                16 -> {
                    if (msg.obj != null) {
                        service.mCurrentAsrText = msg.obj as String
                        Logs.d(service.TAG, "handler SHOW_ASR_UI asrText = ${service.mCurrentAsrText}")

                        // The text is stored even when stopped, but it is drawn only when it is
                        // non-empty and not stopped.
                        if (service.mCurrentAsrText.isNotEmpty() && !service.isStop) {
                            mSpeechView?.mTvAsrOrTts?.setAsrText(service.mCurrentAsrText)
                        }
                    } else {
                        Logs.e(service.TAG, "handler接受数据为空")
                    }
                }
                // insert the question into the chat
                22 -> {
                    // Recording stops whether or not there is a question; an empty ASR result only
                    // skips the chat insertion.
                    service.forceStopWakeup()
                    if (service.mCurrentAsrText.isEmpty()) {
                        Logs.e(service.TAG, "未识别到ASR结果, 请求不插入聊天窗")
                        return
                    }
                    mChatView?.inset(ChatRequestBean(service.mCurrentAsrText))
                }
                // insert the answer into the chat
                18 -> {
                    // The DONE state is shown before the payload is checked, so an empty answer
                    // still resets the UI but leaves mCurrentTtsText unchanged.
                    service.updateSpeechStatus(20)
                    val speak = msg.obj as SpeechSynthesizer.Speak
                    if (speak.text.isNotEmpty()) {
                        service.mCurrentTtsText = speak.text
                        mChatView?.inset(ChatResultBean(service.mCurrentTtsText, 0, speak.dialog_id, speak.id))
                    }
                }
                // reminder result
                20 -> {
                    val mData = msg.obj
                    if (mData != null) {
                        val chatReminderBean = mData as ChatReminderBean
                        // A reminder produces two rows: a result bubble with its content, followed
                        // by the reminder bean itself.
                        mChatView?.inset(ChatResultBean(chatReminderBean.content, 0, null))
                        mChatView?.inset(chatReminderBean)
                    }
                }
                // exception sent by the server
                32 -> {
                    // The payload may be null; in every case the error is reported as code 110,
                    // which shows the network error UI.
                    val mException = msg.obj as SpeechSystem.SpeechException?
                    Logs.e(service.TAG, "SPEECH_EXCEPTION: ${mException?.message}")
                    service.onProcessException(110)
                }
                // start playing the received audio
                19 -> {
                    // A null buffer is only logged; an empty buffer raises error 104.
                    if (service.mSpeakByteArray == null) {
                        Logs.i(service.TAG, "mSpeakByteArray is null")
                    }
                    service.mSpeakByteArray?.let {
                        Logs.i(service.TAG, "播放云端传的音频字节数：${it.size}")
                        if (it.isEmpty()) {
                            service.onProcessException(104)
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks on queue.put until a slot frees up, so overflowing tasks are delayed rather than
     * lost. A shut-down or null executor drops the task, and an interrupt while waiting is logged.
     */
    class RejectedHandler : RejectedExecutionHandler {
        override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
            runCatching {
                if (executor == null || executor.isShutdown) {
                    return
                }
                if (runnable != null) {
                    executor.queue.put(runnable)
                }
            }.onFailure {
                Logs.e("VoiceService:RejectHandler:${it.message}")
            }
        }
    }

    /**
     * The URL is set in initBaseUrl before initVad calls startConnect, and the receiver is
     * registered before any command can arrive.
     */
    override fun onCreate() {
        super.onCreate()
        SpeechRecognizerManager.getInstance().setWebSocketManager(VoiceWSManager.getInstance())
        LocalBroadcastManager.getInstance(getApp()).registerReceiver(nlpReceiver, nlpFilter)
        mCompositeDisposable = CompositeDisposable()

        initBaseUrl()
        initVad()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs super.onBind to dispatch its lifecycle events; the returned
        // binder is always the same instance.
        super.onBind(intent)
        return vBinder
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val appContext = applicationContext
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationId = getString(R.string.app_name)
        val channel =
            NotificationChannel(notificationId, notificationId, NotificationManager.IMPORTANCE_NONE)
        notificationManager.createNotificationChannel(channel)

        val notification = Notification.Builder(appContext, notificationId).build()
        startForegroundSafe(this, 102, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
    }

    private fun initBaseUrl() {
        VoiceWSManager.getInstance().setSocketUrl(UrlManager.instance.getWebSocketUrl())
    }

    /**
     * Registers this service as the socket listener before connecting so that onOpen and onFailure
     * are received. It then binds the animation container, which is null if mSpeechView is unset,
     * and shows WAIT.
     */
    private fun initVad() {
        val instance: AudioRecordManager = AudioRecordManager.instance
        instance.init(this)
        VoiceWSManager.getInstance().setListener(this)
        VoiceWSManager.getInstance().startConnect()

        FrameAnimController.getInstance().setContainer(this, mSpeechView?.animContainer, null)
        updateSpeechStatus(17)
    }

    /**
     * Requires an available network and a free microphone; if either check fails, a toast is shown
     * and no state changes. Otherwise the old event id and buffer are cleared before recording
     * starts.
     */
    private fun onWakeup() {
        isNetworkAvailable().run {
            if (!this) {
                AppUtils.makeText(getApp(), getApp().getString(R.string.common_network_exception))
                return
            }
        }
        if (AudioRecordManager.instance.isOccupied()) {
            AppUtils.makeText(getApp(), getApp().getString(R.string.voice_microphone_occupied_toast))
            return
        }

        showWakeupTip()
        SpeechRecognizerManager.getInstance().clearEventId()
        isWakeup = true
        isStop = false
        clearSpeechCache()
        AudioRecordManager.instance.createDefaultAudio()
        AudioRecordManager.instance.startRecord()
    }

    /**
     * Clearing isStartUploadRecord makes any later onAsrData chunks go to the buffer instead of
     * the socket.
     */
    private fun resetWakeupStatus() {
        isWakeup = false
        isStartUploadRecord = false
    }

    private fun clearSpeechCache() {
        mAudioByteArray = ByteArray(0)
    }

    /**
     * Runs on the executor. If the start event is accepted while the connection was late and the
     * VAD has already closed, the whole buffer is sent as one frame, followed immediately by the
     * end event and a reset. If the VAD is still open, isServerConnDelay is cleared so that
     * onAsrData streams live and vadEndOperate sends the end event. If the start event is
     * rejected, error 101 is raised.
     */
    private fun sendStartRecordCmd() {
        Logs.i(TAG, "开始发送 asr音频，开始发送事件")
        when {
            SpeechRecognizerManager.getInstance().startAudioInput("") -> {
                isStartUploadRecord = true
                if (isServerConnDelay && !AudioRecordManager.instance.isVadOpen) {
                    if (mAudioByteArray.isNotEmpty()) {
                        mAudioByteArray.toByteString(0, mAudioByteArray.size).run {
                            VoiceWSManager.getInstance().sendMsg(this)
                        }
                        if (stopAudioInput()) {
                            Logs.e(TAG, "asr音频结束发送事件 发送成功")
                        } else {
                            Logs.e(TAG, "asr音频结束发送事件 发送失败")
                            onProcessException(103)
                        }
                        resetWakeupStatus()
                        clearSpeechCache()
                        return
                    }
                }

                if (AudioRecordManager.instance.isVadOpen) {
                    isServerConnDelay = false
                }
            }
            else -> {
                Logs.e(TAG, "asr音频开始发送事件 发送失败")
                onProcessException(101)
            }
        }
    }

    private fun showWakeupTip() {
        mSpeechView?.mTvAsrOrTts?.setAsrText(getApp().getString(R.string.voice_talk_guide_hint))
    }

    /**
     * Restarts a 10-step countdown that raises error 111 when it reaches zero; onOpen cancels it
     * through cancelReconnectSocketOperate.
     */
    private fun startReconnectSocketCountdown() {
        cancelReconnectSocketOperate()
        mReconnectSocketDisposable?.dispose()
        mReconnectSocketDisposable = CountDownUtil.startCountDown(
            RECONNECT_SOCKET_TIMEOUT_COUNT,
            {
                if (it == 0L) {
                    onProcessException(111)
                }
            },
            { }
        )
        mReconnectSocketDisposable?.let { mCompositeDisposable?.add(it) }

    }

    /**
     * Stops the recorder, clears both upload flags and drops any buffered audio.
     */
    fun forceStopWakeup() {
        AudioRecordManager.instance.stopRecord()
        resetWakeupStatus()

        clearSpeechCache()
    }

    /**
     * Acts as a toggle: during a wakeup it only stops the recorder and leaves isWakeup unchanged
     * here.
     */
    fun cmdStartWakeup() {
        if (isWakeup) {
            AudioRecordManager.instance.stopRecord()
        } else {
            onWakeup()
        }
    }

    /**
     * vadEndOperate passes the utterance size as outputType; the other callers use the default of
     * 0.
     */
    private fun stopAudioInput(outputType: Int = 0): Boolean {
        SpeechRecognizerManager.getInstance().stopAudioInput(outputType).run {
            return this
        }
    }

    // 17 wait, 18 wait to listen, 19 doing, 20 done
    @UiThread
    @Synchronized
    fun updateSpeechStatus(status: Int) {
        mSpeechView?.post {
            when (status) {
                17 -> FrameAnimController.getInstance().startAnim(FrameAnimController.AnimState.WAIT)
                18 -> FrameAnimController.getInstance().startAnim(FrameAnimController.AnimState.WAIT_TO_LISTEN)
                19 -> FrameAnimController.getInstance().startAnim(FrameAnimController.AnimState.DOING)
                20 -> {
                    mSpeechView?.mTvAsrOrTts?.clearText()
                    FrameAnimController.getInstance().startAnim(FrameAnimController.AnimState.DONE)
                }
            }
        }
    }

    /**
     * The flags are reset on the calling thread at once, and the end event is sent on the
     * executor. A dropped utterance only shows DONE. A late connection sends nothing here, because
     * sendStartRecordCmd sends the end event after the buffered audio.
     */
    private fun vadEndOperate(size: Int, isDrop: Boolean) {
        resetWakeupStatus()
        mExecutorService.execute {
            if (isDrop) {
                Logs.e("vadEnd：语音直接丢弃，不发送音频结束事件")
                updateSpeechStatus(20)
            } else if (!isServerConnDelay) {
                updateSpeechStatus(19)
                when {
                    stopAudioInput(size) -> Logs.i(TAG, "asr音频结束发送事件 发送成功")
                    else -> {
                        Logs.e(TAG, "asr音频结束发送事件 发送失败")
                        onProcessException(103)
                    }
                }
            } else {
                Logs.e("vadEnd：语音延迟发送")
            }
        }
    }

    fun cancelReconnectSocketOperate() {
        mReconnectSocketDisposable?.dispose()
    }

    /********************************* Ws Callback Section Start **********************************/
    override fun onMessage(text: String) {
        Logs.d(TAG, " onMessage $text")
        // InstructionCapability parses the text and posts its results to mSpeechHandler.
        mInstructionCapability.process(text)
    }

    override fun onMessage(bytes: ByteString) {
        // cache the ByteAudioData
        if (mSpeakByteArray?.isEmpty() != false) {
            mSpeakByteArray = bytes.toByteArray()
        } else {
            mSpeakByteArray = mSpeakByteArray?.let { ByteUtils.conbineBytes(it, bytes.toByteArray()) }
        }
    }

    override fun onClosing(code: Int, reason: String) {
    }

    override fun onClosed(code: Int, reason: String) {
    }

    /**
     * Drops any buffered audio, adds the HTTP code and message to the log when the response has a
     * message, and raises error 108 only if the close was not requested manually.
     */
    override fun onFailure(t: Throwable, response: Response?) {
        resetWakeupStatus()
        clearSpeechCache()
        val builder = StringBuilder().append("语音服务连接失败")
            .append(if (TextUtils.isEmpty(response?.message)) "" else ":${response?.code} ${response?.message}")
        Logs.e(TAG, builder.toString())
        if (!VoiceWSManager.getInstance().isManualClose) {
            onProcessException(108)
        }
    }

    /**
     * Cancels the reconnect countdown and acts only if the connection was late. If audio was
     * buffered, the start event is sent, and it flushes everything at once if the VAD has already
     * closed. If nothing was buffered but the VAD is still open, the normal streaming path is
     * used.
     */
    override fun onOpen(response: Response) {

        Logs.i(TAG, "服务器建立连接 isServerConnDelay: $isServerConnDelay, mAudioByteArray: $mAudioByteArray, isVadOpen: ${AudioRecordManager.instance.isVadOpen}")
        cancelReconnectSocketOperate()
        mExecutorService.execute {
            when {
                isServerConnDelay -> {
                    when {
                        mAudioByteArray.isNotEmpty() -> {
                            sendStartRecordCmd()
                            Logs.i(TAG, "服务器建立连接后，检查到有音频缓存，")
                        }
                        AudioRecordManager.instance.isVadOpen -> {
                            Logs.i(TAG, "没有音频缓存，此时链接重连的时间点在onVadStart和onVadEnd回调中间，应该按正常语音发送逻辑走")
                            sendStartRecordCmd()
                        }
                    }
                }
            }
        }
    }

    override fun onAsrData(byteString: ByteString?, bytesLength: Int) {
        // Empty or missing chunks are ignored before any work is queued.
        if (byteString == null || byteString.size == 0 || bytesLength == 0) {
            return
        }

        clearTextDisposable?.dispose()

        runCatching {
            mExecutorService.execute {
                var threadId: Long = Thread.currentThread().id
                var threadName = Thread.currentThread().name
                Logs.i(TAG, "create thread id:$threadId thread name:$threadName  onAsrData: $byteString, size: $bytesLength, isStartUploadRecord: $isStartUploadRecord, isVadOpen: ${AudioRecordManager.instance.isVadOpen}")
                when {
                    // While not connected, chunks on this branch are neither sent nor buffered.
                    isStartUploadRecord && AudioRecordManager.instance.isVadOpen -> {
                        if (VoiceWSManager.getInstance().isWsConnected()) {

                            if (mAudioByteArray.isNotEmpty()) {
                                val audioLen = mAudioByteArray.size
                                Logs.i(TAG, "缓存数据字节数：$audioLen")

                                // send at most the last second of the cached audio
                                mAudioByteArray.toByteString(if (audioLen <= AUDIO_1_SECOND_SIZE) 0 else audioLen - AUDIO_1_SECOND_SIZE, minOf(audioLen, AUDIO_1_SECOND_SIZE)).run {
                                    if (VoiceWSManager.getInstance().sendMsg(this)) {
                                        mTestAsrTotalByteArray = ByteUtils.conbineBytes(mTestAsrTotalByteArray, this.toByteArray())
                                        clearSpeechCache()
                                    }
                                }
                            }

                            // The current chunk is sent after the flushed buffer so the server
                            // receives the audio in recording order.
                            VoiceWSManager.getInstance().sendMsg(byteString).run {
                                when {
                                    this -> {
                                        mTestAsrTotalByteArray = ByteUtils.conbineBytes(mTestAsrTotalByteArray, byteString.toByteArray())
                                        Logs.i(TAG, "发送给云端音频数据：" + System.currentTimeMillis() + "，byteString = " + byteString.size)
                                    }
                                    else -> Logs.e(TAG, "asr音频发送失败")
                                }
                            }
                        }
                    }
                    else -> {
                        Logs.e(TAG, "还未跟云端发开始发送asr指令，先缓存唤醒后语音")
                        // Before uploading starts, chunks are appended to the buffer, which
                        // conbineBytesWithLimit holds to AUDIO_MAX_SIZE.
                        mAudioByteArray = ByteUtils.conbineBytesWithLimit(mAudioByteArray, byteString.toByteArray(), AUDIO_MAX_SIZE)
                    }
                }
            }
        }.onFailure { Logs.e(TAG, it.toString()) }
    }

    /********************************* Vad Callback Section Start *********************************/
    override fun onVadStart() {
        // Each utterance gets a new event id, and live sending stays off until sendStartRecordCmd
        // succeeds.
        isStartUploadRecord = false
        SpeechRecognizerManager.getInstance().createNewEventId()
        updateSpeechStatus(18)

        // The connection state at this moment decides whether the utterance is streamed live or
        // buffered for onOpen.
        isServerConnDelay = !VoiceWSManager.getInstance().isWsConnected()
        Logs.i(TAG, "当前是否与云端链接：" + !isServerConnDelay)

        mExecutorService.execute {
            if (!isServerConnDelay) {
                sendStartRecordCmd()
            } else {
                Logs.e(TAG, "onVadStart时未跟云端进行链接, 语音延迟发送")
                // Starts a reconnect along with the countdown that raises error 111 if onOpen does
                // not arrive in time.
                VoiceWSManager.getInstance().startConnect()
                startReconnectSocketCountdown()
            }
        }
    }

    override fun onVadEnd(flag: Int, size: Int) {
        // An utterance is dropped when no ASR text has been recognized or when a stop was
        // requested; the flag argument is not used.
        val isEmpty: Boolean = (mCurrentAsrText.isEmpty() || mCurrentAsrText.isBlank())
        // 退出重置时丢弃语音
        if (isStop) {
            vadEndOperate(size, true)
        } else {
            vadEndOperate(size, isEmpty)
        }

        runOnUiThread {
            mSpeechView?.mTvTips?.text = "未检测到声音"
        }

    }

    override fun onVolumeChanged(volume: Int) {
        runOnUiThread {
            // The tip changes only when the volume is strictly above the recorder's normalVolume
            // threshold.
            mSpeechView?.mTvTips?.text =
                if (volume > AudioRecordManager.instance.normalVolume) "检测到声音" else "未检测到声音"
        }
    }

    /********************************* Vad Callback Section End ***********************************/

    /********************************* Error Code Section Start ***********************************/
    @SuppressLint("AutoDispose")
    fun onProcessException(code: Int) {
        // The event id is cleared and recording is stopped for every code, including unknown ones,
        // because the else branch returns only after these calls.
        SpeechRecognizerManager.getInstance().clearEventId()
        forceStopWakeup()

        val errMsg = when (code) {
            101 -> "发送语音上传开始指令失败"
            102 -> "发送音频数据失败"
            103 -> "发送语音上传结束指令失败"
            104 -> "未接受到tts播报数据，请检查网络设置"
            105 -> "TTS播放器异常"
            108 -> "云端链接断开"
            109 -> "获取token异常"
            110 -> "云端下发异常"
            111 -> "重连socket超时"
            112 -> "面板离线或网络断开"
            else -> return
        }
        Logs.e(TAG, "errorCode：$code:$errMsg")
        // Codes 108, 110 and 111 show the network error toast and text, and the text is cleared
        // after 1000 ms. The other known codes are only logged.
        if ((code == 108) or (code == 110) or (code == 111)) {

            runOnUiThread {
                updateSpeechStatus(20)

                AppUtils.makeText(getApp(), getApp().getString(R.string.common_network_exception))

                mSpeechView?.mTvAsrOrTts?.setAsrText(getApp().getString(R.string.common_network_exception))
                mSpeechView?.mTvAsrOrTts?.postDelayed({ mSpeechView?.mTvAsrOrTts?.clearText() }, 1000)
            }
        }
        if (code == 101) {
            Logs.e(TAG, "直接丢弃asr")
        }

    }

    /**
     * Reconnects are only logged; reconnect timing is handled by startReconnectSocketCountdown.
     */
    override fun onReconnect() {
        Logs.e(TAG, "服务器重连操作")
    }

    override fun onDestroy() {
        // Pending messages are removed first so that no handler touches the views or the socket
        // while teardown is running.
        mSpeechHandler.removeCallbacksAndMessages(null)
        nlpHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(getApp()).unregisterReceiver(nlpReceiver)

        VoiceWSManager.getInstance().stopConnect()
        AudioRecordManager.instance.release()
        FrameAnimController.getInstance().releaseFrameAnim()
        SpeechRecognizerManager.getInstance().clearEventId()

        // clear() disposes of the reconnect countdown, and the static views are released so this
        // service no longer holds them.
        mCompositeDisposable?.clear()
        mSpeechView = null
        mChatView = null

        Logs.i(TAG, "onDestroy")
        super.onDestroy()
    }
}
