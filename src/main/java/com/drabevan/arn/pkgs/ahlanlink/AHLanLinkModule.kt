/*
 * Bridges React Native JavaScript to LAN link operations under the module name "AHRNLanLink".
 * Synchronous queries (spec descriptions, connection state, log support) return their values
 * directly. Asynchronous calls (state listener, fetching and deleting logs, log spec config) pass
 * a callback to rnLanLinkBridge. Each callback parses the bridge's JSON string into Resp with Gson
 * and posts an RnMessageEvent on the default EventBus, tagged with an RNEvent value. Every call
 * goes through the LumiReactNativeManager singleton's config and returns defaults or does nothing
 * when the config or bridge is null.
 */
package com.drabevan.arn.pkgs.ahlanlink

import androidx.annotation.Keep
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.arn.utils.RnMapUtil
import org.greenrobot.eventbus.EventBus

@ReactModule(name = AHLanLinkModule.MODULE_NAME)
class AHLanLinkModule(val reactContext: ReactApplicationContext) : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "AHRNLanLink"
        const val TAG = "AHLanLinkModule"
    }

    /**
     * Names used as the event tag in posted RnMessageEvents; each value string equals its
     * constant's name.
     */
    enum class RNEvent(val value: String) {
        OnConnectStateChanged("OnConnectStateChanged"),
        OnFetchLogs("OnFetchLogs"),
        OnDeleteLogs("OnDeleteLogs"),
        OnFetchLogSpecConfig("OnFetchLogSpecConfig")
    }


    @Keep
    class LogReqParams() {
        val did: String = ""
        val sdid: String = ""
        val date: String = ""
        val dates: List<String> = arrayListOf()
        val paths: List<String> = arrayListOf()
        /**
         * Defaults to the DEVICE code, 2.
         */
        val type: Int = LogType.DEVICE.type
    }

    @Keep
    enum class LogType(val type: Int) {
        DEVICE(2),
        IFTTT_TRIGGER(3),
        IFTTT_ACTION(4)
    }

    /**
     * Shape of the JSON strings passed to the bridge callbacks. Because a no-arg constructor
     * exists, Gson leaves these defaults for keys absent from the JSON, so a missing code reads as
     * -1.
     */
    @Keep
    class Resp() {
        val code: Int = -1
        val message: String = ""
        val data: String = ""
    }


    override fun getName(): String {
        return AHLanLinkModule.MODULE_NAME
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getSpecDescLocal(params: ReadableMap): WritableArray {
        // The params map is converted to a HashMap for the bridge. A missing config or bridge
        // yields an empty array; otherwise strings are pushed in the order returned.
        val specList = LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge
            ?.getSpecDescLocal(RnMapUtil.toHashMap(params) as HashMap<String, Any>)
            ?: arrayOf()
        val arr = Arguments.createArray()
        specList.forEach {
            arr.pushString(it)
        }
        return arr
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isConnected(): Boolean {
        val isLanLinkConnected = LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge?.isLanLinkConnected()
            ?: false
        return isLanLinkConnected
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isSupportLanLinkLog(params: ReadableMap): Boolean {
        val isSupportLanLinkLog = LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge?.isSupportLanLinkLog(RnMapUtil.toHashMap(params) as HashMap<String, Any>)
            ?: false
        return isSupportLanLinkLog
    }

    @ReactMethod()
    fun startLanLinkStateListener(key: String) {
        // The key identifies this listener so that stopLanLinkStateListener can remove it with the
        // same key. Unlike the other events, only resp.code is posted, not the whole Resp.
        LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge?.addLanLinkStateListener(key) {
                val resp: Resp =
                    Gson().fromJson(it, Resp::class.java)
                EventBus.getDefault().post(
                    RnMessageEvent(
                        RNEvent.OnConnectStateChanged.value,
                        resp.code
                    )
                )
            }
    }

    @ReactMethod()
    fun stopLanLinkStateListener(key: String) {
        LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge?.removeLanLinkStateListener(key)
    }

    @ReactMethod()
    fun fetchLog(params: ReadableMap) {
        // The posted payload is Resp serialized back to JSON, so any fields the bridge sent beyond
        // code, message and data are dropped.
        LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge?.fetchLog(RnMapUtil.toHashMap(params) as HashMap<String, Any>) {
                val resp: Resp =
                    Gson().fromJson(it, Resp::class.java)
                EventBus.getDefault().post(
                    RnMessageEvent(
                        RNEvent.OnFetchLogs.value,
                        Gson().toJson(resp)
                    )
                )
            }
    }

    @ReactMethod()
    fun fetchAllLogSpecConfig() {
        // Results arrive as OnFetchLogSpecConfig events carrying the re-serialized Resp.
        LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge?.fetchAllLogSpecConfig() {
                val resp: Resp =
                    Gson().fromJson(it, Resp::class.java)
                EventBus.getDefault().post(
                    RnMessageEvent(
                        RNEvent.OnFetchLogSpecConfig.value,
                        Gson().toJson(resp)
                    )
                )
            }
    }

    @ReactMethod()
    fun deleteLogs(params: ReadableMap) {
        // The JS name deleteLogs maps to the bridge's deleteLog; the outcome is posted as an
        // OnDeleteLogs event.
        LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnLanLinkBridge?.deleteLog(RnMapUtil.toHashMap(params) as HashMap<String, Any>) {
                val resp: Resp =
                    Gson().fromJson(it, Resp::class.java)
                EventBus.getDefault().post(
                    RnMessageEvent(
                        RNEvent.OnDeleteLogs.value,
                        Gson().toJson(resp)
                    )
                )
            }
    }

}
