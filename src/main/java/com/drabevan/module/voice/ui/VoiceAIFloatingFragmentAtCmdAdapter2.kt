/*
 * Zero-argument factory that builds a RecommendAtCmdAdapter starting from a new, empty mutable
 * list.
 */
package com.drabevan.module.voice.ui

import com.drabevan.module.voice.view.RecommendAtCmdAdapter
import kotlin.jvm.functions.Function0

internal object VoiceAIFloatingFragmentAtCmdAdapter2 :
    Function0<RecommendAtCmdAdapter> {
    override fun invoke(): RecommendAtCmdAdapter {
        return RecommendAtCmdAdapter(arrayListOf())
    }
}
