/*
 * Renders a React Native screen into a caller's container from locally stored bundles.
 * startRendering picks the business bundle, by device model when bundleId is empty and otherwise
 * by id, and takes the shared base bundle. Outside development mode it checks the base bundle
 * before doing anything else. It then attaches a fresh ReactRootView and gets a React context,
 * either the existing one or one built in the background. Once that context exists,
 * startLoadBusinessBundle loads the business script into it and starts the application. release
 * unregisters the context listener and drops the render listener.
 */
package com.drabevan.arn.load.render

import android.os.Bundle
import android.view.ViewGroup

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.RNLocalBundleInfo

class RNStandardViewRender : RNBaseViewRender() {

    override var reactInstanceManager: ReactInstanceManager? = null
        private set
    override var reactRootView: ReactRootView? = null
        private set
    private var baseBundleInfo: RNLocalBundleInfo? = null
    private var businessBundleInfo: RNLocalBundleInfo? = null

    private var initialProperties: Bundle? = null
    private var renderListener: OnReactViewRenderListener? = null
    private var deviceModel: String? = null

    /**
     * Invoked by the instance manager once its React context has been created in the background,
     * so the business script is loaded only after the base bundle has produced a context.
     */
    private val reactInstanceEventListener =
        ReactInstanceManager.ReactInstanceEventListener {
            startLoadBusinessBundle()
        }

    override val currentBaseBundleInfo: RNLocalBundleInfo?
        get() = baseBundleInfo

    override val currentBusinessBundleInfo: RNLocalBundleInfo?
        get() = businessBundleInfo

    override fun init(): Boolean {
        return true;
    }

    override fun release() {
        reactInstanceManager?.removeReactInstanceEventListener(reactInstanceEventListener)
        this.renderListener = null
    }

    override fun startRendering(
        bundleId: String,
        deviceModel: String,
        initialProperties: Bundle?,
        container: ViewGroup,
        renderListener: OnReactViewRenderListener
    ) {
        businessBundleInfo = if (bundleId.isEmpty()) {
            LumiReactNativeManager.getInstance().bundleManager.findBundleByModel(deviceModel)
        } else {
            LumiReactNativeManager.getInstance().bundleManager.findBundleByBundleIdFromLocal(bundleId)
        }
        baseBundleInfo = LumiReactNativeManager.getInstance().bundleManager.getBaseBundle()

        // Development mode skips both base bundle checks. Otherwise a missing base bundle and an
        // empty executable path both report 30002 and return before any state is stored or onStart
        // is called.
        if (LumiReactNativeConfigWrapper.getBundleLoadType() != RNBundleLoadType.DEVELOPMENT) {
            if (baseBundleInfo == null) {
                renderListener.onError(
                    30002,
                    "Bundle(Base) package not found in local directory."
                )
                return
            } else if (baseBundleInfo?.getExecutableBundleFilePath().isNullOrEmpty()) {
                renderListener.onError(
                    30002,
                    "Bundle(Base) package not found in local directory."
                )
                return
            }
        }

        this.deviceModel = deviceModel
        this.initialProperties = initialProperties
        this.renderListener = renderListener

        this.renderListener?.onStart()

        // ReactRootView
        val mRootView = createReactRootView(container.context)
        // Removes the root view from any previous parent first, because adding a view that already
        // has a parent throws.
        mRootView.parent?.let {
            (it as ViewGroup).removeView(mRootView)
        }
        container.addView(mRootView)
        reactRootView = mRootView

        val mReactInstanceManager: ReactInstanceManager =
            createReactInstanceManager(baseBundleInfo)
        // With a ready context the business bundle loads immediately. Otherwise the listener is
        // registered before background creation starts so that the ready callback is not missed.
        mReactInstanceManager.currentReactContext?.let {
            startLoadBusinessBundle()
        } ?: kotlin.run {
            mReactInstanceManager.addReactInstanceEventListener(reactInstanceEventListener)
            mReactInstanceManager.createReactContextInBackground()
        }
        reactInstanceManager = mReactInstanceManager
    }

    /**
     * Does nothing until a React context exists. Outside development mode it loads the business
     * bundle file into the catalyst instance, using the same path as file name and source URL with
     * synchronous loading off, and then starts the application whether or not a business bundle
     * was found.
     */
    private fun startLoadBusinessBundle() {
        reactInstanceManager?.currentReactContext?.let {
            if (LumiReactNativeConfigWrapper.getBundleLoadType() != RNBundleLoadType.DEVELOPMENT) {
                val instance = it.catalystInstance
                if (instance != null) {
                    businessBundleInfo?.let { info ->
                        instance.loadScriptFromFile(
                            info.getExecutableBundleFilePath(),
                            info.getExecutableBundleFilePath(),
                            false
                        )
                    }
                }
            }

            // Starts the JS application under a fixed module name, passing the initial properties
            // stored by startRendering.
            reactRootView?.startReactApplication(
                reactInstanceManager,
                "rn_demo_0614",
                initialProperties
            )
        }
    }
}
