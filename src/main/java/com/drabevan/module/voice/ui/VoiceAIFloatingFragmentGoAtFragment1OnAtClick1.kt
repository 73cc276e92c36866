/*
 * Handles a successful reply to the recommended-command request. Loading is always dismissed
 * first. A non-empty list closes the AtFragment singleton, shows the recommendation row, opens the
 * keyboard on the message field and fills the adapter. Any other outcome calls noRecommendAtCmd.
 */
package com.drabevan.module.voice.ui

import android.view.View
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.voice.entity.copilot.RequestFunctionData
import kotlin.jvm.functions.Function1
import support.KeyboardHelper

internal class VoiceAIFloatingFragmentGoAtFragment1OnAtClick1(
    private val fragment: VoiceAIFloatingFragment
) :
    Function1<ApiResponseWithJava<MutableList<MutableList<RequestFunctionData.Segments>>>, Unit> {
    override fun invoke(response: ApiResponseWithJava<MutableList<MutableList<RequestFunctionData.Segments>>>) {
        fragment.dismissLoading()
        // An "empty" response is accepted here, but with no data it still ends in
        // noRecommendAtCmd.
        if (response.isSuccess || response.isEmpty) {
            if (!response.data.isNullOrEmpty()) {
                AtFragment.getInstance().dismissAllowingStateLoss()
                fragment.recommendAtCmd?.visibility = View.VISIBLE
                KeyboardHelper.showKeyboard(fragment.editMsg)
                fragment.atCmdAdapter.setList(response.data)
            } else {
                fragment.noRecommendAtCmd()
            }
        } else {
            fragment.noRecommendAtCmd()
        }
    }
}
