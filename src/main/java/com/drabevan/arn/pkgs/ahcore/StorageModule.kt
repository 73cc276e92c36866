/*
 * Exposes a React Native module named "Storage" that forwards key-value reads and writes to the
 * current ArnBridge bridge. The get method hands its promise straight to storageGet. The set
 * method inspects the runtime type of the JavaScript value, converts it to a matching Kotlin or
 * Java type, and calls the corresponding storageSet. Each call is skipped when no bridge is
 * current.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableType
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.utils.RnMapUtil

@ReactModule(name = StorageModule.MODULE_NAME)
class StorageModule : BaseJavaModule() {

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun get(key: String, promise: Promise) {
        ArnBridge.instance.currentBridge?.storageGet(key, promise)
    }

    @ReactMethod
    fun set(key: String, value: Dynamic, opt: Dynamic, promise: Promise) {
        // Dispatches on the JavaScript type and never reads opt. A null value, or any type not
        // listed below, reaches the empty else branch and stores nothing.
        when (value.type) {
            ReadableType.Number -> {
                // JavaScript numbers arrive as doubles and asInt drops the fraction, so 2.7 is
                // stored as 2.
                val valueInt = value.asInt()
                ArnBridge.instance.currentBridge?.storageSet(key, valueInt, promise)
            }
            ReadableType.Map -> {
                val valueMap = value.asMap()
                // Converts the bridge map into a HashMap so that storageSet receives plain Java
                // collections instead of a ReadableMap.
                val valueHashMap = RnMapUtil.toHashMap(valueMap)
                ArnBridge.instance.currentBridge?.storageSet(key, valueHashMap, promise)
            }
            ReadableType.Array -> {
                // Converts the array to an ArrayList so that storageSet receives a plain Java list
                // instead of a ReadableArray.
                val valueArray = value.asArray().toArrayList()
                ArnBridge.instance.currentBridge?.storageSet(key, valueArray, promise)
            }
            ReadableType.String -> {
                val valueStr = value.asString()
                ArnBridge.instance.currentBridge?.storageSet(key, valueStr, promise)
            }
            ReadableType.Boolean -> {
                val valueBool = value.asBoolean()
                ArnBridge.instance.currentBridge?.storageSet(key, valueBool, promise)
            }
            else -> { }
        }
    }

    companion object {
        const val MODULE_NAME = "Storage"
    }
}
