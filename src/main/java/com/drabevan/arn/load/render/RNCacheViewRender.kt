/*
 * Keeps one ReactInstanceManager and one root view warmed up with the base bundle, then reuses
 * them to show a business bundle inside a given container. init must run first: it builds the
 * manager from the base bundle, starts background context creation and creates the root view.
 * startRendering then finds the business bundle, stores the render arguments and moves the root
 * view into the container. It then calls startLoadBusinessBundle, which runs the business script
 * on the existing JS instance and starts the React application. release clears the render listener
 * and the readiness listener but keeps the manager.
 */
package com.drabevan.arn.load.render

import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.JSBundleLoaderDelegate
import com.facebook.react.bridge.ReactContext
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.widget.ArnGestureHandlerEnableRootView
import com.drabevan.external.utils.log.Logs

/**
 * A class that pre-caches a [ReactInstanceManager] instance.
 *
 */
@Deprecated("弃用")
class RNCacheViewRender : RNBaseViewRender() {
    /**
     * Set only by init and exposed read-only through the interface.
     */
    override var reactInstanceManager: ReactInstanceManager? = null
        private set
    override var reactRootView: ReactRootView? = null
        private set
    /**
     * The base bundle the cached instance was built from, set by init.
     */
    private var baseBundleInfo: RNLocalBundleInfo? = null
    /**
     * These four fields hold the arguments of the latest startRendering call that found a bundle,
     * and startLoadBusinessBundle reads them.
     */
    private var businessBundleInfo: RNLocalBundleInfo? = null
    private var initialProperties: Bundle? = null
    private var deviceModel: String? = null
    private var renderListener: OnReactViewRenderListener? = null
    /**
     * Only logs readiness, so nothing starts rendering when the background context finishes.
     */
    private val reactInstanceEventListener =
        ReactInstanceManager.ReactInstanceEventListener { context: ReactContext? ->
            Logs.d(
                "cache is ready."
            )
        }

    /**
     * Load business js bundle.
     */
    private fun startLoadBusinessBundle() {
        // Does nothing until the background context requested in init exists, so an earlier call
        // neither loads the script nor starts the application.
        reactInstanceManager?.currentReactContext?.let { reactContext ->
            val catalystInstance: JSBundleLoaderDelegate? = reactContext.catalystInstance
            if (catalystInstance != null) {
                // Runs the business bundle on top of the base bundle already loaded. The file path
                // is used as both file name and source URL, and loading is not synchronous.
                businessBundleInfo?.let { bundleInfo ->
                    catalystInstance.loadScriptFromFile(
                        bundleInfo.executableBundleFilePath,
                        bundleInfo.executableBundleFilePath,
                        false
                    )
                }
            }
            // Runs even without a catalyst instance and uses the initial properties stored by
            // startRendering.
            reactRootView?.startReactApplication(
                reactInstanceManager,
                "rn_demo_0614",
                initialProperties
            )
        }
    }

    override val currentBaseBundleInfo: RNLocalBundleInfo?
        get() = baseBundleInfo

    override val currentBusinessBundleInfo: RNLocalBundleInfo?
        get() = businessBundleInfo

    /**
     * init basic js bundle
     */
    override fun init(): Boolean {
        val baseBundle =
            LumiReactNativeManager.getInstance().bundleManager.baseBundle
        // Without a base bundle nothing is created and both views stay null, so a later
        // startRendering attaches no view and loads nothing.
        if (baseBundle == null || baseBundle.executableBundleFilePath.isEmpty()) {
            Logs.e("The Base Bundle cannot be found, and the cache mechanism is invalid.")
            return false
        }
        Logs.d("Create a cached React instance.")
        baseBundleInfo = baseBundle
        val manager = createReactInstanceManager(baseBundle)
        // Background creation is requested only when the manager has no context yet, and the
        // listener is added first so it can see the result.
        if (manager.currentReactContext == null) {
            manager.addReactInstanceEventListener(reactInstanceEventListener)
            manager.createReactContextInBackground()
        }
        reactInstanceManager = manager
        reactRootView = ArnGestureHandlerEnableRootView(
            LumiReactNativeManager.getInstance().applicationContext
        )
        return true
    }

    /**
     * The manager is not destroyed and the root view stays attached.
     */
    override fun release() {
        renderListener = null
        reactInstanceManager?.removeReactInstanceEventListener(reactInstanceEventListener)
    }

    override fun startRendering(
        bundleId: String,
        deviceModel: String,
        initialProperties: Bundle?,
        container: ViewGroup,
        renderListener: OnReactViewRenderListener
    ) {
        // An empty bundleId means the lookup goes by device model; any non-empty id uses the local
        // lookup by id and ignores the model.
        val info: RNLocalBundleInfo? =
            //若无bundleId则按设备型号查找
            if (bundleId.isEmpty()) {
                LumiReactNativeManager.getInstance().bundleManager.findBundleByModel(
                    deviceModel
                )
            } else {//若有bundleId则取指定的
                LumiReactNativeManager.getInstance().bundleManager.findBundleByBundleIdFromLocal(
                    bundleId
                )
            }

        // bundle 不在本地
        if (info == null) {
            // Returns with code 30002 before any field changes, so the previous render's bundle
            // and properties stay stored.
            renderListener.onError(
                30002,
                "Bundle($deviceModel) package not found in local directory."
            )
            return
        }
        this.deviceModel = deviceModel
        this.initialProperties = initialProperties
        businessBundleInfo = info
        this.renderListener = renderListener
        // onStart fires before the view moves and before loading, even if loading is later
        // skipped.
        renderListener.onStart()
        if (reactRootView != null) {
            // A view can have only one parent, so addView would throw without this detach. When
            // the root view's context is a MutableContextWrapper, its base context is also
            // switched to the container's context.
            if (reactRootView!!.parent != null) {
                (reactRootView!!.parent as ViewGroup).removeView(reactRootView)
            }
            //reset context
            if (reactRootView!!.context is MutableContextWrapper) {
                (reactRootView!!.context as MutableContextWrapper).baseContext =
                    container.context
            }
            // Added only when init created a root view; otherwise the container stays empty.
            container.addView(reactRootView)
        }
        startLoadBusinessBundle()
    }
}
