/*
 * Runs a bound, lifecycle-aware voice service that records speech with voice activity detection,
 * streams the audio over a WebSocket for recognition, and routes the resulting text and
 * instruction messages to the chat and instruction layers. Audio chunks come in through onAsrData
 * and are either buffered in mAudioByteArray or sent, depending on isStartUploadRecord, the VAD
 * state and the socket state. When the socket is down at onVadStart, the speech is buffered and a
 * reconnect countdown starts; onOpen later decides whether to flush that buffer, resend cached
 * text or announce a fresh connection. Nearly all send work runs on one small thread pool. Results
 * come back as Message codes on SpeechCopilotHandler, and wake and terminate requests come from a
 * local broadcast through NLPHandler.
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
import androidx.lifecycle.LifecycleService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.startForegroundSafe
import com.drabevan.module.voice.R
import com.drabevan.module.voice.capability.InstructionCopilotCapability
import com.drabevan.module.voice.controller.MessageController
import com.drabevan.module.voice.entity.command.SpeechSynthesizer
import com.drabevan.module.voice.entity.command.SpeechSystem
import com.drabevan.module.voice.listener.IMessageInterceptor
import com.drabevan.module.voice.listener.IVadCallback
import com.drabevan.module.voice.listener.IVoiceWsListener
import com.drabevan.module.voice.listener.SmoothMessageInterceptor
import com.drabevan.module.voice.manager.AudioRecordCopilotManager
import com.drabevan.module.voice.manager.SpeechRecognizerManager
import com.drabevan.module.voice.manager.VoiceCopilotWSManager
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.receiver.NLPReceiver
import com.drabevan.module.voice.utils.ByteUtils
import com.drabevan.module.voice.utils.CountDownUtil
import com.drabevan.module.voice.utils.VibratorUtils2
import com.drabevan.module.voice.view.SpeechWaveView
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
 * Acts as the VAD callback, the WebSocket listener and the interceptor target for one shared
 * socket manager. Its flags are written from the main thread and from pool threads without any
 * locking.
 */
class VoiceCopilotService : LifecycleService(), IVadCallback, IVoiceWsListener, IMessageInterceptor {

    private val TAG = "VoiceCopilotService："

    /**
     * Set from the stop event; while true, onVadEnd drops the utterance instead of finishing it.
     * Only onWakeup clears it again.
     */
    var isDrop = false
        private set

    //云端是否未连接，未连接时语音延迟发送
    private var isServerConnDelay = true//首次进来先把服务连接置为断开状态

    //是否发送语音
    private var isStartUploadRecord = false
    /**
     * 1024 * 960 * 2 = 1,966,080 bytes is the most pre-upload audio kept; older bytes beyond this
     * cap are handled by conbineBytesWithLimit.
     */
    private val AUDIO_MAX_SIZE: Int = 1024 * 960 * 2//vad录制音频缓存上限
    /**
     * Only the last 32768 bytes of the buffer are flushed when live streaming begins.
     */
    private val AUDIO_1_SECOND_SIZE: Int = 32768//1S音频大小
    /**
     * Holds audio captured before the start-upload command succeeds. It is emptied after a flush,
     * on failure, on forced stop and at each wake.
     */
    private var mAudioByteArray = ByteArray(0)

    private var mReconnectSocketDisposable: Disposable? = null//等待socket重连超时
    /**
     * Passed as the starting count to CountDownUtil; reaching 0 reports error 111 unless onOpen
     * cancels it first.
     */
    private val RECONNECT_SOCKET_TIMEOUT_COUNT: Long = 10//socket连接超时

    private fun clearSpeechCache() {
        mAudioByteArray = ByteArray(0)
    }

    /**
     * Lazy, but still created during construction because mInstructionCapability is initialised
     * with it. The no-argument Handler takes the looper of the thread that builds the service.
     */
    private val mSpeechHandler by lazy { SpeechCopilotHandler(this) }

    /**
     * 创建通知渠道，并以前台服务方式运行
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val systemService =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name: String = getString(R.string.app_name)
        systemService.createNotificationChannel(NotificationChannel(name, name, NotificationManager.IMPORTANCE_NONE))
        val notification: Notification =
            Notification.Builder(applicationContext, name)
                .build()
        startForegroundSafe(this, 102, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
    }

    /**
     * Used when an utterance is dropped, so no end-of-audio event is sent for it.
     */
    private fun dropAudioInput() = SpeechRecognizerManager.instance.dropAudioInput()

    /**
     * Receives smoothed instruction text from onSmoothed and is cleared by NLP message 65.
     */
    private val mInstructionCapability = InstructionCopilotCapability(mSpeechHandler)
    /**
     * Holds the last non-empty text from handler message 18; empty text leaves the previous value
     * in place.
     */
    private var mCurrentTtsText = ""
    private var smoothMessageInterceptor: SmoothMessageInterceptor? = null

    private fun initMessageInterceptor() {
        // Text frames that arrive before onCreate reaches this point are lost, because onMessage
        // uses a safe call on a null interceptor.
        smoothMessageInterceptor = SmoothMessageInterceptor(this)
    }

    /**
     * 处理平滑后的指令消息
     */
    override fun onSmoothed(message: String) {
        // Called back by SmoothMessageInterceptor after it has processed raw socket text from
        // onMessage.
        mInstructionCapability.process(message)
    }

    /**
     * Binary frames from the server are ignored; only text frames feed the interceptor.
     */
    override fun onMessage(bytes: ByteString) {
    }

    override fun onMessage(text: String) {
        smoothMessageInterceptor?.intercept(text)
    }

    /**
     * These members are process-wide: the wave view and the live recognition text are shared with
     * anything that sets or reads them, not held per service instance.
     */
    companion object {
        const val ON_WS_OPEN = "on_ws_open"
        private const val THREAD_CAPACITY = 10
        private var CPU_CORES = Runtime.getRuntime().availableProcessors()
        /**
         * For example, 8 cores give a pool that can grow to 9 threads.
         */
        var maximumPoolSize = CPU_CORES + 1
        var mSpeechView: SpeechWaveView? = null
        var mCurrentAsrText = ""
    }

    //处理音频发送等后台任务
    private val mExecutorService by lazy {
        // One core thread plus extra threads up to maximumPoolSize, each extra thread idling for
        // 1000 ms before it exits. Tasks queue in a bounded queue of 10 and overflow goes to
        // RejectedHandler.
        ThreadPoolExecutor(
            1,
            maximumPoolSize,
            1000,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(THREAD_CAPACITY), RejectedHandler()
        )
    }

    /**
     * Lets a bound client call cmdStartWakeup, forceStopWakeup and the other public methods
     * directly on this instance.
     */
    inner class VoiceCopilotBinder : Binder() {
        fun getService(): VoiceCopilotService {
            return this@VoiceCopilotService
        }
    }

    private val vBinder = VoiceCopilotBinder()

    /**
     * Instead of discarding an overflow task, it blocks the submitting thread until the queue has
     * room. This can hold up the main thread when callbacks arrive faster than the pool drains.
     */
    class RejectedHandler : RejectedExecutionHandler {
        override fun rejectedExecution(rb: Runnable?, tpe: ThreadPoolExecutor?) {
            runCatching {
                // Tasks rejected after shutdown are silently dropped. An interruption while
                // waiting on put is caught and only logged.
                if (null != tpe && !tpe.isShutdown) {
                    if (null != rb) {
                        tpe.queue.put(rb)
                    }
                }
            }.onFailure {
                Logs.e("VoiceService:RejectHandler:" + it.message)
            }

        }

    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs super.onBind so that its lifecycle dispatch runs before the
        // binder is returned.
        super.onBind(intent)
        return vBinder
    }

    override fun onCreate() {
        super.onCreate()
        Logs.e(TAG, "VoiceCopilotService：onCreate")
        // The socket manager must be attached before initVad calls startConnect.
        SpeechRecognizerManager.instance.setWebSocketManager(VoiceCopilotWSManager.instance)

        // Registers with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // the NLP receiver.
        LocalBroadcastManager.getInstance(app).registerReceiver(
            nlpReceiver, nlpFilter
        )

        /**
         * 注册订阅事件
         */
        initObserver()
        // Must exist before any reconnect countdown is started, otherwise that countdown would not
        // be tracked and cleared in onDestroy.
        mCompositeDisposable = CompositeDisposable()//将观察者加入到mCompositeDisposable中

        initVad()

        // Runs after the connection has started, so early text frames can arrive while the
        // interceptor is still null.
        initMessageInterceptor()
    }

    /**
     * NLP
     */
    private val nlpHandler: NLPHandler by lazy { NLPHandler(this) }
    private val nlpReceiver: NLPReceiver by lazy {
        // Lazy, and first built in onCreate when it is registered; it forwards broadcast events to
        // nlpHandler.
        NLPReceiver(nlpHandler)
    }
    private val nlpFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction("lumi.intent.action.START_VASSISTANT")
            addAction("lumi.intent.action.ACTION_TERMINATE_MESSAGE") //NLP定义的通知
        }
    }

    /**
     * 聊天消息订阅
     */
    private var clearTextDisposable: Disposable? = null

    /**
     * 订阅事件集合管理
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Pending handler messages are removed first, so no queued result reaches the service after
     * teardown.
     */
    override fun onDestroy() {
        mSpeechHandler.removeCallbacksAndMessages(null)
        nlpHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(app).unregisterReceiver(nlpReceiver)

        VoiceCopilotWSManager.instance.stopConnect()
        AudioRecordCopilotManager.instance.release()

        SpeechRecognizerManager.instance.clearEventId()
        Logs.e(TAG, "VoiceCopilotService：onDestroy")

        // Clearing the composite disposes any reconnect countdown still running.
        mCompositeDisposable?.clear()
        super.onDestroy()
    }


    /**
     * Called from onOpen; once the socket is open, a pending timeout can no longer report error
     * 111.
     */
    fun cancelReconnectSocketOperate() {
        mReconnectSocketDisposable?.dispose()
    }

    /**
     * 重连socket, 超时检测
     */
    private fun startReconnectSocketCountdown() {
        cancelReconnectSocketOperate()
        mReconnectSocketDisposable?.dispose()
        // When the count callback reaches 0 the reconnect is treated as failed, and
        // onProcessException(111) stops recording and clears the buffer.
        mReconnectSocketDisposable = CountDownUtil.startCountDown(RECONNECT_SOCKET_TIMEOUT_COUNT,
            {
                if (it == 0L) {
                    //重连socket超时
                    onProcessException(111)
                }
            },
            {

            })

        if (null != mReconnectSocketDisposable) {
            mCompositeDisposable?.add(mReconnectSocketDisposable as Disposable)
        }
    }

    /**
     * 订阅事件
     */
    private fun initObserver() {
        //停止语音助手
        LiveEventBus.get("lumi.intent.action.STOP_VASSISTANT", Boolean::class.java).observe(this) {
            // The event value is stored before stopping, so a true value also makes the next
            // onVadEnd drop its audio.
            isDrop = it
            forceStopWakeup()
        }
        //asr语言变更后重连
        LiveEventBus.get<Any>("event_change_asr_language").observe(this) {
            // Stopping before starting forces a new session, so the changed recognition language
            // takes effect.
            VoiceCopilotWSManager.instance.stopConnect()
            VoiceCopilotWSManager.instance.startConnect()

        }
    }

    private fun initVad() {
        //初始化语音录制，采用vad
        AudioRecordCopilotManager.instance.init(this)
        //启动服务器连接
        VoiceCopilotWSManager.instance.setListener(this)
        VoiceCopilotWSManager.instance.startConnect()
    }

    /**
     * Any failure stops uploading and drops the buffered audio. Error 108 and the close event are
     * posted only when the close was not requested through the manager.
     */
    override fun onFailure(t: Throwable, response: Response?) {
        resetWakeupStatus()
        clearSpeechCache()
        Logs.e(
            TAG,
            "语音服务连接失败${if (TextUtils.isEmpty(response?.message)) "" else ":${response?.code} ${response?.message}"}"
        )
        if (!VoiceCopilotWSManager.instance.isManualClose) {
            onProcessException(108)
            //通知连接已关闭
            LiveEventBus.get<Any>("event_ws_close").post("")
        }
    }

    override fun onClosing(code: Int, reason: String) {
    }

    override fun onClosed(code: Int, reason: String) {
    }

    // The copilot page shows no volume, as VoiceService's tips do.
    override fun onVolumeChanged(vol: Int) {
    }

    override fun onReconnect() {
        Logs.e(TAG, "服务器重连操作")
    }

    /**
     * Does nothing unless isServerConnDelay is true, which holds from creation or after a VAD
     * started while the socket was down. The checks run in order: buffered audio means a delayed
     * utterance, so start the upload; an open VAD with no buffer means the connection came up
     * mid-utterance; cached text is resent next; otherwise a plain first connection is announced
     * with ON_WS_OPEN.
     */
    override fun onOpen(response: Response) {
        Logs.i(TAG, "服务器建立连接${" isServerConnDelay: $isServerConnDelay, mAudioByteArray: $mAudioByteArray, isVadOpen: ${AudioRecordCopilotManager.instance.isVadOpen}"}")
        cancelReconnectSocketOperate()

        mExecutorService.execute {
            if (isServerConnDelay) {
                if (mAudioByteArray.isNotEmpty()) {
                    //服务端延迟连接成功后，有录制的音频缓存，需要发送录音事件
                    sendStartRecordCmd()
                    Logs.i(TAG, "服务器建立连接后，检查到有音频缓存，")
                } else {
                    if (AudioRecordCopilotManager.instance.isVadOpen) {
                        Logs.i(
                            TAG, "没有音频缓存，此时链接重连的时间点在onVadStart和onVadEnd回调中间，" +
                                    "应该按正常语音发送逻辑走"
                        )
                        sendStartRecordCmd()
                    } else {
                        if (VoiceCopilotWSManager.instance.hasCacheMsg()) {
                            Logs.i(TAG, "有文本消息缓存，重连后需要发送")
                            //发送文本缓存
                            VoiceCopilotWSManager.instance.sendCacheMsg()
                        } else {
                            Logs.i(TAG, "正常连接，需要发送initRequest请求")
                            LiveEventBus.get<Any>(ON_WS_OPEN).post("")
                        }
                    }
                }
            }
        }

    }

    /**
     * 处理音频事件发送逻辑
     */
    private fun sendStartRecordCmd() {
        Logs.i(TAG, "开始发送 asr音频，开始发送事件")
        if (SpeechRecognizerManager.instance.startAudioInput("")) {
            isStartUploadRecord = true
            //延迟连接且vad已关闭时，发送缓存音频及结束事件
            if (isServerConnDelay && !AudioRecordCopilotManager.instance.isVadOpen) {
                if (mAudioByteArray.isNotEmpty()) {
                    VoiceCopilotWSManager.instance.sendMsg(
                        mAudioByteArray.toByteString(
                            0,
                            mAudioByteArray.size
                        )
                    )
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
            if (AudioRecordCopilotManager.instance.isVadOpen) {
                // When the connection was delayed and the VAD is already closed with an empty
                // buffer, this is skipped and isServerConnDelay stays true. vadEndOperate then
                // sends no end event for that utterance.
                isServerConnDelay = false
            }

        } else {
            Logs.e(TAG, "asr音频开始发送事件 发送失败")
            onProcessException(101)
        }
    }

    private var mTestAsrTotalByteArray = ByteArray(0)

    /**
     * Chunks are processed in order on the pool. Before upload starts, each chunk is appended to
     * the capped buffer. While uploading with the VAD open and the socket connected, the buffer
     * tail is sent first and then the chunk. While uploading with the socket down, the chunk is
     * neither sent nor kept.
     */
    override fun onAsrData(audioData: ByteString?, dataLen: Int) {
        if (audioData == null || audioData.size == 0 || dataLen == 0) {
            return
        }

        clearTextDisposable?.dispose()
        runCatching {
            mExecutorService.execute {
                if (isStartUploadRecord && AudioRecordCopilotManager.instance.isVadOpen) {
                    if (VoiceCopilotWSManager.instance.isWsConnected()) {
                        //先发送最近1S的缓存音频
                        if (mAudioByteArray.isNotEmpty()) {
                            val cacheAudioDataSize = mAudioByteArray.size
                            Logs.i(TAG, "缓存数据字节数：$cacheAudioDataSize")
                            var cacheMsg: ByteString? = null
                            // For example, a 50,000-byte buffer sends bytes 17,232 to 49,999,
                            // which is the last 32,768 bytes; a buffer of 20,000 bytes is sent
                            // whole.
                            if (cacheAudioDataSize > AUDIO_1_SECOND_SIZE) {
                                cacheMsg = mAudioByteArray.toByteString(cacheAudioDataSize - AUDIO_1_SECOND_SIZE, AUDIO_1_SECOND_SIZE)
                            } else {
                                cacheMsg = mAudioByteArray.toByteString(0, cacheAudioDataSize)
                            }
                            if (VoiceCopilotWSManager.instance.sendMsg(cacheMsg)) {
                                mTestAsrTotalByteArray = ByteUtils.conbineBytes(mTestAsrTotalByteArray, cacheMsg.toByteArray())
                                // The buffer is cleared only after a successful send, so a failed
                                // flush is retried before the next chunk.
                                clearSpeechCache()
                            }

                        }
                        if (VoiceCopilotWSManager.instance.sendMsg(audioData)) {
                            // Each chunk that is sent successfully is also appended to
                            // mTestAsrTotalByteArray.
                            mTestAsrTotalByteArray = ByteUtils.conbineBytes(mTestAsrTotalByteArray, audioData.toByteArray())
                        } else {
                            Logs.e(TAG, "asr音频发送失败")
                        }
                    }
                } else {
                    Logs.e(TAG, "还未跟云端发开始发送asr指令，先缓存唤醒后语音")
                    mAudioByteArray = ByteUtils.conbineBytesWithLimit(mAudioByteArray, audioData.toByteArray(), AUDIO_MAX_SIZE)
                }
            }
        }.onFailure {
            Logs.e(TAG, it.toString())
        }
    }

    /**
     * Wake is refused with a toast when there is no network or the microphone is in use. In that
     * case isDrop and the buffer stay unchanged and recording does not start.
     */
    private fun onWakeup() {
        if (!isNetworkAvailable(this)) {
            AppUtils.makeText(app, app.getString(R.string.common_network_exception))
            return
        }

        //麦克风被占用判断
        if (AudioRecordCopilotManager.instance.isOccupied()) {
            AppUtils.makeText(app, app.getString(R.string.voice_microphone_occupied_toast))
            return
        }

        // The old event id, the drop flag and the buffer are reset before recording, so that
        // nothing from the previous utterance leaks into this one.
        SpeechRecognizerManager.instance.clearEventId()
        isDrop = false
        clearSpeechCache()
        //开始录制语音
        AudioRecordCopilotManager.instance.createDefaultAudio()
        AudioRecordCopilotManager.instance.startRecord()
    }

    /**
     * Each speech segment gets a new event id, and the live text is cleared. Whether the socket is
     * connected at this moment decides between streaming now and buffering until onOpen, with the
     * 10-count timeout guarding the wait.
     */
    override fun onVadStart() {
        isStartUploadRecord = false
        SpeechRecognizerManager.instance.createNewEventId()

        mCurrentAsrText = ""
        //云端未连接时，语音延迟发送
        isServerConnDelay = !VoiceCopilotWSManager.instance.isWsConnected()
        Logs.i(TAG,"当前是否与云端链接：${!isServerConnDelay}")
        mExecutorService.execute {
            //云端已连接，马上开始发送asr音频
            //否则开始连接云端，等待onOpen回调时检查缓存
            if (!isServerConnDelay) {
                sendStartRecordCmd()
            } else {
                Logs.e(TAG, "onVadStart时未跟云端进行链接, 语音延迟发送")
                VoiceCopilotWSManager.instance.startConnect()
                startReconnectSocketCountdown()
            }
        }
    }


    /**
     * 唤醒、vad回调处理
     */
    override fun onVadEnd(sampleRage: Int, vadPossibility: Int) {
        val isEmptyVadText = mCurrentAsrText.isEmpty() || mCurrentAsrText.isBlank()
        Logs.i(TAG, "vadEnd：语音识别结束，识别到的文字 = $mCurrentAsrText")
        if (isDrop) {
            vadEndOperate(vadPossibility, true)
        } else {
            vadEndOperate(vadPossibility, isEmptyVadText)
            if (isEmptyVadText) {
                //提示文字
                MainLooperHelper.instance.runOnMainThread {
                    AppUtils.makeText(app, app.getString(R.string.common_no_text_recognition))
                }
            }
        }
    }

    /**
     * Upload stops at once on the calling thread, while the drop or end event is queued behind any
     * audio tasks already on the pool. While the connection is still delayed, the end is left to
     * sendStartRecordCmd when onOpen arrives.
     */
    private fun vadEndOperate(vadPossibility: Int, enableDrop: Boolean) {
        resetWakeupStatus()

        mExecutorService.execute {
            if (enableDrop) {
                Logs.e("vadEnd：语音直接丢弃，不发送音频结束事件")
                dropAudioInput()
            } else {
                if (isServerConnDelay) {
                    Logs.e("vadEnd：语音延迟发送")
                } else {
                    if (stopAudioInput(vadPossibility)) {
                        Logs.i(TAG, "asr音频结束发送事件 发送成功")
                    } else {
                        Logs.e(TAG, "asr音频结束发送事件 发送失败")
                        onProcessException(103)
                    }
                }
            }
        }

    }

    /**
     * The default of 0 is used on the delayed-flush path, where no VAD probability is available.
     */
    private fun stopAudioInput(vadPossibility: Int = 0): Boolean {
        return SpeechRecognizerManager.instance.stopAudioInput(vadPossibility)
    }

    @SuppressLint("AutoDispose")
    fun onProcessException(errorCode: Int) {
        SpeechRecognizerManager.instance.clearEventId()
        forceStopWakeup()
        Logs.e(TAG, "errorCode：${errorCode}:${
            when (errorCode) {
                101 -> "发送语音上传开始指令失败"
                102 -> "发送音频数据失败"
                103 -> "发送语音上传结束指令失败"
                108 -> "云端链接断开"
                109 -> "获取token异常"
                110 -> "云端下发异常"
                111 -> "重连socket超时"
                else -> return
            }
        }")
        when (errorCode) {
            108, 110, 111 -> {
                runOnUiThread {
                }
            }
        }

        when (errorCode) {
            101 -> {
                Logs.e(TAG, "直接丢弃asr")
            }
        }
    }

    /**
     * Public so bound clients and the stop event can end a session. It stops recording, stops
     * upload and empties the buffer.
     */
    fun forceStopWakeup() {
        AudioRecordCopilotManager.instance.stopRecord()
        resetWakeupStatus()
        clearSpeechCache()
    }

    /**
     * Only clears the upload flag; the buffer and the event id are left as they are.
     */
    private fun resetWakeupStatus() {
        //停止发送音频
        isStartUploadRecord = false
    }

    /**
     * 唤醒指令
     */
    fun cmdStartWakeup() {
        onWakeup()
    }


    /**
     * Holds the service only weakly, so pending messages do not keep a destroyed service alive;
     * once it is collected, messages are ignored.
     */
    class NLPHandler(service: VoiceCopilotService) : Handler() {
        private val mReference: WeakReference<VoiceCopilotService> = WeakReference(service)
        override fun handleMessage(msg: Message) {
            val service = mReference.get()
            service?.let {
                val what = msg.what
                when (what) {
                    50 -> {
                        it.cmdStartWakeup()
                    }
                    65 -> {
                        // Message 65 empties both the instruction state and the smoothing buffer,
                        // so no partial instruction survives.
                        it.mInstructionCapability.clear()
                        it.smoothMessageInterceptor?.clear()
                    }
                }
            }
        }
    }

    /**
     * 处理语音识别及合成相关消息
     */
    class SpeechCopilotHandler(service: VoiceCopilotService) : Handler() {

        private val mReference: WeakReference<VoiceCopilotService> = WeakReference(service)

        override fun handleMessage(msg: Message) {
            val service = mReference.get()
            service?.let {
                when (msg.what) {
                    18 -> {
                        val speak = msg.obj as SpeechSynthesizer.Speak
                        if (speak.text.isNotEmpty()) {
                            it.mCurrentTtsText = speak.text
                        }
                    }

                    32 -> {
                        val exception = msg.obj as SpeechSystem.SpeechException?
                        Logs.e(it.TAG, "SPEECH_EXCEPTION: ${exception?.message}")
                        it.onProcessException(110)
                    }

                    // Recording is stopped and the completion event is posted before the payload
                    // is inspected, so a null or empty result still ends the session.
                    22 -> {
                        it.forceStopWakeup()
                        mSpeechView?.hide()
                        LiveEventBus.get<Any>("event_asr_complete").post("")

                        val chat = msg.obj
                        if (chat != null) {
                            val chatBean = chat as ChatBean
                            if (chatBean.text.isEmpty()) {
                                Logs.e(it.TAG, "未识别到ASR结果, 请求不插入聊天窗")
                                // This return leaves handleMessage entirely, so an empty result
                                // never reaches MessageController.
                                return
                            }
                            Logs.i(it.TAG, "识别到ASR结果, 并插入聊天窗： ${chatBean.text}")
                            MessageController.getInstance().obtainMessage(chatBean)
                        }
                    }

                    16 -> {
                        //asr识别中
                        if (msg.obj != null) {
                            val obj = msg.obj as String
                            // Written to the shared companion field, which onVadEnd then reads to
                            // decide whether any text was recognised.
                            mCurrentAsrText = obj//赋值文字，在vad关闭时要用
                            mSpeechView?.mTvAsrOrTts?.setAsrText(mCurrentAsrText)
                        } else {
                            Logs.e(it.TAG, "handler接受数据为空")
                        }
                    }

                    56, 57 -> {
                        //插入聊天记录
                        val chatBean = msg.obj as? ChatBean
                        if (chatBean != null) {
                            MessageController.getInstance().obtainMessage(chatBean)
                        }
                    }

                    64 -> {
                        val chatBean = msg.obj as? ChatBean
                        if (chatBean != null) {
                            // Message 64 refreshes an existing chat entry and vibrates; message 52
                            // below refreshes without vibrating.
                            MessageController.getInstance().refreshMsg(chatBean)
                            VibratorUtils2.vibrateDefault(app)
                        }
                    }

                    52 -> {
                        val chatBean = msg.obj as? ChatBean
                        if (chatBean != null) {
                            MessageController.getInstance().refreshMsg(chatBean)
                        }
                    }
                }
            }
        }
    }
}
