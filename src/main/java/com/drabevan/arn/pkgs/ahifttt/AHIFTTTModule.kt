/*
 * Exposes IFTTT parameters to React Native JavaScript as the module "AHIFTTT". Its synchronous
 * methods read and hand back a string through rnIFTTTInfo on the LumiReactNativeManager
 * singleton's config.
 */
package com.drabevan.arn.pkgs.ahifttt

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.LumiReactNativeManager

@ReactModule(name = AHIFTTTModule.MODULE_NAME)
class AHIFTTTModule : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "AHIFTTT"
    }

    override fun getConstants(): MutableMap<String, Any>? {
        return super.getConstants()
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getParameters(): String {
        // The JS caller gets an empty string when the config or rnIFTTTInfo is absent.
        return LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnIFTTTInfo?.getIFTTTParameters()
            ?: ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun setParameters(input: String) {
        // Silently does nothing when the config or rnIFTTTInfo is null.
        LumiReactNativeManager.getInstance().lumiRNConfig
            ?.rnIFTTTInfo?.onHandleRnProcessedIftttResult(input)
    }


}
