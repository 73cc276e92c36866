/*
 * Manages one OkHttp WebSocket to the voice service behind a process-wide singleton, tracking its
 * state in mCurrentStatus and passing socket events to an optional IVoiceWsListener. startConnect
 * clears the manual-close flag and goes through buildConnect to initWebSocket, which builds signed
 * account headers and opens the socket. The socket is stored, and the status set to connected,
 * only when onOpen fires. Messages go through send, which writes only while connected and
 * otherwise starts tryReconnect, a timer-driven backoff that ends by calling buildConnect again.
 * stopConnect marks the close as manual, and disconnect cancels pending calls, the timer and the
 * socket.
 */
package com.drabevan.module.voice.manager

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.http.interceptor.LogInterceptor
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.module.voice.VoiceBuildConfig
import com.drabevan.module.voice.listener.IVoiceWsListener

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import schedulers.IoScheduler as SchedulerPool

import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class VoiceWSManager private constructor() : IWebSocketHelper {

    /**
     * The companion supplies the shared instance through SingletonHolder, given the private
     * constructor.
     */
    companion object : SingletonHolder<VoiceWSManager>(::VoiceWSManager)

    private val TAG = "VoiceWSManager："
    /**
     * Read as the request URL each time initWebSocket runs, so a URL set by setSocketUrl takes
     * effect only on the next connect.
     */
    private var socketBaseUrl = "wss://voice-rpc.example/"
    private val RECONNECT_INTERVAL = 10 * 1000   //重连自增步长
    private val RECONNECT_MAX_TIME = (1 * 120 * 1000).toLong() //最大重连间隔
    //websocket连接状态：-1 断开，0 连接中，1 已连接，2 重连中
    private var mCurrentStatus = -1

    private val isNeedReconnect = true   //是否需要断线自动重连

    private val RECONNECT_MAX_COUNT = 3  //最大重连次数
    /**
     * Measured in seconds: tryReconnect caps its timer's tick count at this value, so one wait
     * stays within about an hour.
     */
    private val MAX_INTERVAL = 60 * 60L // 最大重连间隔
    /**
     * Together with lastTimeInterval this drives the backoff in tryReconnect; resetReconnectParams
     * sets it to 0 and lastTimeInterval to 1.
     */
    private var currentTimeInterval = 1L  //重连间隔阶梯：1,1,2,3,5,8,13,...

    /**
     * Set true only by stopConnect and false only by startConnect; tryReconnect checks it so that
     * a socket closed by the caller is not reopened by the timer.
     */
    var isManualClose = false
        private set

    private var lastTimeInterval = 0L    //上一次重连间隔

    /**
     * Timer for the pending reconnect; tryReconnect disposes the old one before creating another,
     * so only one is kept.
     */
    private var subscriber: DisposableSubscriber<Long>? = null

    private var mIVoiceWsListener: IVoiceWsListener? = null

    private var mContext: Context? = null

    /**
     * Assigned only in onOpen, so it stays null until the first handshake succeeds and afterwards
     * keeps the last opened socket, even after a close.
     */
    private var mWebSocket: WebSocket? = null

    private var mOkHttpClient: OkHttpClient? = null

    /**
     * Held around newWebSocket in initWebSocket so socket creation calls do not overlap.
     */
    private var mLock: Lock? = ReentrantLock()

    private var mRequest: Request? = null

    fun getBaseUrl(): String {
        return socketBaseUrl
    }

    override fun isWsConnected(): Boolean {
        return mCurrentStatus == 1
    }

    override fun setCurrentStatus(status: Int) {
        mCurrentStatus = status
    }

    override fun getCurrentStatus(): Int {
        return mCurrentStatus
    }

    /**
     * 设置监听器
     */
    fun setListener(listener: IVoiceWsListener) {
        this.mIVoiceWsListener = listener
    }

    override fun getWebSocket(): WebSocket? {
        return mWebSocket
    }

    override fun reconnect() {

    }

    /**
     * 发送String类型消息
     *
     * @param msg
     * @return
     */
    override fun sendMsg(msg: String): Boolean {
        return send(msg)
    }

    /**
     * 发送ByteString类型消息
     *
     * @param msgByte
     * @return
     */
    override fun sendMsg(msgByte: ByteString): Boolean {
        return send(msgByte)
    }

    /**
     * Serialises obj with fastjson and returns send's result, so a failure here with a socket
     * present also starts tryReconnect.
     */
    override fun sendJsonData(obj: Any): Boolean {
        val json = JSON.toJSONString(obj)
        Logs.i(TAG, "send json data:$json")
        return sendMsg(json)
    }

    fun setSocketUrl(url: String) {
        Logs.i(TAG, "当前设置的语音云链接：" + url)
        socketBaseUrl = url
    }

    override fun startConnect() {
        this.isManualClose = false
        buildConnect()
    }

    override fun stopConnect() {
        this.isManualClose = true
        disconnect()
    }

    /**
     * 检查网络是否连接
     * 去构造连接
     */
    @Synchronized
    private fun buildConnect() {
        // Synchronized so that startConnect and the reconnect timer thread cannot both pass the
        // status check; with no network the status drops to -1 and nothing is scheduled.
        if (!isNetworkAvailable(AppManager.getInstance().app)) {
            setCurrentStatus(-1)
            return
        }
        // States 0 and 1 mean a connect is in flight or done, so the call is ignored; -1 and 2
        // both start a new attempt, which is how the reconnect timer gets through.
        when (mCurrentStatus) {
            0, 1 -> return
            else -> {
                setCurrentStatus(0)
                initWebSocket()
            }
        }
    }

    /**
     * 取消重连任务
     */
    private fun cancelReconnect() {
        // Resetting first means the next failure after a cancel starts the backoff again from its
        // shortest wait.
        resetReconnectParams()
        subscriber?.apply {
            dispose()
        }
        subscriber = null
    }

    /**
     * 释放资源
     */
    private fun disconnect() {
        // When the status is already -1, including after any close or failure callback, this
        // returns at once without disposing a pending reconnect timer.
        if (mCurrentStatus == -1) {
            return
        }
        cancelReconnect()
        mOkHttpClient?.apply {
            if (this != null) {
                // Cancels calls still queued or running on the client, such as a handshake that
                // has not yet reached onOpen.
                dispatcher.cancelAll()
            }
        }
        mWebSocket?.apply {
            // close returns false when a close has already started or the socket is gone; the
            // listener is then told directly with code 1001.
            if (!close(1000, "normal close")) {
                mIVoiceWsListener?.apply {
                    onClosed(1001, "abnormal close")
                }
            }
        }
        setCurrentStatus(-1)
    }

    private fun initWebSocket() {
        // The client is built once and reused; its 30-second ping lets a dead peer surface as
        // onFailure, and LogInterceptor is added only in debug builds.
        val okHttpClient = mOkHttpClient ?: run {
            OkHttpClient.Builder().apply {
                connectTimeout(10L, TimeUnit.SECONDS)
                readTimeout(10L, TimeUnit.SECONDS)
                writeTimeout(20L, TimeUnit.SECONDS)
                pingInterval(30L, TimeUnit.SECONDS)
                retryOnConnectionFailure(true)
            }.run {
                if (VoiceBuildConfig.DEBUG) {
                    addInterceptor(LogInterceptor())
                }
                build()
            }
        }
        mOkHttpClient = okHttpClient

        // Shared by the AI-Timestamp header and the AI-Signature digest so both carry the same
        // value, while the time header takes its own reading.
        val currentTime = System.currentTimeMillis().toString()

        val request = Request.Builder()
                .header("appid", AccountManager.getInstance().appId())
                .header("appkey", AccountManager.getInstance().appKey())
                .header("userid", AccountManager.getInstance().userId())
                .header("token", AccountManager.getInstance().userToken())
                .header("lang", AccountManager.getInstance().lang())
                .header("did", AccountManager.getInstance().did())
                .header("positionid", AccountManager.getInstance().positionId())
                .header("is_admin", if (AccountManager.getInstance().homeAdmin()) "1" else "0")
                .header("isadmin", if (AccountManager.getInstance().homeAdmin()) "1" else "0")
                .header("app-version", AppConfiguration.APP_VERSION_NAME_WITH_OUT_PRE)
                .header("nonce", MD5Utils.getMD5(UUID.randomUUID().toString()) ?: "")
                .header("time", System.currentTimeMillis().toString())
                .header("AI-Appid", AccountManager.getInstance().aiAppId())
                .header("AI-Timestamp", currentTime)
                .header("AI-Signature", run {
                    // The signature is the lowercased MD5 string from generateAiSign; a null
                    // digest sends an empty header.
                    val aiAppId = AccountManager.getInstance().aiAppId()
                    val aiAppSecret = AccountManager.getInstance().aiAppSecret()
                    generateAiSign(aiAppId, aiAppSecret, currentTime)?.lowercase(Locale.getDefault()) ?: ""
                })
                .url(socketBaseUrl)
                .build()

        this.mRequest = request
        // The sign header reads appid, nonce, time and token back from the built request, so it
        // must come after build and signs the same nonce and time that are sent.
        this.mRequest = request.newBuilder().addHeader("sign", assemblyHeaderSign(request)).build()
        // Any earlier call still on the dispatcher is cancelled before the new socket is
        // requested, so a stale handshake does not race the new one.
        mOkHttpClient?.apply {
            dispatcher.apply {
                cancelAll()
            }
        }

        // newWebSocket returns at once and connects in the background; its result is not kept, and
        // the outcome arrives through mWebSocketListener. An interrupt while waiting for the lock
        // is only logged, leaving the status at 0.
        try {
            mLock?.let {
                it.lockInterruptibly()
                try {
                    mOkHttpClient?.newWebSocket(mRequest!!, mWebSocketListener)
                } finally {
                    it.unlock()
                }
            }
        } catch (e: InterruptedException) {
            Logs.e("Exception: " + e.message)
        }
    }

    private fun generateAiSign(
        aiAppId: String?,
        aiAppSecret: String?,
        currentTime: String
    ): String? {
        // Built as app_id, app_secret and timestamp pairs joined by &; a null id or secret is
        // inserted as the text null.
        return MD5Utils.getMD5("app_id=${aiAppId}&app_secret=${aiAppSecret}&timestamp=$currentTime")
    }

    /**
     * 间隔重连
     */
    private fun tryReconnect() {
        // No network marks the socket disconnected and schedules nothing, so a later send or
        // startConnect must try again.
        if (!isNetworkAvailable(AppManager.getInstance().app)) {
            setCurrentStatus(-1)
            return
        }

        // The listener hears onReconnect before the manual-close check, so it is told even when no
        // timer is then started.
        mIVoiceWsListener?.apply {
            onReconnect()
        }

        if (!isNeedReconnect or isManualClose) return

        setCurrentStatus(2)

        //从第二次失败开始 1, 1, 2, 3, 5, 8 ... 无线重连
        val newTime = lastTimeInterval + currentTimeInterval
        // lastTimeInterval ends up as newTime capped at MAX_INTERVAL. From the start values (last
        // 0, current 1) or after a reset (current 0, last 1), successive calls give 1, 2, 4, 8 and
        // so on, up to 3600.
        lastTimeInterval = currentTimeInterval
        currentTimeInterval = newTime
        lastTimeInterval = if (newTime > MAX_INTERVAL) MAX_INTERVAL else newTime
        subscriber?.dispose()
        // Emits lastTimeInterval ticks one second apart, the first at once, and onComplete after
        // the last tick calls buildConnect, so a count of n waits about n−1 seconds; errors are
        // ignored.
        subscriber = Flowable.intervalRange(0L, lastTimeInterval, 0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(SchedulerPool.background())
            .observeOn(SchedulerPool.background())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onError(e: Throwable?) {}
                override fun onComplete() {
                    Logs.i(TAG, "---webSocket reconnect flowable -----")
                    buildConnect()
                }

                override fun onNext(aLong: Long?) {}
            })
    }

    /**
     * 重连参数重置
     */
    private fun resetReconnectParams() {
        // With these values the next tryReconnect runs its timer with a count of 1.
        currentTimeInterval = 0L
        lastTimeInterval = 1L
    }


    /**
     * OkHttp calls these on its own threads, and each one records the state change before calling
     * the listener. None of the close or failure paths schedules a reconnect; that happens only
     * from a failed send.
     */
    private var mWebSocketListener: WebSocketListener = object : WebSocketListener() {

        override fun onMessage(webSocket: WebSocket, text: String) {
            Logs.i(TAG, "--websocket onMessage--: $text")
            mIVoiceWsListener?.apply {
                onMessage(text)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            mIVoiceWsListener?.apply {
                onMessage(bytes)
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logs.i(TAG, "---webSocket onClosed, reason:" + reason + "---")
            setCurrentStatus(-1)
            mIVoiceWsListener?.apply {
                onClosed(code, reason)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Logs.i(TAG, "---webSocket onClosing---  code:$code  reason:$reason")
            // onClosing already marks the socket disconnected, so isWsConnected is false while the
            // close handshake finishes.
            setCurrentStatus(-1)
            mIVoiceWsListener?.apply {
                onClosing(code, reason)
            }

        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logs.e("---webSocket onFailure---")
            Logs.e(TAG, "webSocket onFailure Exception: " + t.message)
            setCurrentStatus(-1)
            mIVoiceWsListener?.apply {
                onFailure(t, response)
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logs.i(TAG, "---webSocket connect---")
            // The socket is stored only here, and once the link is up any pending reconnect timer
            // is cancelled and the backoff reset.
            mWebSocket = webSocket
            setCurrentStatus(1)
            cancelReconnect()
            mIVoiceWsListener?.apply {
                onOpen(response)
            }
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     * @return
     */
    private fun send(msg: Any): Boolean {
        var isSend = false
        mWebSocket?.apply {
            // Writes only when a socket exists and the status is 1; inside apply, send resolves to
            // WebSocket.send, which returns false if the socket is closing or the frame would
            // overflow its outgoing buffer.
            if (mCurrentStatus == 1) {
                when (msg) {
                    is String -> {
                        isSend = send(msg)
                        if (isSend) {
                            Logs.i(TAG, "---发送String数据成功---")
                        }
                    }
                    is ByteString -> {
                        isSend = send(msg)
                        if (isSend) {
                            Logs.i(TAG, "---发送ByteString数据成功---")
                        }
                    }
                }
            }
            // When a socket exists, any unsent message starts tryReconnect, including one of
            // another type or one sent while disconnected; with no socket at all the call just
            // returns false.
            if (!isSend) {
                tryReconnect()
            }
        }

        return isSend
    }

    /**
     * 组合请求参数
     *
     * @param request
     * @return
     */
    private fun assemblyHeaderSign(request: Request): String {
        // Missing or empty headers become empty strings before signing, the fifth argument is
        // always empty, and the app key is read from AccountManager. Any exception leaves sign
        // empty, so the header is sent as an empty string.
        var sign = ""
        try {
            var appId = request.header("appid")
            var nonce = request.header("nonce")
            var userId = request.header("userid")
            var token = request.header("token")
            var time = request.header("time")
            appId = if (TextUtils.isEmpty(appId)) "" else appId
            nonce = if (TextUtils.isEmpty(nonce)) "" else nonce
            userId = if (TextUtils.isEmpty(userId)) "" else userId
            token = if (TextUtils.isEmpty(token)) "" else token
            time = if (TextUtils.isEmpty(time)) "" else time

            sign = LumiDevSDK.getSignHead(
                appId, nonce, time,
                token, "", AccountManager.getInstance().appKey()
            )
        } catch (e: Exception) {
            Logs.e("Exception: " + e.message)
        }

        return sign
    }

}
