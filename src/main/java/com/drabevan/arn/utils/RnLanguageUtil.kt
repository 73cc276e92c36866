/*
 * Reports the app's current language from the context locale, adding a script or region only for
 * Chinese.
 */
package com.drabevan.arn.utils

import com.drabevan.arn.ArnBridge
import java.util.Locale

object RnLanguageUtil {

    fun getCurrentAppLanguage(): String? {
        val resources = ArnBridge.instance.context.resources
        val configuration = resources.configuration
        val locale = configuration.locale
        val country = locale.country.lowercase(Locale.getDefault())
        if (locale.language.equals("zh", ignoreCase = true)) {
            // Any Chinese country other than tw or hk, including an empty one, falls back to
            // zh-Hans.
            return when (country) {
                "tw" -> "zh-Hant-TW"
                "hk" -> "zh-HK"
                "cn" -> "zh-Hans"
                else -> "zh-Hans"
            }
        }
        return locale.language
    }
}
