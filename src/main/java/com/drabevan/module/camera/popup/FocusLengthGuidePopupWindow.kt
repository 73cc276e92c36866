/*
 * Wraps a PopupWindow for a guide bubble whose up-arrow is moved under the anchor view.
 * Construction inflates the given layout, creates a focusable, wrap-content popup and hands the
 * view and popup to an optional callback for customization. showAsDropDown registers a one-time
 * layout listener, shows the popup below the anchor, then sets the dismiss callback. Once the
 * popup has laid out, the arrow's left margin is computed from the popup's and anchor's screen
 * positions.
 */
package com.drabevan.module.camera.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.drabevan.module.camera.R

class FocusLengthGuidePopupWindow(
    val context: Context,
    val layoutId: Int,
    private val onCreateViewListener: ((view: View, popupWindow: PopupWindow) -> Unit)?
) {
    private lateinit var popupWindow: PopupWindow
    private lateinit var root: View

    init {
        initPopup()
    }

    /**
     * Centers the arrow under the anchor: left margin = (anchorX - popupX) + (anchorW - arrowW) /
     * 2, e.g. anchor at 300, popup at 100, anchor 80 wide and arrow 20 wide gives 200 + 30 = 230.
     * The layout must contain R.id.up_arrow.
     */
    private fun autoAdjustArrowPos(popupWindow: PopupWindow, contentView: View, anchor: View) {
        val imageView = contentView.findViewById<ImageView>(R.id.up_arrow)
        val popupViewLoc = IntArray(2)
        contentView.getLocationOnScreen(popupViewLoc)
        val popupWindowX = popupViewLoc[0]

        val anchorViewLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorViewLoc)
        val anchorX = anchorViewLoc[0]
        val anchorW = anchor.width

        val arrowW = imageView.width
        val leftMargin = (anchorX - popupWindowX) + ((anchorW - arrowW) / 2)

        (imageView.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.leftMargin = leftMargin
            imageView.layoutParams = it
        }
    }

    private fun initPopup() {
        root = LayoutInflater.from(context).inflate(layoutId, null)
        // The true argument makes the popup focusable, so together with outside-touchable a touch
        // outside dismisses it.
        popupWindow = PopupWindow(
            root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isOutsideTouchable = true
        onCreateViewListener?.invoke(root, popupWindow)
    }

    private fun show(anchor: View) {
        // Screen positions and widths are only valid after layout, so the adjustment waits for the
        // first global layout pass.
        popupWindow.contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, popupWindow.contentView, anchor)
                // The listener removes itself so the arrow is positioned once per call.
                popupWindow.contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun showAsDropDown(anchor: View?, dismissListener: (() -> Unit)?) {
        // A null anchor shows nothing and leaves the dismiss callback unset.
        anchor ?: return
        // The layout listener is registered before showing so it catches the layout triggered by
        // showAsDropDown.
        show(anchor)
        popupWindow.showAsDropDown(anchor)
        popupWindow.setOnDismissListener {
            dismissListener?.invoke()
        }
    }
}
