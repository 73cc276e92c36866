/*
 * Declares a renderer. startRendering draws a bundle's page into a container and reports through
 * the listener. Getters expose the bundles, React instance and root view the renderer holds, and
 * each may be null.
 */
package com.drabevan.arn.load.render

import android.os.Bundle
import android.view.ViewGroup
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.drabevan.arn.load.bundle.RNLocalBundleInfo

/**
 * Renders a bundle's React Native view into a container.
 */
interface IRNViewRender {

    val currentBaseBundleInfo: RNLocalBundleInfo?

    val currentBusinessBundleInfo: RNLocalBundleInfo?

    val reactInstanceManager: ReactInstanceManager?

    val reactRootView: ReactRootView?

    fun init(): Boolean

    /**
     * Counterpart of init.
     */
    fun release()

    fun startRendering(
        bundleId: String,
        deviceModel: String,
        bundle: Bundle?,
        container: ViewGroup,
        renderListener: OnReactViewRenderListener
    )
}
