/*
 * Manages one OkHttp WebSocket to a push endpoint and hands every socket event to subclasses
 * through the abstract callbacks. startConnect runs buildConnect, which checks the network and the
 * status, then initWebSocket builds a signed request and opens the socket; the listener updates
 * the status and forwards each event. All paths share mCurrentStatus, mWebSocket and the reconnect
 * subscriber, and a send only goes out while the status is 1. A failed send calls tryReconnect,
 * which waits on an RxJava timer whose length doubles per attempt and then calls buildConnect
 * again.
 */
package com.evririo.melnovik.socket

import android.os.Build
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.interceptor.LogInterceptor
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.deviceId
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import com.evririo.melnovik.application.base.AppBuildConfig
import com.evririo.melnovik.application.utils.AppVersionUtils

import app.clientid.ClientIdManager

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import schedulers.IoScheduler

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

abstract class MelnovikWebSocketManager : IWebSocketHelper {


    private val TAG = "MelnovikWebSocketManager"
    /**
     * Built once on the first initWebSocket and reused for every later connection.
     */
    private var mOkHttpClient: OkHttpClient? = null
    private var mRequest: Request? = null
    //webSocketBaseUrl
    private var socketBaseUrl: String = "wss://push-test.example/app/v1.0/vendor/push/ws/home"
    /**
     * Set only in onOpen and never cleared here, so after a close it still points at the old
     * socket and send can use it to trigger a reconnect.
     */
    private var mWebSocket: WebSocket? = null
    //websocket连接状态：-1 断开，0 连接中，1 已连接，2 重连中
    private var mCurrentStatus = -1
    /**
     * Timer for the pending reconnect; disposed and replaced on each tryReconnect, disposed and
     * nulled by cancelReconnect.
     */
    private var subscriber: DisposableSubscriber<Long>? = null
    /**
     * 是否主动关闭
     */
    var isManualClose: Boolean = false
        /**
         * Written only by startConnect and stopConnect; tryReconnect reads it to decide whether to
         * schedule a retry.
         */
        private set
    /**
     * 是否需要自动重连
     */
    private val isNeedReconnect = true
    /**
     * 重连时间间隔，单位为 s
     */
    private var currentTimeInterval = 1L //1s
    /**
     * 重连时间间隔，单位为 s
     */
    private var lastTimeInterval = 0L
    /**
     * 锁确定buildConnect中清晰
     */
    private var mLock: Lock? = ReentrantLock()

    /**
     * Keeps the status in step with OkHttp events before it forwards each one to the matching
     * abstract method.
     */
    private var mWebSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logs.i(TAG, "---webSocket connect---")
            mWebSocket = webSocket
            setCurrentStatus(1)
            // A successful open stops any pending retry timer and resets the backoff, so the next
            // failure starts again from the shortest wait.
            cancelReconnect()
            onOpen(response)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Logs.i(TAG, "--websocket onMessage--: $text")
            onMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            onMessage(bytes)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logs.i(TAG, "---webSocket onClosed, reason:$reason---")
            setCurrentStatus(-1)
            onClosed(code, reason)
        }

        // The status drops to -1 already on closing, so sends fail from this point on.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Logs.i(TAG, "---webSocket onClosing---  code:$code  reason:$reason")
            setCurrentStatus(-1)
            onClosing(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logs.e("---webSocket onFailure---")
            Logs.e(TAG, "webSocket onFailure Exception: ${t.message}")
            setCurrentStatus(-1)
            onFailure(t, response)
        }

    }

    abstract fun onOpen(response: Response)

    /**
     * 接收到String 消息回调方法
     */
    abstract fun onMessage(text: String)

    /**
     * 接收到 字节流消息
     *
     * @param byteString
     */
    abstract fun onMessage(byteString: ByteString)

    /**
     * 连接 关闭，
     * 一般是由Server端发起，并附带关闭原因， 客户端随后应该也发送状态码和关闭原因的close消息
     */
    abstract fun onClosing(code: Int, reason: String)

    /**
     * 连接完全关闭， 表明websocket 结束它的使命
     * 通常是由于 调用 close() 方法或者收到 onClosing 通知后主动终止连接
     */
    abstract fun onClosed(code: Int, reason: String)

    /**
     * 连接关闭异常情况，包括连接失败
     * 响应失败， io异常关闭等
     */
    abstract fun onFailure(t: Throwable?, response: Response?)

    /**
     * 重连，在关闭异常情况条件允许的情况下进行重连
     */
    abstract fun onReconnect()

    override fun sendMsg(msg: String): Boolean {
        return send(msg)
    }

    override fun sendMsg(msgByte: ByteString): Boolean {
        return send(msgByte)
    }

    /**
     * The object is serialized with fastjson and sent as a text frame, so it takes the same checks
     * and reconnect path as sendMsg.
     */
    override fun sendJsonData(obj: Any): Boolean {
        val jsonData = JSON.toJSONString(obj)
        Logs.i(TAG, "send json data:$jsonData")
        return sendMsg(jsonData)
    }

    /**
     * 发送消息
     *
     * @param msg
     * @return
     */
    private fun send(msg: Any?): Boolean {
        var isSend = false
        // With no socket yet (before the first onOpen) this block is skipped and false is returned
        // without a reconnect; with a socket, a closed status or a failed send calls tryReconnect.
        mWebSocket?.let {
            if (mCurrentStatus == 1) {
                //1.如果连接正常
                when (msg) {
                    is String -> {
                        isSend = it.send(msg as String)
                        if (isSend) {
                            Logs.i(TAG, "---发送String数据成功---")
                        }
                    }
                    is ByteString -> {
                        isSend = it.send(msg as ByteString)
                        if (isSend) {
                            Logs.i(TAG, "---发送ByteString数据成功---")
                        }
                    }
                }
            }
            //不论因为什么原因没有发送成功，都进行重新连接
            if (!isSend) tryReconnect()
        }
        return isSend
    }

    /**
     * Null until the first onOpen.
     */
    override fun getWebSocket(): WebSocket? {
        return mWebSocket
    }

    private fun initWebSocket() {

        if (mOkHttpClient == null) {
            val builder = OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(20L, TimeUnit.SECONDS)//设置写的超时时间
                    .pingInterval(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)//设置连接失败重试机制

            // Request logging is added only in debug builds.
            if (AppBuildConfig.isDebug())
                builder.addInterceptor(LogInterceptor())
            mOkHttpClient = builder.build()

        }

        // Nonce and Time change on every call, so each connection attempt gets a fresh signature;
        // Area falls back to "CHN" when the session has no app config.
        var requestBuilder = Request.Builder()
                .header("Appid", LumiConfigWrapper.getAppId())
                .header("App-Version", AppVersionUtils.getAppVersion())
                .header("Nonce", MD5Utils.getMD5(UUID.randomUUID().toString()) ?: "")
                .header("Time", System.currentTimeMillis().toString())
                .header("Area", SessionManager.getInstance().appConfig?.area ?: "CHN")
                .header("Clientid", ClientIdManager.getInstance().clientId)
                .header("Token", LumiConfigWrapper.getUserToken())
                .header("PhoneId", deviceId)
                .header("Sys-version", Build.VERSION.RELEASE)
                .header("Lang", LumiConfigWrapper.getLanguage())
                .header("Phone-Model", Build.MODEL)
                .header("Sys-Type", "1")

        mRequest = requestBuilder.url(socketBaseUrl).build()
        // The sign is computed from the headers of the request just built and then added to it, so
        // the header order here matters.
        mRequest = mRequest!!.newBuilder().addHeader("sign", assemblyHeaderSign(mRequest!!)).build()
        // Cancels calls still queued or running on this client before opening a new socket.
        mOkHttpClient?.let {
            it.dispatcher.cancelAll()
        }
        try {
            // If the wait for the lock is interrupted, no socket is opened and only the exception
            // is logged.
            mLock?.lockInterruptibly()
            try {
                //創建websocket对象
                mOkHttpClient?.let {
                    it.newWebSocket(mRequest!!, mWebSocketListener)
                }
            } finally {
                mLock?.unlock()
            }
        } catch (e: InterruptedException) {
            Logs.e("Exception: ${e.message}")
        }
    }

    override fun startConnect() {
        // Clears the manual-close flag so that later failed sends may reconnect again.
        isManualClose = false
        buildConnect()
    }

    override fun stopConnect() {
        // Setting the flag first makes tryReconnect skip scheduling from now on.
        isManualClose = true
        disconnect()
    }

    /**
     * True only after onOpen and before any close, closing or failure event.
     */
    override fun isWsConnected(): Boolean {
        return mCurrentStatus == 1
    }

    override fun getCurrentStatus(): Int {
        return mCurrentStatus
    }

    override fun setCurrentStatus(currentStatus: Int) {
        this.mCurrentStatus = currentStatus
    }

    /**
     * Leaves current 0 and last 1, so the next tryReconnect waits for 1, then 2, 4, 8 ticks.
     */
    private fun resetReconnectParams() {
        currentTimeInterval = 0L
        lastTimeInterval = 1L
    }

    /**
     * 断开连接
     */
    private fun disconnect() {
        // Already disconnected: nothing to cancel, and any pending retry timer is left as it is.
        if (mCurrentStatus == -1) {
            return
        }

        cancelReconnect()

        mOkHttpClient?.let {
            it.dispatcher.cancelAll()
        }

        // If close returns false, onClosed is called here with 1001, because the listener will not
        // report it.
        mWebSocket?.let {
            //使用 1000 close 当收到 onClose 回调的时候表示服务端已经关闭ws连接
            if (!mWebSocket!!.close(1000, "normal close")) {
                //服务器关闭失败
                onClosed(1001, "abnormal close")
            }
        }
        // Set at once, without waiting for the listener, so sends fail right away.
        setCurrentStatus(-1)
    }


    /**
     * 建立连接
     */
    @Synchronized
    private fun buildConnect() {
        //判断到底有没有网络
        if (!AppManager.getInstance().app.isNetworkAvailable()) {
            setCurrentStatus(-1)
            return
        }

        // Status 0 or 1 means an attempt or connection already exists, so nothing is done; -1 and
        // 2 start a new attempt.
        when (getCurrentStatus()) {
            0, 1 -> {//正在连接中， 或者已连接中

            }
            else -> {//需要重连

                // Set to 0 before initWebSocket so that an overlapping buildConnect call sees an
                // attempt in progress.
                setCurrentStatus(0)
                initWebSocket()
            }
        }
    }

    private fun cancelReconnect() {
        resetReconnectParams()
        subscriber?.let {
            it.dispose()
        }
        subscriber = null
    }

    private fun tryReconnect() {
        //判断到底有没有网络
        if (!AppManager.getInstance().app.isNetworkAvailable()) {
            // Without network, neither onReconnect nor a timer runs; a later send with a socket
            // present tries again.
            setCurrentStatus(-1)
            return
        }
        // Called before the manual-close check, so subclasses are told even when no retry is
        // scheduled.
        onReconnect()
        //判断是否需要重连（不是手动关闭的情况下）
        if (!isNeedReconnect or isManualClose) {
            return
        }
        // isNeedReconnect is always true, so only the manual-close flag stops a retry.
        setCurrentStatus(2)
        // 两个间隔都取两者之和
        currentTimeInterval += lastTimeInterval
        // Both intervals end up equal to the new sum, so the count doubles: from 1 and 0 it goes
        // 1, 2, 4, 8.
        lastTimeInterval = currentTimeInterval.let {
            currentTimeInterval.also { currentTimeInterval = it }
        }
        //重连 flowable
        subscriber?.let {
            it.dispose()
        }
        // Emits currentTimeInterval ticks one second apart, the first at once, and completes after
        // the last, so counts 1, 2, 4, 8 reconnect after about 0, 1, 3 and 7 seconds.
        subscriber = Flowable.intervalRange(0L, currentTimeInterval, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.get())
                .observeOn(IoScheduler.get())
                .subscribeWith(object : DisposableSubscriber<Long>() {
                    override fun onNext(t: Long?) {
                    }

                    // The status is 2 here, so buildConnect starts a new attempt unless one was
                    // started meanwhile.
                    override fun onComplete() {
                        Logs.i(TAG, "---webSocket reconnect flowable -----")
                        buildConnect()
                    }

                    override fun onError(t: Throwable?) {
                    }
                })


    }

    fun getBaseUrl(): String = socketBaseUrl

    /**
     * Read only by initWebSocket, so a new URL applies from the next connection attempt.
     */
    fun setSocketUrl(url: String) {
        socketBaseUrl = url
    }

    /**
     *  为接口请求 组装 header中的sign字段
     */
    private fun assemblyHeaderSign(request: Request): String {
        try {
            // Missing headers come back as null and are passed on as empty strings.
            val appId = request.header("Appid")
            val nonce = request.header("Nonce")
            val time = request.header("Time")
            val token = request.header("Token")

            return LumiDevSDK.getSignHead(if (TextUtils.isEmpty(appId)) "" else appId
                    , if (TextUtils.isEmpty(nonce)) "" else nonce
                    , if (TextUtils.isEmpty(time)) "" else time
                    , if (TextUtils.isEmpty(token)) "" else token
                    , "" // url传进来 目前不必需
                    , LumiConfigWrapper.getAppKey())
        } catch (e: Exception) {
            Logs.e("Exception: ${e.message}")
        }
        // Reached only when the sign could not be built; the request then carries an empty sign
        // header.
        return ""
    }

}
