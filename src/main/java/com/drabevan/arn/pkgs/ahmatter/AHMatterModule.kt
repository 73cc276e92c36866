/*
 * Exposes Matter device operations to JavaScript as the React Native module AHMatter. Each method
 * forwards to rnRNMatterModule, taken from the config on LumiReactNativeManager.instance. Promise
 * methods pass the JS promise straight through, so that module settles it. If the config or the
 * module is null, the ?. chain skips the call and nothing here settles the promise. Only
 * bindMatter parses its map through the opt helpers into MatterBindParams; the other methods read
 * string keys directly from the map.
 */
package com.drabevan.arn.pkgs.ahmatter

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.IRNMatterModule
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.MatterBindParams

@ReactModule(name = AHMatterModule.MODULE_NAME)
class AHMatterModule : BaseJavaModule() {
    companion object {
        const val MODULE_NAME = "AHMatter"
    }

    /**
     * Returns the stored value only when the key exists, is non-null and holds a JS boolean;
     * otherwise it returns the default, so "direct": "true" sent as a string gives false.
     */
    private fun optBoolean(map: ReadableMap, key: String, defaultValue: Boolean = false): Boolean {
        return if (map.hasKey(key) && !map.isNull(key) && map.getType(key) == ReadableType.Boolean) {
            map.getBoolean(key)
        } else {
            defaultValue
        }
    }

    /**
     * Applies the same checks for a JS number, so a missing key or the string "3" gives the
     * default 0.
     */
    private fun optInt(map: ReadableMap, key: String, defaultValue: Int = 0): Int {
        return if (map.hasKey(key) && !map.isNull(key) && map.getType(key) == ReadableType.Number) {
            map.getInt(key)
        } else {
            defaultValue
        }
    }

    private fun optString(map: ReadableMap, key: String, defaultValue: String? = null): String? {
        return if (map.hasKey(key) && !map.isNull(key) && map.getType(key) == ReadableType.String) {
            map.getString(key)
        } else {
            defaultValue
        }
    }

    override fun getName() = MODULE_NAME

    /**
     * Runs synchronously when JS calls it, and a null config or module collapses to false through
     * the elvis return.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isSupportMatter(): Boolean {
        return LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.isSupportMatter() ?: return false
    }

    @ReactMethod
    fun openCommissioningWindow(params: ReadableMap, promise: Promise) {
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.openCommissioningWindow(
            params.getString("did"), promise,
        )
    }

    @ReactMethod
    fun disconnect(params: ReadableMap, promise: Promise) {
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.disconnect(
            params.getString("did"), promise,
        )
    }

    @ReactMethod
    fun queryMatterPayload(params: ReadableMap, promise: Promise) {
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.queryMatterPayload(
            params.getString("did"), promise,
        )
    }

    @ReactMethod
    fun removeFabric(params: ReadableMap, promise: Promise) {
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.removeFabric(
            params.getString("did"),
            params.getString("vendorId"),
            promise
        )
    }

    @ReactMethod
    fun unbindMatter(params: ReadableMap, promise: Promise) {
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.unbindMatter(
            params.getString("did"),
            params.getString("fabricInfo"),
            promise
        )
    }

    @ReactMethod
    fun bindMatter(params: ReadableMap, promise: Promise) {
        // The try covers both building the params and the forwarding call, so an exception from
        // either becomes a BIND_MATTER_ERROR rejection.
        try {
            // Keys that are absent or of the wrong type become null, null, null, false, false and
            // 0, in this constructor order.
            val bindParams = MatterBindParams(
                optString(params, "did"),
                optString(params, "setupPayload"),
                optString(params, "model"),
                optBoolean(params, "direct", false),
                optBoolean(params, "commissioner", false),
                optInt(params, "fabricCount", 0)
            )
            LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.bindMatter(
                bindParams,
                promise,
            )
        } catch (e: Exception) {
            promise.reject("BIND_MATTER_ERROR", "parse bindMatter params error: ${e.message}", e)
        }
    }
}
