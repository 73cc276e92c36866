/*
 * Exposes app language, link domain, image prefix, measurement units, app version and clock format
 * to React Native JavaScript. getConstants gathers these values into a map when React Native
 * requests the module's constants, while each synchronous method reads its value again on every
 * call. Missing bridge or config data becomes an empty string in the constants and in the unit
 * getters, but the domain, language and image-prefix getters return null instead.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.utils.RnLanguageUtil
import com.drabevan.external.LumiConfigWrapper

/**
 * JavaScript finds this module by the MODULE_NAME string, so renaming it breaks every JS lookup.
 */
@ReactModule(name = LocaleModule.MODULE_NAME)
class LocaleModule(reactContext: ReactApplicationContext) : BaseJavaModule() {
    var mContext: ReactApplicationContext = reactContext

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Values are typed as non-null String, so each possibly null source is turned into an empty
     * string with the elvis operator.
     */
    override fun getConstants(): Map<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["kAppLanguage"] = RnLanguageUtil.getCurrentAppLanguage() ?: ""
        hashMap["appImgPrefix"] = ArnBridge.instance.currentBridge?.getAppImgPrefixt() ?: ""
        hashMap["appDomain"] = ArnBridge.instance.currentBridge?.getLinkUrl() ?: ""
        // A null at any step of the chain (config, unit info or field) yields an empty string.
        hashMap["temperatureUnit"] =
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo?.temperatureUnit
                ?: ""
        hashMap["atmosphericUnit"] =
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo?.atmosphericUnit ?: ""
        hashMap["tvocUnit"] =
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo?.tvocUnit ?: ""
        return hashMap
    }

    /**
     * Blocking synchronous methods return their value straight to the JS caller instead of through
     * a callback or promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAppDomain(): String? {
        // Returns null when no current bridge is set, whereas the "appDomain" constant becomes an
        // empty string in that case.
        return ArnBridge.instance.currentBridge?.getLinkUrl()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTemperatureUnit(): String {
        return LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo?.temperatureUnit
            ?: ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAtmosphericUnit(): String {
        return LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo?.atmosphericUnit ?: ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTvocUnit(): String {
        return LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo?.tvocUnit ?: ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun appVersion(): String {
        return AppUtils.appVersionName
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun is12HourFormat(): Boolean {
        return LumiConfigWrapper.is12HourFormat()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun appLanguage(): String? {
        return RnLanguageUtil.getCurrentAppLanguage()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAppImgPrefixt(): String? {
        return ArnBridge.instance.currentBridge?.getAppImgPrefixt()
    }

    @ReactMethod
    fun ImpactFeedbackGenerator() {
        //doNothing
    }

    companion object {
        const val MODULE_NAME = "AIoTHostLocale"
    }
}
