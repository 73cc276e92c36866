/*
 * Failure path of the same request. Any throwable clears loading and falls back to the
 * no-recommendation state, without inspecting the error.
 */
package com.drabevan.module.voice.ui

import kotlin.jvm.functions.Function1

internal class VoiceAIFloatingFragmentGoAtFragment1OnAtClick2(
    private val fragment: VoiceAIFloatingFragment
) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.dismissLoading()
        fragment.noRecommendAtCmd()
    }

}
