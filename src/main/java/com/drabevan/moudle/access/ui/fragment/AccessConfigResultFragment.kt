/*
 * Shows a result message taken from the fragment arguments and closes itself after a short
 * countdown. The next button's label counts down once per second. The coroutine then clicks the
 * button, which runs the same back action as the nav icon, so the page leaves on its own unless
 * the view is destroyed first.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.utils.clickWithFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/access/config_result")
class AccessConfigResultFragment : AccessBaseFragment() {

    /**
     * Seconds shown before the automatic click.
     */
    private val COUNT_DOWN = 3

    /**
     * Argument keys that callers put in the bundle for the title, the content and the button
     * label.
     */
    companion object {
        const val KEY_TITLE_STRING = "key_title_String"
        const val KEY_CONTENT_STRING = "key_content_string"
        const val KEY_NEXT_STRING = "key_next_string"
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_config_result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_nav)?.let {
            it.clickWithFilter {
                onBackPressedSupport()
            }
        }
        requireView().findViewById<Button>(R.id.btn_next)?.let {
            it.clickWithFilter {
                onBackPressedSupport()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_title)?.text =
            arguments?.getString(KEY_TITLE_STRING)
                ?: ""
        requireView().findViewById<TextView>(R.id.tv_content)?.text =
            arguments?.getString(KEY_CONTENT_STRING)
                ?: ""
        // Button label, defaulting to the common done string when no label argument is given.
        val nextStr =
            arguments?.getString(KEY_NEXT_STRING)
                ?: getString(R.string.common_done)
        // Bound to the view lifecycle, so once the view is destroyed the loop is cancelled at its
        // next delay.
        viewLifecycleOwner.lifecycleScope.launch {
            for (i in 0 until COUNT_DOWN) {
                // With COUNT_DOWN at 3 the label shows 3, 2, 1 in turn, each for one second,
                // before the plain label is restored.
                val count = COUNT_DOWN - i
                requireView().findViewById<Button>(R.id.btn_next)?.text = "${nextStr}（$count）"
                delay(1000)
            }
            requireView().findViewById<Button>(R.id.btn_next)?.text = nextStr
            // Triggers the click listener set above, leaving the page as if the user had pressed
            // the button.
            requireView().findViewById<Button>(R.id.btn_next)?.performClick()
        }
    }
}
