package com.drabevan.module.camera.setting.network

import com.drabevan.external.LumiConfigWrapper
import java.util.Locale

/**
 * The language the app shows its camera texts in: the signed-in user's language, else the
 * device's.
 */
object AppLanguage {

    @JvmStatic
    fun getLanguage(): String = LumiConfigWrapper.getLanguage().ifEmpty { Locale.getDefault().language }
}
