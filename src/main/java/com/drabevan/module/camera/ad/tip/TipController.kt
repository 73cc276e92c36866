package com.drabevan.module.camera.ad.tip

import android.view.View
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drabevan.module.camera.utils.JumpToPageUtil
import kotlinx.coroutines.launch

/**
 * Shows a tip in a page's tip bar: the text, the close button when the tip may be closed, a tap
 * opening where the tip leads, and a close hiding the bar and telling the provider.
 */
class TipController(
    private val container: View,
    private val tipText: TextView,
    private val closeButton: View
) {
    suspend fun bind(showProvider: suspend () -> Tip?, onCloseClick: suspend () -> Unit) {
        val tip = showProvider()
        if (tip == null || tip.text.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        tipText.text = tip.text
        closeButton.visibility = if (tip.allowClose) View.VISIBLE else View.GONE
        container.visibility = View.VISIBLE
        container.setOnClickListener {
            val redirect = tip.redirect
            if (!redirect.isNullOrEmpty()) {
                JumpToPageUtil.jumpToPrivateUrlPage(redirect, tip.text)
            }
        }
        closeButton.setOnClickListener {
            container.visibility = View.GONE
            container.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { onCloseClick() }
        }
    }
}
