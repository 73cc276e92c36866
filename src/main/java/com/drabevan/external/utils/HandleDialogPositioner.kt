package com.drabevan.external.utils

import android.app.Dialog
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Runnable posted by DialogUtils.showDialog (the bottom-only form). It puts the dialog window at
 * the bottom of the fragment view, as wide as the view, masks the view (the mask placed by the
 * given gravity) and reveals the dialog.
 */
internal class HandleDialogPositioner(
    val dialogUtils: DialogUtils,
    val fragmentView: View,
    val dialogView: View?,
    val dialogWindow: Window?,
    val lp: WindowManager.LayoutParams?,
    val fragment: Fragment,
    val position: Int,
    val dialog: Dialog,
    val dialogFragment: DialogFragment?
) : Runnable {

    override fun run() {
        val pos = IntArray(2)
        fragmentView.getLocationOnScreen(pos)
        val viewWidth = fragmentView.measuredWidth
        val viewHeight = fragmentView.measuredHeight

        dialogUtils.removeView(fragment.context, dialogUtils.maskView)
        dialogWindow?.setGravity(Gravity.START or Gravity.BOTTOM)
        val metrics = DisplayMetrics()
        fragment.activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
        val navigationBarId = fragment.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (navigationBarId > 0) fragment.resources.getDimensionPixelSize(navigationBarId) else 0
        lp?.apply {
            x = pos[0]
            // Distance from the view's bottom to the screen bottom above the navigation bar.
            y = if (metrics.heightPixels == 0) pos[1] else Integer.max(0, metrics.heightPixels - navigationBarHeight - pos[1] - viewHeight)
            width = viewWidth
        }
        dialogWindow?.attributes = lp

        fragment.context?.let { context ->
            dialogUtils.maskView = dialogUtils.createMaskView(context, viewWidth, viewHeight, position)
            dialogUtils.addView(context)
        }
        dialogView?.visibility = View.VISIBLE

        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                dialogFragment?.dismissAllowingStateLoss()
                dialogUtils.removeView(fragment.context, dialogUtils.maskView)
                dialogUtils.maskView = null
            }
        })
    }
}
