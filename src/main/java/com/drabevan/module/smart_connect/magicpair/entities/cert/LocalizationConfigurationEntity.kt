/*
 * Builds device localization defaults: voice and screen language tags, temperature unit 0 and an
 * upper-case country code, each read from LumiConfigWrapper unless passed in. Gson also accepts
 * the keys "0" to "3" when reading.
 */
package com.drabevan.module.smart_connect.magicpair.entities.cert

import com.google.gson.annotations.SerializedName
import com.drabevan.external.LumiConfigWrapper
import java.util.Locale

data class LocalizationConfigurationEntity(
    @SerializedName(value = "VoiceLanguage", alternate = ["0"])
    val VoiceLanguage: String = getLanguage(),
    @SerializedName(value = "ScreenLanguage", alternate = ["1"])
    val ScreenLanguage: String = getLanguage(),
    @SerializedName(value = "TemperatureUnit", alternate = ["2"])
    val TemperatureUnit: Int = 0,
    @SerializedName(value = "CountryCode", alternate = ["3"])
    val CountryCode: String = LumiConfigWrapper.getCountry().uppercase(Locale.ROOT)
)

fun getLanguage(): String {
    var lang = LumiConfigWrapper.getLanguage()
    /**
     * Produces a hyphenated tag: "zh_CN" becomes "zh-CN", "en" with country "us" becomes "en-US",
     * and a tag that already contains "-" is kept unchanged.
     */
    lang = if (lang.contains("_")) {
        lang.replace("_", "-")
    } else if (!lang.contains("-")){
        "$lang-${LumiConfigWrapper.getCountry().uppercase(Locale.ROOT)}"
    } else {
        lang
    }
    return lang
}
