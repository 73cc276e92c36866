/*
 * Exposes device data and attribute subscription to React Native as the "Device" module, passing
 * each call on to ArnBridge's current bridge. getConstants and setExtraMapParams share the bucket
 * map. getConstants copies device fields into it when a device id is present. setExtraMapParams
 * merges extra entries into it and, when setReactContext has supplied a context with an active
 * catalyst instance, sends the whole bucket to the page as an OnSdkDeviceChange event.
 */
package com.drabevan.arn.pkgs.ahcore

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.external.utils.log.Logs

/**
 * 设备
 */
@ReactModule(name = DeviceModule.MODULE_NAME)
class DeviceModule : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "Device"

    }

    /**
     * This is set only through setReactContext; while it is null, setExtraMapParams stores values
     * but sends no event.
     */
    private var reactContext: ReactApplicationContext? = null

    /**
     * The map lives as long as the module, so keys from getConstants and setExtraMapParams build
     * up, and a later write to a key replaces the earlier value.
     */
    private var bucket = HashMap<String, Any>()

    /**
     *  读写属性处理
     *  mode :0:订阅属性 ，1:取消订阅属性。
     */
    private fun readWriteAttr(readableArray: ReadableArray, promise: Promise, mode: Int) {
        try {
            val attrIds = readableArray.toArrayList()

            // Only modes 0 and 1 reach the bridge; any other value does nothing, and when there is
            // no current bridge neither call is made.
            when (mode) {
                0 -> {
                    ArnBridge.getInstance().currentBridge?.subscribeAttr(attrIds, promise)
                }
                1 -> {
                    ArnBridge.getInstance().currentBridge?.unSubscribeAttr(attrIds, promise)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(e)
        }
    }

    override fun getConstants(): MutableMap<String, Any> {
        val originBridge = ArnBridge.getInstance().currentBridge

        // Device fields are written only when the did is non-empty; otherwise the bucket keeps
        // whatever it already held, which may be nothing.
        if (originBridge?.getDeviceDid()?.isNotEmpty() == true) {
            bucket["did"] = originBridge.getDeviceDid() ?: ""
            bucket["model"] = originBridge.getDeviceModel() ?: ""
            bucket["timeZone"] = originBridge.getDeviceTimeZone() ?: ""
            bucket["timeZoneId"] = originBridge.getDeviceTimeZoneId() ?: ""

            // A missing dictionary becomes an empty map rather than being left out.
            bucket["removeModelDic"] =
                originBridge.getRemoveModelDic() ?: Arguments.createMap()
        }

        Logs.e("初始化初始化初始化 $bucket")

        return bucket
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun subscribeAttr(readableArray: ReadableArray, promise: Promise) {
        readWriteAttr(readableArray, promise, 0)
    }

    @ReactMethod
    fun unSubscribeAttr(readableArray: ReadableArray, promise: Promise) {
        readWriteAttr(readableArray, promise, 1)
    }

    @ReactMethod
    fun notifyDeviceNameUpdate(did: String, deviceName: String) {
        ArnBridge.getInstance().currentBridge?.notifyDeviceNameUpdate(did, deviceName)
    }

    /**
     * The interface has the same shape as the subscribeAttr and unSubscribeAttr calls that
     * readWriteAttr makes on the current bridge, with attrIds taken from
     * ReadableArray.toArrayList.
     */
    interface OnAttrObserveListener {
        fun subscribeAttr(attrIds: ArrayList<Any>?, promise: Promise)
        fun unSubscribeAttr(attrIds: ArrayList<Any>?, promise: Promise)
    }

    fun setReactContext(reactContext: ReactApplicationContext?) {
        this.reactContext = reactContext
    }

    /**
     * 添加通知属性
     */
    fun setExtraMapParams(mapValues: Map<String, Any>) {
        try {
            // Merging happens before the context check, so new values are kept and returned by a
            // later getConstants even when no event can be sent.
            bucket.putAll(mapValues)

            if (reactContext?.hasActiveCatalystInstance() == true) {
                val event = Arguments.createMap()
                // Every bucket entry is sent, not only the new ones; for example, {did: "a1",
                // level: 3} gives a string did and an int level.
                bucket.forEach { entry ->
                    val value = entry.value
                    val clazz = value::class.java
                    // values are boxed at runtime, so compare against the wrapper classes
                    when (clazz) {
                        Boolean::class.javaObjectType -> event.putBoolean(entry.key, value as Boolean)
                        Int::class.javaObjectType -> event.putInt(entry.key, value as Int)
                        Double::class.javaObjectType -> event.putDouble(entry.key, value as Double)
                        Float::class.javaObjectType -> event.putDouble(entry.key, (value as Float).toDouble())
                        String::class.java -> event.putString(entry.key, value as String)
                        WritableNativeMap::class.java -> event.putMap(
                            entry.key,
                            value as WritableNativeMap
                        )
                        WritableNativeArray::class.java -> event.putArray(
                            entry.key,
                            value as WritableNativeArray
                        )
                        else -> {
                            // The match is on exact class, so a Long or any other unlisted type,
                            // even one left in the bucket by an earlier call, throws here; the
                            // catch below swallows it and no event is sent for this call.
                            throw RuntimeException("Cannot convert argument of type $clazz")
                        }
                    }
                }

                ArnBridge.getInstance()
                    .sendMessageToRnPage("OnSdkDeviceChange", event)
            } else {
                Log.e(
                    MODULE_NAME,
                    "addExtraMapParams----reactApplicationContext.hasActiveCatalystInstance()= false"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
