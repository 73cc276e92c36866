/*
 * One-shot layout listener. It unregisters itself, reads the view's measured width and passes it
 * once to the chat view binder and the speech view's ASR text, guarded by the fragment's
 * hasRegister flag.
 */
package com.drabevan.module.voice.ui

import android.view.View
import android.view.ViewTreeObserver

class VoiceAIFloatingFragmentOnViewCreated1(
    private val view: View,
    private val fragment: VoiceAIFloatingFragment
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val width = view.measuredWidth
        if (!fragment.hasRegister) {
            fragment.mChatView?.registerBinder(width)
            fragment.hasRegister = true
            fragment.speechView?.setAsrTextWidth(width)
        }
    }
}
