/*
 * Keeps one OkHttp WebSocket open to the copilot service and sends copilot requests over it as
 * JSON frames. startConnect reaches buildConnect, which checks the network and a status code (-1
 * closed, 0 connecting, 1 open, 2 reconnect scheduled). It then calls initWebSocket, which builds
 * a signed request and opens the socket. The inner listener updates the status and passes each
 * socket event to the registered IVoiceWsListener. A send that fails once a socket has opened
 * stores the message in cacheMsg and calls tryReconnect, which waits on a doubling Flowable timer
 * and then calls buildConnect again; stopConnect sets isManualClose, which blocks reconnects until
 * startConnect clears it.
 */
package com.drabevan.module.voice.manager

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.http.interceptor.LogInterceptor
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.deviceId
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.module.voice.VoiceBuildConfig
import com.drabevan.module.voice.entity.copilot.Payload
import com.drabevan.module.voice.entity.copilot.VoiceCopilotEntity
import com.drabevan.module.voice.listener.IVoiceWsListener
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatBeanType
import com.drabevan.module.voice.utils.IdGeneratorUtils
import schedulers.IoScheduler
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * The constructor is private, so instances come through the companion SingletonHolder, and all
 * callers share the status, the cached message and the backoff counters.
 */
class VoiceCopilotWSManager private constructor() : IWebSocketHelper {
    private val TAG = "VoiceCopilotWSManager："
    private var mOkHttpClient: OkHttpClient? = null
    private val RECONNECT_INTERVAL = 10 * 1000 // 重连自增步长
    private val RECONNECT_MAX_TIME = 2 * 60 * 1000L // 最大重连间隔

    // 最大重连间隔
    private val MAX_INTERVAL = 60 * 60L

    // 最大重连次数
    private val RECONNECT_MAX_COUNT = 3
    /**
     * This is never reassigned, so in tryReconnect only isManualClose can stop a reconnect.
     */
    private val isNeedReconnect = true
    /**
     * Every socket opened in initWebSocket uses this one listener. Its callbacks only set the
     * status and notify; none of them schedules a reconnect, which starts only from reconnect() or
     * a failed send.
     */
    private var mWebSocketListener: WebSocketListener =
        object : WebSocketListener() {
            override fun onOpen(
                webSocket: WebSocket,
                response: Response,
            ) {
                Logs.i(TAG, "---webSocket connect---")
                // The socket is stored here, not where newWebSocket returns, so send() sees a
                // socket only after one has opened at least once.
                mWebSocket = webSocket
                setCurrentStatus(1)
                // Resetting the backoff here means the next outage starts again from a one-tick
                // delay.
                cancelReconnect() // 已经连接成功，没有重连的必要
                mIVoiceWsListener?.onOpen(response)
            }

            override fun onMessage(
                webSocket: WebSocket,
                text: String,
            ) {
                Logs.i(TAG, "--websocket onMessage--: $text")
                mIVoiceWsListener?.onMessage(text)
            }

            override fun onMessage(
                webSocket: WebSocket,
                bytes: ByteString,
            ) {
                mIVoiceWsListener?.onMessage(bytes)
            }

            override fun onFailure(
                webSocket: WebSocket,
                t: Throwable,
                response: Response?,
            ) {
                Logs.e("---webSocket onFailure---")
                Logs.e(TAG, "webSocket onFailure Exception: " + t.message)
                // Only the status changes; mWebSocket still holds the old socket, so later sends
                // take send()'s cache-and-reconnect path instead of returning false early.
                setCurrentStatus(-1)
                mIVoiceWsListener?.onFailure(t, response)
            }

            override fun onClosing(
                webSocket: WebSocket,
                code: Int,
                reason: String,
            ) {
                Logs.i(TAG, "---webSocket onClosing---  code:$code  reason:$reason")
                setCurrentStatus(-1)
                mIVoiceWsListener?.onClosing(code, reason)
            }

            override fun onClosed(
                webSocket: WebSocket,
                code: Int,
                reason: String,
            ) {
                Logs.i(TAG, "---webSocket onClosed, reason:$reason---")
                setCurrentStatus(-1)
                mIVoiceWsListener?.onClosed(code, reason)
            }
        }
    private var mIVoiceWsListener: IVoiceWsListener? = null
    private var mWebSocket: WebSocket? = null
    private var mRequest: Request? = null
    /**
     * startConnect sets it to false and stopConnect sets it to true; while it is true,
     * tryReconnect returns before scheduling anything.
     */
    var isManualClose = false
        private set
    private var mContext: Context? = null

    /**
     * This is the timer of the pending reconnect; each tryReconnect replaces it and
     * cancelReconnect disposes it.
     */
    private var subscriber: DisposableSubscriber<Long>? = null
    /**
     * tryReconnect adds this pair to get the next delay in one-second ticks, so starting from 0
     * and 1 the delays run 1, 2, 4, 8 and so on.
     */
    private var lastTimeInterval = 0L // 第一次自增步长
    private var currentTimeInterval = 1L
    /**
     * Only status 1 lets send() write to the socket, and buildConnect ignores calls while the
     * status is 0 or 1.
     */
    private var mCurrentStatus: Int = -1 // 当前状态
    /**
     * This holds at most one unsent message, and a later failed send overwrites it.
     */
    private var cacheMsg: Any? = null // 缓存消息
    /**
     * This lock is held only around newWebSocket in initWebSocket.
     */
    private var mLock: Lock? = ReentrantLock()

    fun setListener(listener: IVoiceWsListener) {
        mIVoiceWsListener = listener
    }

    override fun getCurrentStatus(): Int = mCurrentStatus

    override fun setCurrentStatus(currentStatus: Int) {
        this.mCurrentStatus = currentStatus
    }

    override fun getWebSocket(): WebSocket? {
        return mWebSocket
    }

    override fun startConnect() {
        isManualClose = false
        buildConnect()
    }

    override fun stopConnect() {
        isManualClose = true
        disconnect()
    }

    override fun isWsConnected(): Boolean {
        return getCurrentStatus() == 1
    }

    override fun sendMsg(msg: String): Boolean {
        return send(msg)
    }

    override fun sendMsg(msgByte: ByteString): Boolean {
        return send(msgByte)
    }

    /**
     * Returns false without caching or reconnecting when no socket has opened yet. Otherwise, a
     * message not sent because the status isn't 1, or because OkHttp refused it (socket closing,
     * closed or its queue full), is cached and a reconnect is scheduled. A value that is neither
     * String nor ByteString is never sent.
     */
    private fun send(msg: Any?): Boolean {
        var isSend = false
        // Inside run, send(msg) resolves to WebSocket.send on the receiver, not to this private
        // method.
        mWebSocket?.run {
            if (getCurrentStatus() == 1) {
                if (msg is String) {
                    isSend = send(msg)
                    if (isSend) {
                        Logs.i(TAG, "---发送String数据成功---$msg")
                    }
                } else if (msg is ByteString) {
                    isSend = send(msg)
                }
            }
            // This is also reached when the status is 1 but OkHttp refused the frame.
            if (!isSend) {
                cacheMsg = msg
                tryReconnect()
            }
        }
        return isSend
    }

    override fun sendCopilotInitMsg() {
        sendMsgAfterCacheId(VoiceCopilotEntity.buildInitEntity())
    }

    fun hasCacheMsg(): Boolean = cacheMsg != null

    /**
     * If the resend fails, send() caches the same message again and schedules another reconnect,
     * so the cache is cleared only on success.
     */
    fun sendCacheMsg() {
        cacheMsg?.run {
            if (send(this)) {
                cacheMsg = null
            }
        }
    }

    /**
     * Reuses the init entity but replaces its header id with the caller's and asks only for the
     * guide data key for the current app page.
     */
    fun sendCopilotRefreshMsg(id: String) {
        VoiceCopilotEntity.buildInitEntity().apply {
            header?.id = id
            payload =
                Payload(
                    data_keys = arrayListOf("guide"),
                    app_page = AccountManager.getInstance().appPage,
                )
            sendMsgAfterCacheId(this)
        }
    }

    override fun sendCopilotMsg(msg: String, toast: Any?): ChatBean {
        return sendCopilotMsg(msg, false, toast)
    }

    override fun sendCopilotMsg(
        msg: String,
        clearState: Boolean,
        toast: Any?,
    ): ChatBean {
        super.sendCopilotMsg(msg, clearState, toast)
        // With clearState, the dialog timestamp is refreshed and the entity is built without a
        // dialog id from here. The final ChatBean argument records which path was taken.
        if (clearState) {
            CopilotDialogManager.getInstance().lastTimestamp = System.currentTimeMillis()
            val requestEntity = VoiceCopilotEntity.buildRequestEntity(msg, toast)
            sendMsgAfterCacheId(requestEntity)
            return ChatBean(ChatBeanType.REQUEST, msg, 0, requestEntity.header?.dialog_id, requestEntity.header?.id, true)
        }
        // `or` evaluates both checks. A new 32-character dialog id is made when none is stored or
        // the dialog has timed out; otherwise the stored id is reused, falling back to an empty
        // string if it reads null.
        val isNewDialog = CopilotDialogManager.getInstance().getDialogId().isNullOrEmpty() or CopilotDialogManager.getInstance().isCopilotOvertime()
        val dialogId = if (isNewDialog) IdGeneratorUtils.generateId(32) else CopilotDialogManager.getInstance().getDialogId() ?: ""
        val requestEntity = VoiceCopilotEntity.buildRequestEntity(msg, dialogId, toast)
        sendMsgAfterCacheId(requestEntity)
        // The ChatBean takes its ids from the entity header, so it matches what was sent even when
        // the frame was only cached.
        return ChatBean(ChatBeanType.REQUEST, msg, 0, requestEntity.header?.dialog_id, requestEntity.header?.id, false)
    }

    override fun terminateCopilotMsg(
        id: String,
        dialogId: String,
    ) {
        super.terminateCopilotMsg(id, dialogId)
        val entity = VoiceCopilotEntity.buildTerminateEntity(id, dialogId)
        sendMsgAfterCacheId(entity)
        // Clearing comes after sending because sendMsgAfterCacheId has just set the event id to
        // the terminate entity's id.
        SpeechRecognizerManager.getInstance().clearEventId()
    }

    /**
     * The result is false both when no socket exists and when the message was cached for a
     * reconnect.
     */
    override fun sendJsonData(obj: Any): Boolean {
        val message = JSON.toJSONString(obj)
        Logs.i(TAG, "send json data:$message")
        return sendMsg(message)
    }

    /**
     * The entity's header id becomes the speech recognizer's event id before sending, so it is set
     * even when the frame is only cached.
     */
    private fun sendMsgAfterCacheId(entity: VoiceCopilotEntity): Boolean {
        SpeechRecognizerManager.getInstance().setEventId(entity.header?.id)
        return sendJsonData(entity)
    }

    /**
     * Synchronized so two callers can't both pass the status check. Setting 0 before initWebSocket
     * makes later calls return until a listener callback changes the status, while status 2 falls
     * through so a scheduled reconnect can connect.
     */
    @Synchronized
    private fun buildConnect() {
        // Without network no attempt is made and nothing is scheduled, so a later start or
        // reconnect call has to try again.
        if (!isNetworkAvailable(AppManager.getInstance().app)) {
            setCurrentStatus(-1)
            return
        }
        when (getCurrentStatus()) {
            // 已连接或正在连接
            1, 0 -> return
            else -> {
                setCurrentStatus(0)
                initWebSocket()
            }
        }
    }

    override fun reconnect() {
        tryReconnect()
    }

    /**
     * Skipped when the status is already -1. With status 0, 1 or 2 it stops the backoff timer,
     * cancels the client's calls and closes the socket with code 1000.
     */
    private fun disconnect() {
        if (mCurrentStatus == -1) {
            return
        }
        cancelReconnect()
        if (null != mOkHttpClient) {
            mOkHttpClient!!.dispatcher.cancelAll()
        }
        val isClosed = mWebSocket?.close(1000, "normal close")
        // close returns false when the socket is already closing or closed, so the listener is
        // told directly with 1001. A null socket gives null here and no callback.
        if (isClosed == false) {
            mIVoiceWsListener?.onClosed(1001, "abnormal close")
        }
        setCurrentStatus(-1)
    }

    private fun generateAiSign(
        appId: String?,
        appSecret: String?,
        timestamp: String,
    ): String? {
        // The caller lower-cases this into AI-Signature, and it uses the same timestamp string as
        // the AI-Timestamp header.
        return MD5Utils.getMD5("app_id=$appId&app_secret=$appSecret&timestamp=$timestamp")
    }

    /**
     * The client is built once and reused for every reconnect; the request, nonce, timestamps and
     * signatures are rebuilt on each call.
     */
    private fun initWebSocket() {
        if (mOkHttpClient == null) {
            val builder =
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .pingInterval(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)

            mOkHttpClient =
                if (VoiceBuildConfig.DEBUG) {
                    builder.addInterceptor(LogInterceptor()).build()
                } else {
                    builder.build()
                }
        }
        // AI-Timestamp and AI-Signature share this value, while the time header takes its own
        // clock reading.
        val timestamp = System.currentTimeMillis().toString()

        val builder =
            Request.Builder()
                .header("appid", AccountManager.getInstance().appId())
                .header("appkey", AccountManager.getInstance().appKey())
                .header("userid", AccountManager.getInstance().userId())
                .header("token", AccountManager.getInstance().userToken())
                .header("lang", AccountManager.getInstance().lang())
                .header("app-lang", AccountManager.getInstance().lang())
                .header("did", AccountManager.getInstance().did())
                .header("positionid", AccountManager.getInstance().positionId())
                // Common Header
                .header("is_admin", if (AccountManager.getInstance().homeAdmin()) "1" else "0")
                .header("isadmin", if (AccountManager.getInstance().homeAdmin()) "1" else "0")
                .header("app-version", AppConfiguration.APP_VERSION_NAME_WITH_OUT_PRE)
                .header("app-page", AccountManager.getInstance().appPage)
                .header("nonce", MD5Utils.getMD5(UUID.randomUUID().toString()) ?: "")
                .header("time", System.currentTimeMillis().toString())
                .header("user-id", AccountManager.getInstance().userId())
                .header("position-id", AccountManager.getInstance().positionId())
                .header("device-id", deviceId)
                .header("ai-app-id", AccountManager.getInstance().aiAppId())
                .header("app-region", AccountManager.getInstance().country())
                .header("app-model", "DemoApp-Android")
                .header("sys-type", "Android")
                .header("sys-version", Build.VERSION.SDK_INT.toString())
                .header("AI-Timestamp", timestamp)
                .header("sys-lang", CopilotDialogManager.getInstance().language)
                .header("speech-lang", AccountManager.getInstance().asrLang())
                .header("app-server-address", LumiConfigWrapper.getBaseUrl())
                .header("AI-Signature", generateAiSign(AccountManager.getInstance().aiAppId(), AccountManager.getInstance().aiAppSecret(), timestamp)?.lowercase() ?: "")
                .url("${UrlManager.instance.getCopilotWebSocketUrl()}app/ai_home_copilot/ws/qiao")

        // The sign is computed on the already built request because assemblyHeaderSign reads
        // appid, nonce, token and time back from its headers. The page header is added only when a
        // current page is set.
        mRequest =
            builder.build().run {
                val rb = this.newBuilder()
                if (!CopilotDialogManager.getInstance().currentPage.isNullOrEmpty()) {
                    rb.addHeader("page", CopilotDialogManager.getInstance().currentPage ?: "")
                }
                rb.addHeader("sign", assemblyHeaderSign(this)).build()
            }

        // Calls still queued or running on the shared client are cancelled before the new socket
        // is opened.
        if (null != mOkHttpClient) {
            mOkHttpClient!!.dispatcher.cancelAll()
        }
        // If the wait for the lock is interrupted, the error is logged, no socket is opened and
        // the status stays 0.
        try {
            mLock?.lockInterruptibly()
            try {
                // The returned socket is ignored; mWebSocket is set only in onOpen.
                mRequest?.let { mOkHttpClient?.newWebSocket(it, mWebSocketListener) }
            } finally {
                mLock?.unlock()
            }
        } catch (e: InterruptedException) {
            Logs.e("Exception: " + e.message)
        }
    }

    /**
     * @description 组装 Header Sign
     * @return
     */
    private fun assemblyHeaderSign(request: Request): String {
        // Missing or empty header values become empty strings before signing. Any exception gives
        // an empty sign instead of stopping the connect.
        return try {
            var appid = request.header("appid")
            var nonce = request.header("nonce")
            var userid = request.header("userid")
            var token = request.header("token")
            var time = request.header("time")
            appid = if (TextUtils.isEmpty(appid)) "" else appid
            nonce = if (TextUtils.isEmpty(nonce)) "" else nonce
            userid = if (TextUtils.isEmpty(userid)) "" else userid
            token = if (TextUtils.isEmpty(token)) "" else token
            time = if (TextUtils.isEmpty(time)) "" else time
            LumiDevSDK.getSignHead(appid, nonce, time, token, "", AccountManager.getInstance().appKey())
        } catch (e: Exception) {
            Logs.e("Exception: " + e.message)
            ""
        }
    }

    /**
     * 尝试重连
     */
    private fun tryReconnect() {
        if (!isNetworkAvailable(AppManager.getInstance().app)) {
            setCurrentStatus(-1)
            return
        }

        // The listener hears onReconnect even when a manual close then stops the scheduling.
        if (null != mIVoiceWsListener) {
            mIVoiceWsListener!!.onReconnect()
        }

        if (!isNeedReconnect or isManualClose) { // 不需要重连或手动关闭，不用重连
            return
        }
        setCurrentStatus(2)

        // Worked example: starting from 0 and 1, the first delay is 1 and both fields become 1;
        // the next is 1+1=2, then 4, then 8. lastTimeInterval is capped at MAX_INTERVAL (3600),
        // while currentTimeInterval keeps growing without a cap.
        val delay = lastTimeInterval + currentTimeInterval
        lastTimeInterval = currentTimeInterval
        currentTimeInterval = delay
        lastTimeInterval = if (delay > MAX_INTERVAL) MAX_INTERVAL else delay
        // Disposing the old timer first keeps at most one reconnect pending.
        subscriber?.dispose()
        // intervalRange emits lastTimeInterval ticks one second apart, starting at once, so
        // onComplete calls buildConnect about lastTimeInterval minus one seconds later. With a
        // delay of 1 it fires immediately.
        subscriber =
            Flowable.intervalRange(0, lastTimeInterval, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.scheduler()).observeOn(IoScheduler.scheduler()).subscribeWith(
                    object : DisposableSubscriber<Long>() {
                        override fun onNext(aLong: Long?) {
                        }

                        override fun onError(t: Throwable?) {
                        }

                        override fun onComplete() {
                            Logs.i(TAG, "---webSocket reconnect flowable -----")
                            // 发起重连
                            buildConnect()
                        }
                    },
                )
    }

    /**
     * 取消重连
     */
    private fun cancelReconnect() {
        // After the reset the pair is 0 and 1, which again gives a first delay of 1 on the next
        // tryReconnect.
        resetReconnectParams()
        subscriber?.dispose()
        subscriber = null
    }

    private fun resetReconnectParams() {
        currentTimeInterval = 0
        lastTimeInterval = 1
    }

    companion object : SingletonHolder<VoiceCopilotWSManager>(::VoiceCopilotWSManager)
}
