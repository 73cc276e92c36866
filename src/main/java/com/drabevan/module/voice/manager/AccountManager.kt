/*
 * Collects identity, language and setup values for the voice module from the core SDK config and
 * the voice manager's config, and returns an empty string for any value that is missing. Only
 * homeAdmin uses a non-empty fallback, and asrLang also reads a saved preference.
 */
package com.drabevan.module.voice.manager

import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.voice.LumiVoiceManager
import com.drabevan.module.voice.ui.SettingFragment

class AccountManager private constructor() {
    companion object : SingletonHolder<AccountManager>(::AccountManager)

    /**
     * The "ah." prefix is added only when a clientId exists; a missing config or clientId gives
     * "".
     */
    fun did(): String =
        LumiCoreManager.getInstance().lumiCoreSDKConfig?.clientId?.let { "ah." + it }.orEmpty()

    fun userId(): String =
        LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.getUserId().orEmpty()

    fun userToken(): String =
        LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.getUserToken().orEmpty()

    fun lang(): String =
        LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.getLanguage().orEmpty()

    fun positionId(): String =
        LumiVoiceManager.Companion.getInstance().voiceConfig?.positionId.orEmpty()

    fun appKey(): String =
        LumiCoreManager.getInstance().lumiCoreSDKConfig?.appKey.orEmpty()

    fun appId(): String =
        LumiCoreManager.getInstance().lumiCoreSDKConfig?.appId.orEmpty()

    fun aiAppId(): String =
        LumiVoiceManager.Companion.getInstance().voiceConfig?.aiAppId.orEmpty()

    fun aiAppSecret(): String =
        LumiVoiceManager.Companion.getInstance().voiceConfig?.aiAppSecret.orEmpty()

    /**
     * With no voiceConfig the user counts as admin (true), not false.
     */
    fun homeAdmin(): Boolean =
        LumiVoiceManager.Companion.getInstance().voiceConfig?.isAdmin ?: true

    fun country(): String =
        LumiVoiceManager.Companion.getInstance().voiceConfig?.country.orEmpty()

    fun asrLang(): String {
        // Keeps the text before the first underscore, so "zh_CN" becomes "zh" and a value with no
        // underscore stays whole. split always returns at least one element, so the "en" default
        // here is never used.
        val language: String = lang().split("_").getOrElse(0) { "en" }
        // A value already saved under key_asr_language in "share_data" wins. The derived code is
        // only the default, and it falls back to "en" when the code is not in
        // SettingFragment.ASR_LANGUAGE_LIST.
        return SPUtils.get(
            "key_asr_language",
            if (!SettingFragment.ASR_LANGUAGE_LIST.contains(language)) "en" else language,
            "share_data"
        ) as String
    }

    /**
     * 标志app 所在页面
     */
    var appPage: String = "home_tab"
}
