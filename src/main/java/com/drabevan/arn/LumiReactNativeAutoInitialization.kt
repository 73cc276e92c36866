/*
 * Turns three optional entries of the core's configuration map into enum choices, with fallbacks
 * for missing or unknown values, and uses them to initialize LumiReactNativeManager with the
 * application.
 */
package com.drabevan.arn

import android.app.Application
import androidx.annotation.Keep
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.render.RNViewRenderType
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.init.IInitialization
import com.drabevan.external.utils.log.Logs

/**
 * Initializes LumiReactNativeManager from the core's configuration map.
 */
@Keep
class LumiReactNativeAutoInitialization : IInitialization {
    override fun init(config: Map<String, Any>?) {
        // A missing map or key yields PREFAB_ASSETS, and so does any value that matches none of
        // the three. DEVELOPMENT is chosen only on an exact match. The == on Any means the stored
        // value must be equal to the enum's value, type included.
        var value = config?.get("LumiReactNativeConfig.KEY_BUNDLE_LOAD_TYPE")
            ?: RNBundleLoadType.PREFAB_ASSETS.value
        val bundleLoadType = if (value == RNBundleLoadType.REMOTE_SERVER.value) {
            RNBundleLoadType.REMOTE_SERVER
        } else if (value == RNBundleLoadType.PREFAB_ASSETS.value) {
            RNBundleLoadType.PREFAB_ASSETS
        } else if(value == RNBundleLoadType.DEVELOPMENT.value){
            RNBundleLoadType.DEVELOPMENT
        } else {
            RNBundleLoadType.PREFAB_ASSETS
        }
        // The render type is STANDARD unless the value equals CACHE.value.
        value = config?.get("LumiReactNativeConfig.KEY_REACT_NATIVE_RENDER_TYPE")
            ?: RNViewRenderType.STANDARD.value
        val viewRenderType = if (value == RNViewRenderType.STANDARD.value) {
            RNViewRenderType.STANDARD
        } else if (value == RNViewRenderType.CACHE.value) {
            RNViewRenderType.CACHE
        } else {
            RNViewRenderType.STANDARD
        }
        // A missing key gives REMOTE_SERVER, but a present and unrecognized value gives
        // PREFAB_ASSETS.
        value = config?.get("LumiReactNativeConfig.KEY_BUNDLE_CONFIG_LOAD_TYPE")
            ?: RNBundleConfigLoadType.REMOTE_SERVER.value
        val bundleConfigLoadType = if (value == RNBundleConfigLoadType.REMOTE_SERVER.value) {
            RNBundleConfigLoadType.REMOTE_SERVER
        } else if (value == RNBundleConfigLoadType.PREFAB_ASSETS.value) {
            RNBundleConfigLoadType.PREFAB_ASSETS
        } else {
            RNBundleConfigLoadType.PREFAB_ASSETS
        }
        LumiReactNativeManager.getInstance().init(
            LumiConfigWrapper.getApp() as Application, LumiReactNativeManager.LumiReactNativeConfig.builder()
                .bundleLoadType(bundleLoadType)
                .viewRenderType(viewRenderType)
                .bundleConfigLoadType(bundleConfigLoadType)
                .build()
        )
        Logs.d(
            "The LumiReactNativeManager is initialized by core."
        )
    }
}
