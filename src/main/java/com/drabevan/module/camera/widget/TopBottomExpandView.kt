package com.drabevan.module.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The compound playback page's expanding area. Its right-hand pane holds the pages opened over
 * the playback.
 */
class TopBottomExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val rightFragmentContainerView = RightFragmentContainerView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The right-hand pane of [TopBottomExpandView]. */
    class RightFragmentContainerView(context: Context) : FrameLayout(context) {

        /**
         * Steps back from the page opened over the playback, so the video it was opened from
         * shows again. Nothing happens when no page was opened.
         */
        fun onPopBackStartSafeBoxVideo() {
            FragmentManager.findFragment<Fragment>(this).childFragmentManager.popBackStack()
        }
    }
}
