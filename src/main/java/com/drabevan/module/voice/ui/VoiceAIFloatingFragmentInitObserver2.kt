/*
 * Reacts to a boolean signal. True asks the MessageController singleton for history-load tips, and
 * false does nothing.
 */
package com.drabevan.module.voice.ui

import com.drabevan.module.voice.controller.MessageController
import com.drabevan.module.voice.model.ChatTipsBeanType
import kotlin.jvm.functions.Function1

internal object VoiceAIFloatingFragmentInitObserver2 :
    Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        if (b) MessageController.getInstance().obtainTips(ChatTipsBeanType.HISTORY_LOAD)
    }
}
