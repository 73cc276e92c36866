package com.drabevan.arn

import com.drabevan.arn.base.BaseReactFragment

/**
 * Told when a React Native container page of a device is shown, hidden, loaded or destroyed.
 */
interface IRNContainerLifecycleCallback {

    fun onVisible(deviceId: String, fragment: BaseReactFragment, hasRnLoaded: Boolean)

    fun onInvisible(deviceId: String, fragment: BaseReactFragment)

    fun onLoadBundleFinished(deviceId: String, fragment: BaseReactFragment)

    fun onDestroyView(deviceId: String, fragment: BaseReactFragment)
}
