package com.drabevan.arn

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.sdk.reactnative.api.LumiReactNativeBridgeServiceApi
import com.facebook.react.bridge.Arguments

/**
 * Hands a native page's event to the React Native page on screen (through ArnBridge, which drops it while
 * none is open), its data as the map the JS side receives.
 */
@Route(path = "/lm_rn/service/bridge")
internal class LumiReactNativeBridgeService : LumiReactNativeBridgeServiceApi {

    override fun init(context: Context?) { }

    override fun sendEventToReactNative(eventName: String, data: Map<String, Any>) {
        ArnBridge.instance.sendMessageToRnPage(eventName, Arguments.makeNativeMap(data))
    }
}
