/*
 * Places a full-screen dialog window exactly over the view of the root fragment found by
 * CameraUtils2, so the dialog covers only that fragment's area. onCreate sets a no-title style,
 * onCreateDialog builds a plain Dialog with that theme, and every onResume copies the root view's
 * screen position and size into the window's layout params. When cancel on touch outside is
 * enabled, taps on the bare dialog_container dismiss the dialog.
 */
package com.drabevan.module.camera.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.StatusBarCompat
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CameraUtils2

/**
 * Dialog fragment whose window is placed over the root fragment's view.
 */
abstract class PadDialogFragment : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun getWidth(): Int = FrameLayout.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = FrameLayout.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun getGravity(): Int = Gravity.START or Gravity.TOP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.lm_camera_CommonUIDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

    /**
     * The root view is cached once found; if the root fragment has no view yet, the lookup is
     * retried on the next call.
     */
    private var rootView: View? = null
    private fun getRootView(): View? {
        rootView = rootView ?: CameraUtils2.findRootFragment(this).view
        return rootView
    }
    override fun onResume() {
        super.onResume()
        val container = dialog?.findViewById<FrameLayout>(R.id.dialog_container)
        if (isCanceledOnTouchOutside() && container != null) {
            container.setOnClickListener { dismissAllowingStateLoss() }
            // Making each direct child clickable lets it consume its own taps, so only taps on the
            // empty container reach the dismiss listener.
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                view.isClickable = true
            }
        }
        val window = dialog!!.window!!
        val lp = window.attributes
        val rootView = getRootView()
        val locationOnScreen = IntArray(2)
        rootView?.getLocationOnScreen(locationOnScreen)
        StatusBarCompat.getStatusBarHeight(context)
        // With START|TOP window gravity, x and y are offsets from the screen's top-left, so a root
        // view at (0, 120) puts the window's corner at (0, 120).
        lp.x = locationOnScreen[0]
        lp.y = locationOnScreen[1]
        // -1 is MATCH_PARENT; it is replaced by the root's height, for example 1600, so the window
        // matches the root area, and it stays -1 when there is no root view.
        if (lp.height == -1)
            lp.height = rootView?.height ?: lp.height
        else {
            val parentHeight = rootView?.height ?: 0
            val dialogHeight = view?.height ?: 0
            val gravity = lp.gravity
            when {
                gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                    // Both gravity branches put the window's bottom on the root's bottom: for a
                    // root top of 120, root height 1600 and dialog height 400, y = 120 + 1200 =
                    // 1320; any other gravity keeps y at the root top.
                    lp.y = locationOnScreen[1] + (parentHeight - dialogHeight)
                }

                gravity and Gravity.TOP == Gravity.TOP -> {
                    lp.y = locationOnScreen[1] + (parentHeight - dialogHeight)
                }
            }
        }
        // The width gets the same MATCH_PARENT replacement with the root view's width.
        if (lp.width == -1)
            lp.width = rootView?.width ?: lp.width
        window.attributes = lp
    }
}
