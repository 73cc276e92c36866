/*
 * Forwards every IRNViewRender property and call to one concrete renderer, standard or cache,
 * picked in init from the configured render type. init must run first, because the delegate is
 * only assigned there.
 */
package com.drabevan.arn.load

import android.os.Bundle
import android.view.ViewGroup

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.load.render.IRNViewRender
import com.drabevan.arn.load.render.OnReactViewRenderListener
import com.drabevan.arn.load.render.RNCacheViewRender
import com.drabevan.arn.load.render.RNStandardViewRender
import com.drabevan.arn.load.render.RNViewRenderType

class RNViewRenderManager : IRNViewRender {

    /**
     * Assigned only in init; reading any property or calling release or startRendering earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewRender: IRNViewRender

    override val currentBaseBundleInfo: RNLocalBundleInfo?
        get() = viewRender.currentBaseBundleInfo
    override val currentBusinessBundleInfo: RNLocalBundleInfo?
        get() = viewRender.currentBusinessBundleInfo

    override val reactInstanceManager: ReactInstanceManager?
        get() = viewRender.reactInstanceManager

    // 当前显示的 ReactRootView
    override val reactRootView: ReactRootView?
        get() = viewRender.reactRootView

    override fun init(): Boolean {
        // The when has no else branch, so it must cover every RNViewRenderType value, and each
        // value maps to exactly one renderer.
        viewRender = when (LumiReactNativeConfigWrapper.getViewRenderType()) {
            RNViewRenderType.STANDARD -> RNStandardViewRender()
            RNViewRenderType.CACHE -> RNCacheViewRender()
        }
        // Returns whatever the chosen renderer's own init reports.
        return viewRender.init()
    }

    override fun release() = viewRender.release()

    override fun startRendering(
        bundleId: String,
        deviceModel: String,
        bundle: Bundle?,
        container: ViewGroup,
        renderListener: OnReactViewRenderListener
    ) {
        // All arguments pass through unchanged to the renderer chosen in init.
        viewRender.startRendering(bundleId, deviceModel, bundle, container, renderListener)
    }

}
