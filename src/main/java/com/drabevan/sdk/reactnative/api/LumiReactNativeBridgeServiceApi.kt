package com.drabevan.sdk.reactnative.api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Sends events from native pages to the React Native page on screen, found through ARouter.
 */
interface LumiReactNativeBridgeServiceApi : IProvider {

    fun sendEventToReactNative(eventName: String, data: Map<String, Any>)
}
