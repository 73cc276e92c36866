/*
 * Toggles the tools RecyclerView when the arrow is tapped. It swaps the arrow icon to match and
 * tells the fragment whether the tools are shown.
 */
package com.drabevan.module.voice.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.voice.R
import kotlin.jvm.functions.Function1

internal class VoiceAIFloatingFragmentInitSpeechView11(
    private val recyclerView: RecyclerView,
    private val fragment: VoiceAIFloatingFragment,
) :
    Function1<ImageView, Unit> {
    override fun invoke(ivArrow: ImageView) {
        // Only VISIBLE counts as expanded, so both INVISIBLE and GONE lead to the expand branch.
        if (recyclerView.visibility == View.VISIBLE) {
            recyclerView.visibility = View.GONE
            ivArrow.setImageResource(R.drawable.vassistant_icon_arrow_up)
            fragment.setToolsShow(false)
        } else {
            recyclerView.visibility = View.VISIBLE
            ivArrow.setImageResource(R.drawable.vassistant_icon_arrow_down)
            fragment.setToolsShow(true)
            // Scrolling happens after the list is made visible and the fragment is told the tools
            // are showing.
            fragment.rvScrollToBottom()
        }
    }

}
