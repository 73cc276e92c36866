/*
 * Keeps one shared WebSocket session and uses it to register a view subscription over HTTP for the
 * device and view settings given to init. The subscription is sent when a message containing
 * uniqueKey arrives, and that key is stored as the client id. Later messages containing
 * view_subscribe are parsed as a JSON array, and each element is handed to the listener on the
 * main thread. Closing, closed and failure events are reported through onFail. init and
 * setMessageListener must run before the uniqueKey message arrives, because subscribeViewData
 * reads those fields at that moment. release drops the listener, sends the unsubscribe requests
 * and stops the connection.
 */
package com.evririo.melnovik.socket.fp2

import android.text.TextUtils
import android.util.Log
import app.network2.ApiClient
import app.network2.MainThreadHandler
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.utils.log.Logs
import app.remote.ResultCallback
import com.evririo.melnovik.socket.MelnovikWebSocketManager
import java.util.HashMap
import okhttp3.Response
import okio.ByteString

class Fp2TrackSocketManager : MelnovikWebSocketManager() {

    companion object {
        private val TAG = "Fp2TrackSocketManager"

        const val H5_TRACK_REQUEST = "startConnectSocketRocket"

        val instance: Fp2TrackSocketManager by lazy { Fp2TrackSocketManager() }
    }

    interface OnMessageListener {
        fun onMessageReceive(message: String)
        fun onFail(code: Int, error: String)
    }

    /**
     * Posted lambdas read this when they run, so after release clears it, callbacks that were
     * already queued do nothing.
     */
    private var listener: OnMessageListener? = null

    private var deviceId: String = ""
    private var viewId: String = ""
    private var options = ""
    private var version: String = ""
    /**
     * Stays blank until the uniqueKey message arrives; while blank, unSubscribeViewData sends
     * nothing.
     */
    private var cacheClientId: String = ""

    override fun onOpen(response: Response) {
    }

    override fun onMessage(text: String) {
        // The text is matched as a case-insensitive substring, not as a parsed field, and this
        // branch is tested first: a message containing both words is handled only as the uniqueKey
        // message.
        if (text.contains("uniqueKey", true)) {
            val jsonObject = JSON.parseObject(text)
            Logs.d(TAG, "jsonObject = $jsonObject")
            val uniqueKey = jsonObject.getString("uniqueKey")
            cacheClientId = uniqueKey
            subscribeViewData()
        } else if (text.contains("view_subscribe", true)){
            // Parsing runs on the socket callback thread; only the listener calls are posted, one
            // per array element, each element serialized back to a string.
            val parseMessage = JSON.parseArray(text, JSONObject::class.java)
            MainThreadHandler.post5 {
                parseMessage.forEach { json ->
                    listener?.onMessageReceive(json.toJSONString())
                }
            }
        }
    }

    override fun onMessage(bytes: ByteString) {
    }

    override fun onReconnect() {
    }

    /**
     * Both onClosing and onClosed report onFail, so one normal shutdown can reach the listener
     * twice with the same code.
     */
    override fun onClosing(code: Int, reason: String) {
        MainThreadHandler.post5 {
            listener?.onFail(code, reason)
        }
    }

    override fun onClosed(code: Int, reason: String) {
        MainThreadHandler.post5 {
            listener?.onFail(code, reason)
        }
    }

    override fun onFailure(t: Throwable?, response: Response?) {
        MainThreadHandler.post5 {
            // With no response the listener gets code -1 and "socket error".
            listener?.onFail(response?.code ?: -1, response?.message ?: "socket error")
        }
    }

    fun init(deviceId: String, viewId: String, options: String, version: String) {
        this.deviceId = deviceId
        this.viewId = viewId
        this.options = options
        this.version = version
    }

    fun setMessageListener(listener: OnMessageListener) {
        this.listener = listener
    }

    /**
     * An empty url leaves the previously set socket URL in place before connecting.
     */
    fun startConnect(url: String) {
        if (url.isNotEmpty()) {
            setSocketUrl(url)
        }
        startConnect()
    }

    private fun subscribeViewData() {
        val params = JSONObject().apply {
            put("subjectId", deviceId)
            put("viewId", viewId)
            // options is left out when null or empty, while subjectId, viewId and version are
            // always sent, even when empty.
            if (!TextUtils.isEmpty(options)) {
                put("options", options)
            }
            put("version", version)
        }

        // The global extra headers are added after the two fixed ones, so a global key named
        // Clientid or sign_type replaces them; every value is turned into a string.
        val extraHeaders = HashMap<String, String>().apply {
            put("Clientid", cacheClientId)
            put("sign_type", "sign_ignore")
            LumiCoreManager.instance.httpExtraConfigManager.httpExtraHeaders
                .forEach { (key, value) ->
                    put(key, value.toString())
                }
        }

        ApiClient.getInstance().postWithHeaders("app/v1.0/lumi/app/view/subscribe", params.toString(), extraHeaders, object : ResultCallback<String?> {
            override fun onSuccess(result: String?) {
                Log.d(TAG, "subscribe success")
            }

            override fun onFailed(code: Int, errorMsg: String?) {
                Log.d(TAG, "subscribe fail: $errorMsg")
                // Unlike the socket callbacks, this failure reaches the listener without being
                // posted through MainThreadHandler.
                listener?.onFail(code, errorMsg ?: "http error")
            }
        })
    }

    private fun unSubscribeViewData() {
        // Nothing is unsubscribed when init never set a device or no uniqueKey has arrived.
        if (deviceId.isBlank()) {
            return
        }

        if (cacheClientId.isBlank()) {
            return
        }

        val params = JSONObject().apply {
            put("subjectId", deviceId)
            put("viewId", viewId)
            if (!TextUtils.isEmpty(options)) {
                put("options", options)
            }
            put("version", version)
        }

        val extraHeaders2 = HashMap<String, String>().apply {
            put("Clientid", cacheClientId)
            put("sign_type", "sign_ignore")
        }


        ApiClient.getInstance().postWithHeaders("app/v1.0/lumi/app/view/unsubscribe", params.toString(), extraHeaders2, object : ResultCallback<String?> {
            override fun onSuccess(result: String?) {
                Log.d(TAG, "unsubscribe success")
            }

            override fun onFailed(code: Int, errorMsg: String?) {
                Log.d(TAG, "unsubscribe fail: $errorMsg")
            }
        })

        // The same body is posted a second time with an empty header map, so no Clientid is sent
        // on this call.
        ApiClient.getInstance().postWithHeaders("app/v1.0/lumi/app/view/unsubscribe", params.toString(), HashMap(), object : ResultCallback<String?> {
            override fun onSuccess(result: String?) {
                Log.d(TAG, "normal unsubscribe success")
            }

            override fun onFailed(code: Int, errorMsg: String?) {
                Log.d(TAG, "normal unsubscribe fail: $errorMsg")
            }
        })


    }

    fun release() {
        // The listener is cleared before stopConnect, so close events caused by stopping are not
        // passed on to it.
        listener = null
        unSubscribeViewData()
        stopConnect()
    }
}
