/*
 * Defines the base bridge between React Native and the host app: a static Instance slot, a
 * ReactContext field and open hooks whose defaults do nothing or return an empty string, false or
 * null. Subclasses override only the hooks they support, and the rest stay inert. Hooks that take
 * a Promise never resolve or reject it unless a subclass does so.
 */
package com.drabevan.arn.base

import androidx.annotation.Keep
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap

/**
 * RN中native bridge
 *
 */
@Keep
@Suppress("unused")
abstract class BridgeMediator {

    companion object {
        /**
         * Global slot with no initialisation logic of its own; it is null until something assigns
         * it, so readers must null-check it.
         */
        var Instance: BridgeMediator? = null
    }

    /**
     * Nullable and unset by default; hooks that need the React context must handle null.
     */
    var reactContext: ReactContext? = null

    open fun getHomeId(): String {
        return ""
    }

    open fun getRoomId(): String {
        return ""
    }

    /**
     * The default ignores the request and leaves the promise pending; a timeout of 0 and null
     * headers are the fallbacks when callers omit them.
     */
    open fun sendHttpRequest(method: String,
                             api: String,
                             params: ReadableMap,
                             promise: Promise,
                             timeout: Int = 0,
                             headers: ReadableMap? = null) {

    }

    /**
     * No-op default, so the promise is never settled unless a subclass overrides this.
     */
    open fun requestPermission(type: Int, promise: Promise) {

    }

    open fun onRnDialogShow() {

    }

    open fun getUserId(): String? {
        return ""
    }

    open fun getNickName(): String? {
        return ""
    }

    open fun getAccount(): String? {
        return ""
    }

    open fun getCountryCode(): String? {
        return ""
    }

    open fun getAvatarUrl(): String? {
        return ""
    }

    open fun getDeviceDid(): String? {
        return ""
    }

    open fun getDeviceModel(): String? {
        return ""
    }

    open fun isCurrentHomeAdmin(): Boolean {
        return false
    }

    open fun getShared(): Boolean {
        return false
    }

    /**
     * Null by default; LumiRNBridgeFragment's mediator overrides it to build a map from the
     * fragment's extra params.
     */
    open fun getRemoveModelDic(): WritableMap? {
        return null
    }

    open fun notifyDeviceNameUpdate(did: String, deviceName: String) {
    }

    open fun notifyRefreshDeviceControlPage() {

    }


    open fun getAppImgPrefixt(): String {
        return ""
    }

    open fun ImpactFeedbackGenerator() {

    }

    open fun getFileOperateListener(): FileOperateListener? {
        return null
    }

    /**
     * Both storage hooks are no-ops by default, leaving their promises unresolved.
     */
    open fun storageSet(key: String, value: Any, promise: Promise) {}

    open fun storageGet(key: String, promise: Promise) {}


    open fun getDeviceTimeZone(): String? {
        return ""
    }

    open fun getDeviceTimeZoneId(): String? {
        return ""
    }

    open fun getRooms(): WritableArray? {
        return null
    }

    open fun getPositions(): WritableArray? {
        return null
    }

    open fun getCurrentContryCode(): String? {
        return ""
    }

    open fun route(params: ReadableMap) {
    }

    open fun getLinkUrl(): String? {
        return ""
    }


    open fun getDeviceCardIconLocalPath(iconId: String, isThumbnail: Boolean): String {
        return ""
    }

    /**
     * Subscribe and unsubscribe take the attribute list as plain values and, by default, neither
     * act nor settle the promise.
     */
    open fun subscribeAttr(readableArray: List<Any>, promise: Promise) {
    }

    open fun unSubscribeAttr(readableArray: List<Any>, promise: Promise) {
    }
}
