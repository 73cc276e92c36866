/*
 * Shared base for view renderers. It builds a configured ReactInstanceManager and a root view with
 * gesture handling enabled. Developer support is turned on from the configured load type. Outside
 * development mode the instance is pointed at the given bundle's executable file. RnHookUtil then
 * replaces the bundle downloader on the built manager, and subclasses call these helpers and keep
 * the results.
 */
package com.drabevan.arn.load.render

import android.content.Context
import android.content.MutableContextWrapper
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.utils.ReactUtil
import com.drabevan.arn.utils.RnHookUtil
import com.drabevan.arn.widget.ArnGestureHandlerEnableRootView
import com.drabevan.external.utils.log.Logs

/**
 * One of the basic implementations of [IRNViewRender].
 *
 */
abstract class RNBaseViewRender : IRNViewRender {

    companion object {
        private const val PACKAGE_MELNOVIK_HOME = "com.evririo.aqarahome"
    }
    private fun isMelnovikHome(): Boolean {
        return PACKAGE_MELNOVIK_HOME == LumiReactNativeManager.getInstance().applicationContext.packageName
    }

    /**
     * The manager is only built, not started, and its initial lifecycle state is BEFORE_CREATE, so
     * callers must drive context creation and lifecycle events themselves.
     */
    fun createReactInstanceManager(info: RNLocalBundleInfo?): ReactInstanceManager {
        var builder = ReactInstanceManager.builder()
            .setApplication(ArnBridge.getInstance().context)
            .setUseDeveloperSupport(LumiReactNativeConfigWrapper.getBundleLoadType() == RNBundleLoadType.DEVELOPMENT)
            .setJSMainModulePath("index")
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
            .setNativeModuleCallExceptionHandler(DefaultExceptionHandler())
            .addPackages(ReactUtil.getDefaultRnPackages())

        if (LumiReactNativeConfigWrapper.getBundleLoadType() != RNBundleLoadType.DEVELOPMENT) {
            // A null info or an empty path only logs an error, and the manager is still built with
            // no bundle file set.
            if (info == null || info.executableBundleFilePath.isNullOrEmpty()) {
                Logs.e("The Base Bundle package cannot be found when creating an instance")
            } else {
                builder.setJSBundleFile(info.executableBundleFilePath)
            }
        }
        // The downloader hook is applied after build because it works on the finished manager
        // instance.
        val manager = builder.build()
        //hook downloadBundle
        RnHookUtil.hookBundleDownLoader(manager, RnHookUtil.AhBundleDownloader())
        return manager
    }

    fun createReactRootView(context: Context): ReactRootView {
        // The MutableContextWrapper lets a cached root view be moved to another host later by
        // swapping its base context.
        return ArnGestureHandlerEnableRootView(MutableContextWrapper(context))
    }

}
