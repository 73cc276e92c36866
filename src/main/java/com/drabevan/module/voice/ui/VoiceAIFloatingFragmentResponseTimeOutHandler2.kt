/*
 * Factory returning a new Handler bound to the main looper, so posted work runs on the UI thread.
 */
package com.drabevan.module.voice.ui

import android.os.Handler
import android.os.Looper
import kotlin.jvm.functions.Function0

internal object VoiceAIFloatingFragmentResponseTimeOutHandler2 :
    Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
