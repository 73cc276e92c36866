/*
 * Shows a small confirm popup with start and cancel actions, placed under an anchor view. A caller
 * builds it with optional callbacks and calls show; each button runs its callback and then closes
 * the popup. The popup is positioned only after the anchor has been laid out, so its screen
 * location and size are known.
 */
package com.drabevan.module.camera.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.module.camera.R

class ActionPopupWindow(
    private val context: Context,
    private val onStartClick: (() -> Unit)? = null,
    private val onCancelClick: (() -> Unit)? = null
) {
    /**
     * Null until show is first called; each show call replaces it with a new window.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Does nothing before show has been called.
     */
    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun show(anchorView: View) {
        // inflate xml
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.lm_camera_download_action_popup, null)
        // Elevation is set on the content view so it draws a shadow above the screen below.
        popupView.elevation = context.resources.getDimension(R.dimen.px10)

        // Here we will create the PopupWindow
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true //focusable
        ).apply {
            // Together with focusable, a touch outside the popup closes it.
            isOutsideTouchable = true
        }

        // These are our control
        val tvCancel: TextView = popupView.findViewById(R.id.tv_cancel)
        val tvStart: TextView = popupView.findViewById(R.id.tv_start)

        // Cancel No button action
        tvCancel.setOnClickListener {
            onCancelClick?.invoke()
            // The callback runs before dismissal, so it sees the popup still open.
            dismiss()
        }

        // Start Yes button action
        tvStart.setOnClickListener {
            onStartClick?.invoke()
            dismiss()
        }

        // show popup below the anchor
        anchorView.post {
            // Posting defers this until the anchor is laid out; earlier, its location and width
            // may still be zero.
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val anchorX = location[0]
            val anchorY = location[1]
            // Example: anchorX 500, anchorWidth 100 and popupWidth 300 give xOffset 500 - 300 + 50
            // = 250, so the right edge lands at 550, the anchor's center.
            val anchorWidth = anchorView.width

            // make sure popup is measured
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            //  Calculate popup width on screen
            val popupWidth = popupWindow?.contentView?.measuredWidth ?: 0

            // Align the popup's right edge with the anchor's horizontal center
            val xOffset = anchorX - popupWidth + (anchorWidth / 2)
            val yOffset = anchorY + anchorView.height

            // NO_GRAVITY makes x and y absolute screen coordinates.
            popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset)
        }
    }
}
