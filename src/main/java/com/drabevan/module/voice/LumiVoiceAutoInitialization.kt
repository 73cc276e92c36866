package com.drabevan.module.voice

import androidx.annotation.Keep
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.init.IInitialization
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.voice.entity.IVoiceConfig
import com.drabevan.module.voice.entity.IVoicePermission

/**
 * Run by LumiCoreManager: hands the voice module the app context, the host's voice config (read on
 * each call, so a login or home switch is seen at once) and its permissions, which the floating
 * ball, the voice pages and the voice sockets read.
 */
@Keep
class LumiVoiceAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        LumiVoiceManager.getInstance().init(LumiConfigWrapper.getApp())
            .setVoiceConfig(object : IVoiceConfig {
                override fun getCountry() = LumiConfigWrapper.getCountry()

                override fun getAiAppId() = LumiConfigWrapper.getAppId()

                override fun getAiAppSecret() = LumiConfigWrapper.getAppKey()

                override fun getPositionId() = LumiConfigWrapper.getHomePositionId()

                override fun isLogin() = LumiConfigWrapper.getUserToken().isNotEmpty()

                // The home copilot (the AI model) is the user's switch, kept with the app's shared data.
                override fun isAIModel() = SPUtils.get(KEY_COPILOT_ENABLE, false, "share_data") as Boolean

                override fun isTablet() = false

                override fun isAdmin() =
                    LumiCoreManager.getInstance().lumiCoreSDKConfig?.positionInfo?.isHomeManager() ?: false
            })
            .setVoicePermission(object : IVoicePermission {
                override fun supportSkill() = IVoicePermission.DefaultImpls.supportSkill(this)

                override fun supportHistory() = IVoicePermission.DefaultImpls.supportHistory(this)

                override fun supportDailyReport() = IVoicePermission.DefaultImpls.supportDailyReport(this)

                override fun supportAutomation() = IVoicePermission.DefaultImpls.supportAutomation(this)
            })
    }

    companion object {
        /** The copilot switch, off until the user turns it on. */
        const val KEY_COPILOT_ENABLE = "copilot_enable"
    }
}
