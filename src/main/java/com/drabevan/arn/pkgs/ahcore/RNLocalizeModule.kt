/*
 * Gives JavaScript the device's locale and time zone as constants of the module named RNLocalize.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.module.annotations.ReactModule

/**
 * The native side of the pages' localization module: the device's locale, country and time zone.
 */
@ReactModule(name = RNLocalizeModule.MODULE_NAME)
class RNLocalizeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun getConstants(): Map<String, Any> {
        // The first locale of the configuration's list is the user's top-ranked one, and
        // getLocales needs API 24 or later.
        val locale = reactApplicationContext.resources.configuration.locales[0]
        // Values are taken when getConstants is called. For example, English in the US gives "en",
        // "US" and "en-US".
        return hashMapOf(
            "languageCode" to locale.language,
            "countryCode" to locale.country,
            "languageTag" to locale.toLanguageTag(),
            "timeZone" to java.util.TimeZone.getDefault().id
        )
    }

    companion object {
        const val MODULE_NAME = "RNLocalize"
    }
}
