/*
 * Holds process-wide voice settings: one lazily created instance, the application context, and the
 * current config and permission objects, set by chained calls that each return the same instance.
 */
package com.drabevan.module.voice

import android.content.Context
import com.drabevan.module.voice.entity.IVoiceConfig
import com.drabevan.module.voice.entity.IVoicePermission

class LumiVoiceManager {
    private val TAG = "LumiVoiceManager"

    var voiceConfig: IVoiceConfig? = null
        private set
    var voicePermission: IVoicePermission? = null
        private set
    private var app: Context? = null
    fun init(context: Context): LumiVoiceManager {
        // Keeps the application context rather than the one passed in, so an Activity handed here
        // is not retained.
        this.app = context.applicationContext
        return this
    }

    fun isAIModel(): Boolean {
        // Without a config this reports false.
        return if (voiceConfig != null) {
            voiceConfig!!.isAIModel
        } else {
            false
        }
    }

    fun setVoiceConfig(voiceConfig: IVoiceConfig): LumiVoiceManager {
        this.voiceConfig = voiceConfig
        return this
    }

    fun setVoicePermission(voicePermission: IVoicePermission): LumiVoiceManager {
        this.voicePermission = voicePermission
        return this
    }

    companion object {
        private val holder: LumiVoiceManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LumiVoiceManager()
        }

        @JvmStatic
        fun getInstance(): LumiVoiceManager = holder
    }
}
