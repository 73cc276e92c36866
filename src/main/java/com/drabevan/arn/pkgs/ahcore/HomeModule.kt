/*
 * Serves the current home's data to React Native as the "Home" module, reading each value from
 * ArnBridge's current bridge. getConstants builds its map from the same getters that JavaScript
 * can also call directly as blocking synchronous methods, and each of those getters queries the
 * bridge again on every call.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableArray
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge

/**
 * 家庭数据
 */
@ReactModule(name = HomeModule.MODULE_NAME)
class HomeModule : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "Home"
    }

    override fun getConstants(): MutableMap<String, Any> {
        // Null values become empty strings, so rooms and positions reach JavaScript as "" rather
        // than an array when the bridge has none.
        return hashMapOf(
            "homeId" to (getHomeId() ?: ""),
            "roomId" to (getRoomId() ?: ""),
            "isShare" to getShared(),
            "rooms" to (getRooms() ?: ""),
            "positions" to (getPositions() ?: ""),
        )
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getHomeId(): String? {
        return ArnBridge.getInstance().currentBridge?.getHomeId()
    }


    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getPositions(): WritableArray? {
        return ArnBridge.getInstance().currentBridge?.getPositions()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getRoomId(): String? {
        return ArnBridge.getInstance().currentBridge?.getRoomId()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getRooms(): WritableArray? {
        return ArnBridge.getInstance().currentBridge?.getRooms()
    }

    /**
     * With no current bridge, this method and isCurrentHomeAdmin return false instead of null.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getShared(): Boolean {
        return ArnBridge.getInstance().currentBridge?.getShared() ?: false
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isCurrentHomeAdmin(): Boolean {
        return ArnBridge.getInstance().currentBridge?.isCurrentHomeAdmin() ?: false
    }
}
