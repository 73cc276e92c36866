/*
 * Declares how native code opens React Native pages: device pages by model and did, optionally
 * from a given bundle, and access pages by position. Callers look it up through ARouter as an
 * IProvider.
 */
package com.drabevan.sdk.reactnative.api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The React Native page router, found through ARouter.
 */
interface ILumiReactNativePageRouter : IProvider {

    fun startRNPage(deviceModel: String, did: String, isSharingDevice: Boolean, extraRNParams: String, targetPage: String)

    fun startRNPage(bundleId: String, deviceModel: String, did: String, isSharingDevice: Boolean, extraRNParams: String, targetPage: String)

    @Deprecated("if not set sdkVersion, access could not success.")
    fun startRNAccessPage(deviceModel: String, positionId: String)

    fun startRNAccessPage(deviceModel: String, positionId: String, sdkVersion: String)

    fun release()
}
