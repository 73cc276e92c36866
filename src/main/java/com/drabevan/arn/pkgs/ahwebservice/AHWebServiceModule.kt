/*
 * Exposes a React Native bridge module that opens one signed OkHttp WebSocket and relays its
 * lifecycle and messages back to JavaScript as EventBus RnMessageEvent posts. A connect call
 * stores the URL and callback name, and buildConnect then opens a socket through initWebSocket.
 * The shared listener updates mCurrentStatus and wraps each event in a WsCallback whose payload
 * callbackMessage posts. The reconnect state (status, manual-close flag, backoff counters and the
 * pending timer subscriber) is shared by the listener, send, tryReconnect and disconnect. A stop
 * call sets isManualClose before disconnecting, which keeps tryReconnect from scheduling new
 * attempts.
 */
package com.drabevan.arn.pkgs.ahwebservice

import android.os.Build
import android.text.TextUtils
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.deviceId
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import org.greenrobot.eventbus.EventBus
import schedulers.IoScheduler
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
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

@ReactModule(name = AHWebServiceModule.MODULE_NAME)
class AHWebServiceModule : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "AHWebService"
    }

    /**
     * One socket event to forward: text messages fill messageText, while open, closing and failure
     * events fill code and reason. The two constructors match those two shapes.
     */
    class WsCallback {

        //返回消息类型
        companion object {
            const val TypeOnOpen = 1
            const val TypeOnMessageText = 2
            const val TypeOnClosing = 3
            const val TypeOnClosed = 4
            const val TypeOnFailure = 5
        }

        var type: Number = 0
        var messageText: String = ""
        var code: Number = 0
        var reason: String = ""

        constructor(type: Number, messageText: String) {
            this.type = type
            this.messageText = messageText
        }

        constructor(type: Number, code: Number, reason: String) {
            this.type = type
            this.code = code
            this.reason = reason
        }

        //转发标准的协议消息结构
        val callbackMessage: String
            get() {
                // Text events pass through unchanged. Every other type becomes a JSON object with
                // code and message, such as {"code":1000,"message":"normal close"}, and the type
                // itself is not included in it.
                val gson = Gson()
                if (this.type == TypeOnMessageText) {
                    return this.messageText
                } else {
                    val obj = JsonObject()
                    obj.addProperty("code", code)
                    obj.addProperty("message", this.reason)
                    return gson.toJson(obj)
                }
            }
    }

    /**
     * RECONNECT marks the wait between a failed send and the next scheduled buildConnect, and
     * buildConnect treats it like DISCONNECTED.
     */
    object WsStatusConstants {
        const val DISCONNECTED = -1 // 未连接
        const val CONNECTING = 0 // 连接中
        const val CONNECTED = 1 // 已连接
        const val RECONNECT = 2 // 重试连接

        object TIP {
            const val NORMAL_CLOSE = "normal close"
            const val ABNORMAL_CLOSE = "abnormal close"
        }

        object CODE {
            const val NORMAL_CLOSE = 1000
            const val ABNORMAL_CLOSE = 1001
        }
    }

    private var mWebSocket: WebSocket? = null
    private var callbackMethod: String = ""
    /**
     * Used as the target only until a connect call supplies a non-null url, and reused by later
     * attempts that lack one.
     */
    private var socketBaseUrl: String = "wss://push.example/app/v1.0/push/ws/home"

    /**
     * Built lazily on the first initWebSocket and reused afterwards, so timeouts and the 30 s ping
     * interval are fixed for the module's lifetime.
     */
    private var mOkHttpClient: OkHttpClient? = null
    private var mRequest: Request? = null

    private var mCurrentStatus = WsStatusConstants.DISCONNECTED
    private var isManualClose = false
    /**
     * A constant true, so in tryReconnect only isManualClose can suppress a retry.
     */
    private val isNeedReconnect = true

    //当前重连时间间隔
    private var currentTimeInterval = 1L

    //最后一次时间间隔
    private var lastTimeInterval = 0L

    /**
     * Holds the one pending reconnect timer, and each new schedule disposes the previous one
     * first.
     */
    private var subscriber: DisposableSubscriber<Long>? = null

    /**
     * Guards the newWebSocket call in initWebSocket and is not taken anywhere else.
     */
    private var mLock: Lock? = ReentrantLock()

    private var mWebSocketListener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logs.i(MODULE_NAME, "---webSocket connect---")
            // The socket reference is stored only here, once the handshake succeeds, so send finds
            // no socket until onOpen has run.
            mWebSocket = webSocket
            setCurrentStatus(WsStatusConstants.CONNECTED)
            // A successful open disposes any pending timer and resets the backoff counters, so the
            // next outage starts again at the shortest delay.
            cancelReconnect()
            callbackMessage(WsCallback(WsCallback.TypeOnOpen, response.code, response.message))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Logs.i(MODULE_NAME, "--websocket onMessage--: $text")
            callbackMessage(WsCallback(WsCallback.TypeOnMessageText, text))
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            callbackMessage(WsCallback(WsCallback.TypeOnMessageText, bytes.toString()))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Logs.i(MODULE_NAME, "---webSocket onClosing---  code:$code  reason:$reason")
            setCurrentStatus(WsStatusConstants.DISCONNECTED)
            callbackMessage(WsCallback(WsCallback.TypeOnClosing, code, reason))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logs.i(MODULE_NAME, "---webSocket onClosed, reason:$reason---")
            setCurrentStatus(WsStatusConstants.DISCONNECTED)
            callbackMessage(WsCallback(WsCallback.TypeOnClosing, code, reason))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logs.e("---webSocket onFailure---")
            Logs.e(MODULE_NAME, "webSocket onFailure Exception: ${t.message}")
            setCurrentStatus(WsStatusConstants.DISCONNECTED)
            // Without an HTTP response the code falls back to -1, and the message falls back to
            // the exception text and then to "unknown error".
            callbackMessage(
                WsCallback(
                    WsCallback.TypeOnFailure,
                    response?.code ?: -1,
                    response?.message ?: (t.message ?: "unknown error")
                )
            )
        }

    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * 是否已连接
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isWebSocketConnected(): Boolean {
        // Declared as a blocking synchronous method, so the JS caller gets the boolean directly
        // and does not receive a promise.
        return mCurrentStatus == WsStatusConstants.CONNECTED
    }

    /**
     * 连接WebSocket
     */
    @ReactMethod
    fun startConnectSocketRocket(params: ReadableMap, promise: Promise) {
        // A null url or callback leaves the previously stored value in place, so a reconnect call
        // may omit both.
        val baseUrl = params.getString("url")
        val callbackMethod = params.getString("callback")
        baseUrl?.let {
            socketBaseUrl = it
        }
        callbackMethod?.let {
            this.callbackMethod = it
        }
        isManualClose = false
        buildConnect()
        // Resolves once the attempt has been started, not once it is open, so the outcome arrives
        // later through the callback events.
        promise.resolve("success")
    }

    /**
     * 关闭WebSocket
     */
    @ReactMethod
    fun stopConnectSocketRocket(promise: Promise) {
        // The flag must be set before disconnect so that a send running concurrently cannot
        // schedule a new reconnect timer.
        isManualClose = true
        disconnect()
        promise.resolve("success")
    }

    //建立连接
    @Synchronized
    private fun buildConnect() {
        // Without network the attempt is dropped rather than queued, and nothing retries it here.
        if (!isNetworkAvailable(AppManager.getInstance().app)) {
            setCurrentStatus(WsStatusConstants.DISCONNECTED)
            return
        }
        // Skipping CONNECTED and CONNECTING keeps repeated calls, whether from JS or from the
        // reconnect timer, from opening a second socket.
        when (getCurrentStatus()) {
            WsStatusConstants.CONNECTED, WsStatusConstants.CONNECTING -> {
                // already connected or connecting
            }
            else -> {
                setCurrentStatus(WsStatusConstants.CONNECTING)
                initWebSocket()
            }
        }
    }

    //初始化websocket
    private fun initWebSocket() {
        if (mOkHttpClient == null) {
            mOkHttpClient =
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .pingInterval(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
        }

        // The request is rebuilt on every attempt, so each connection carries a fresh Nonce (an
        // MD5 of a random UUID) and a current Time.
        mRequest = Request.Builder()
            .header("Appid", LumiConfigWrapper.appId)
            .header("Cuty", LumiConfigWrapper.country)
            .header("App-Version", AppUtils.getAppVersionName(AppManager.getInstance().app.packageName))
            .header("Nonce", MD5Utils.getMD5(UUID.randomUUID().toString()) ?: "")
            .header("Time", System.currentTimeMillis().toString())
            .header("Area", SessionManager.getInstance().appConfig?.area ?: "CHN")
            .header("Clientid", LumiConfigWrapper.clientId)
            .header("Token", LumiConfigWrapper.userToken)
            .header("PhoneId", deviceId)
            .header("Sys-version", Build.VERSION.RELEASE)
            .header("Lang", LumiConfigWrapper.language)
            .header("Phone-Model", Build.MODEL)
            .header("Sys-Type", "1")
            .url(socketBaseUrl)
            .build()

        // The sign is computed from headers already on the request, so it has to be added after
        // the first build and cannot be chained into it.
        mRequest = mRequest!!.newBuilder()
            .addHeader("sign", assemblyHeaderSign(mRequest!!))
            .build()

        // Cancels calls still queued or running on this client before the new socket is opened.
        mOkHttpClient?.dispatcher?.cancelAll()

        try {
            // An interrupt while waiting for the lock skips newWebSocket and only logs, so no
            // listener callback follows for that attempt.
            mLock?.lockInterruptibly()
            try {
                mOkHttpClient?.newWebSocket(mRequest!!, mWebSocketListener)
            } finally {
                mLock?.unlock()
            }
        } catch (e: InterruptedException) {
            Logs.e("Exception: ${e.message}")
        }
    }

    private fun tryReconnect() {
        if (!isNetworkAvailable(AppManager.getInstance().app)) {
            setCurrentStatus(WsStatusConstants.DISCONNECTED)
            return
        }

        // Returns when the user stopped the socket manually, which leaves the status unchanged.
        if (!isNeedReconnect or isManualClose) {
            return
        }

        setCurrentStatus(WsStatusConstants.RECONNECT)
        // Doubling backoff: starting from current 1 and last 0, successive calls yield counts of
        // 1, 2, 4, 8. The reset values (0 and 1) give the same sequence.
        currentTimeInterval += lastTimeInterval
        lastTimeInterval = currentTimeInterval
        subscriber?.dispose()
        // intervalRange emits count values starting at once and then one per second, so it
        // completes after count−1 seconds: counts 1, 2 and 4 wait 0, 1 and 3 s.
        subscriber = Flowable.intervalRange(
            0,
            currentTimeInterval,
            0,
            1,
            TimeUnit.SECONDS
        )
            .subscribeOn(IoScheduler.io())
            .observeOn(IoScheduler.io())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onNext(o: Long?) {}
                override fun onError(t: Throwable?) {}
                // Runs on the IO scheduler, and buildConnect is @Synchronized, so this call is
                // serialized with connects requested from JS.
                override fun onComplete() {
                    Logs.i(MODULE_NAME, "---webSocket reconnect flowable -----")
                    buildConnect()
                }
            })
    }

    private fun cancelReconnect() {
        resetReconnectParams()
        subscriber?.dispose()
        subscriber = null
    }

    private fun disconnect() {
        // An already disconnected socket is left alone, so repeated stop calls emit no extra
        // events.
        if (mCurrentStatus == WsStatusConstants.DISCONNECTED) {
            return
        }
        cancelReconnect()
        if (mOkHttpClient != null) {
            mOkHttpClient!!.dispatcher.cancelAll()
        }

        if (mWebSocket != null) {
            val isClosed =
                mWebSocket!!.close(WsStatusConstants.CODE.NORMAL_CLOSE, WsStatusConstants.TIP.NORMAL_CLOSE)
            // In OkHttp, close returns false when the socket is already closing or closed. In that
            // case no onClosing or onClosed will follow, so an abnormal-close event with code 1001
            // is sent here instead.
            if (!isClosed) {
                callbackMessage(
                    WsCallback(
                        WsCallback.TypeOnClosed,
                        WsStatusConstants.CODE.ABNORMAL_CLOSE,
                        WsStatusConstants.TIP.ABNORMAL_CLOSE
                    )
                )
            }
        }
        setCurrentStatus(WsStatusConstants.DISCONNECTED)

    }

    private fun sendMsg(text: String?): Boolean {
        return send(text)
    }

    /**
     * Only String and ByteString are sent. Any other type, a status other than CONNECTED, or a
     * rejected send leaves isSend false.
     */
    private fun send(message: Any?): Boolean {
        var isSend = false
        val webSocket = mWebSocket
        if (webSocket != null) {
            if (mCurrentStatus == WsStatusConstants.CONNECTED) {
                if (message is String) {
                    isSend = webSocket.send(message)
                    if (isSend) {
                        Logs.i(MODULE_NAME, "---发送String数据成功---")
                    }
                } else if (message is ByteString) {
                    isSend = webSocket.send(message)
                    if (isSend) {
                        Logs.i(MODULE_NAME, "---发送ByteString数据成功---")
                    }
                }
            }
            // Any failure with an existing socket schedules a reconnect, but a null socket just
            // returns false with nothing scheduled.
            if (!isSend) {
                tryReconnect()
            }
        }
        return isSend
    }

    private fun getCurrentStatus() = mCurrentStatus

    private fun setCurrentStatus(currentStatus: Int) {
        mCurrentStatus = currentStatus
    }

    /**
     * These are the values opposite to the field initializers, and tryReconnect's arithmetic still
     * produces 1 as the next count.
     */
    private fun resetReconnectParams() {
        currentTimeInterval = 0L
        lastTimeInterval = 1L
    }

    private fun assemblyHeaderSign(request: Request): String {
        try {
            var appId = request.header("Appid")
            var nonce = request.header("Nonce")
            var token = request.header("Token")
            var timestamp = request.header("Time")
            // header() returns null for a missing header, and isEmpty treats null as empty, so
            // each value reaches the signer as a non-null string.
            if (TextUtils.isEmpty(appId)) {
                appId = ""
            }
            if (TextUtils.isEmpty(nonce)) {
                nonce = ""
            }
            if (TextUtils.isEmpty(token)) {
                token = ""
            }
            if (TextUtils.isEmpty(timestamp)) {
                timestamp = ""
            }
            // The signed values are the Appid, Nonce, Time and Token headers plus the app key, so
            // changing any of those headers after this call invalidates the sign.
            return LumiDevSDK.getSignHead(
                appId,
                nonce!!,
                timestamp,
                token,
                "",
                LumiConfigWrapper.appKey
            )
        } catch (e: Exception) {
            Logs.e("Exception: ${e.message}")
            // If signing throws, the request still goes out, carrying an empty sign header.
            return ""
        }
    }

    private fun callbackMessage(callback: WsCallback) {
        Logs.d(MODULE_NAME, "messageType--:", callback.callbackMessage)
        // The event carries the callback name supplied by the last connect call, so messages sent
        // before any connect carry an empty name.
        EventBus.getDefault().post(RnMessageEvent(callbackMethod, callback.callbackMessage))
    }

}
