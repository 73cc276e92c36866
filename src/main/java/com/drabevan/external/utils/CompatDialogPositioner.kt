/*
 * Positions a dialog's window relative to a fragment's on-screen view and can lay a dimming mask
 * over that view. It runs as a Runnable posted to the dialog's decor view, so both views have been
 * measured by the time it reads their sizes. It reads placement options from a
 * CompatDialogBuilder, writes x, y, width and height into the window's layout params, and then
 * assigns them back to the window. The mask is held by the shared DialogUtils object: it is
 * removed before placement, rebuilt when dimming is on, and cleared when the dialog is dismissed.
 */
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
import com.drabevan.external.utils.DialogUtils.CompatDialogBuilder
import com.drabevan.external.utils.log.Logs

/**
 * Holds what one placement pass needs; the call site passes lp as the dialog window's own
 * attributes, which are edited here and then written back to dialogWindow.
 */
internal class CompatDialogPositioner(
    val dialogUtils: DialogUtils,
    val fragment: Fragment,
    val fragmentView: View,
    val dialogView: View,
    val builder: CompatDialogBuilder,
    val dialogWindow: Window?,
    val lp: WindowManager.LayoutParams?,
    val dialog: Dialog,
    val dialogFragment: DialogFragment?
) : Runnable {

    override fun run() {
        val absPos = IntArray(2)
        // Screen position of the activity's decor view, used later to turn the fragment view's
        // screen x into an x inside the content frame; it stays 0,0 when the activity is gone.
        fragment.activity?.window?.decorView?.getLocationOnScreen(absPos)

        val pos = IntArray(2)
        fragmentView.getLocationOnScreen(pos)

        val viewWidth = fragmentView.measuredWidth
        val viewHeight = fragmentView.measuredHeight
        // These measured sizes are valid only because this runs after a layout pass; the builder's
        // target sizes may replace them below.
        var dialogHeight: Int = dialogView.measuredHeight
        var dialogWidth: Int = dialogView.measuredWidth

        // Drops any mask left from an earlier pass before a new one is placed.
        dialogUtils.removeView(fragment.context, dialogUtils.maskView)
        // When the builder gravity has the BOTTOM bit, the window is anchored at the bottom, so
        // lp.y counts upward from the screen's bottom edge; otherwise lp.y counts down from the
        // top.
        if (builder.gravity and Gravity.BOTTOM == Gravity.BOTTOM) {
            dialogWindow?.setGravity(Gravity.START or Gravity.BOTTOM)
        } else {
            dialogWindow?.setGravity(Gravity.START or Gravity.TOP)
        }

        val statusBarHeight: Int = if (builder.hasStatusBar) {
            StatusBarCompat.getStatusBarHeight(fragment.context)
        } else {
            0
        }
        // Only the exact constants LEFT, RIGHT, TOP and CENTER have their own branch; the default
        // BOTTOM and any combined value, such as LEFT or TOP, take the else branch.
        when (builder.gravity) {
            Gravity.LEFT -> {
                lp?.run {
                    x = pos[0] + builder.xOffset
                }
                lp?.run {
                    y = pos[1] - statusBarHeight + builder.yOffset
                }
                if (builder.targetDialogWidth > 0) {
                    dialogWidth = builder.targetDialogWidth
                }
                lp?.run { width = dialogWidth }
                if (builder.targetDialogHeight > 0) {
                    lp?.run { height = builder.targetDialogHeight }
                }
            }

            // Right edges line up: with pos[0] 100, viewWidth 800, dialogWidth 300 and no offset,
            // x is 100 + 800 - 300 = 600, so the dialog ends at 900, as the view does.
            Gravity.RIGHT -> {
                if (builder.targetDialogWidth > 0) {
                    dialogWidth = builder.targetDialogWidth
                }
                lp?.run {
                    x = pos[0] + builder.xOffset + viewWidth - dialogWidth
                }
                lp?.run {
                    y = pos[1] - statusBarHeight + builder.yOffset
                }
                lp?.run { width = dialogWidth }
                if (builder.targetDialogHeight > 0) {
                    lp?.run { height = builder.targetDialogHeight }
                }
            }

            Gravity.TOP -> {
                lp?.run {
                    x = pos[0] + builder.xOffset
                }
                lp?.run {
                    y = pos[1] - statusBarHeight + builder.yOffset
                }
                // Without a target width, the dialog spans the fragment view's full width.
                val targetWidth = if (builder.targetDialogWidth > 0) builder.targetDialogWidth else viewWidth
                lp?.run { width = targetWidth }
                if (builder.targetDialogHeight > 0) {
                    lp?.run { height = builder.targetDialogHeight }
                }
            }

            Gravity.CENTER -> {
                if (builder.targetDialogWidth > 0) {
                    dialogWidth = builder.targetDialogWidth
                }
                if (builder.targetDialogHeight > 0) {
                    dialogHeight = builder.targetDialogHeight
                }
                lp?.run {
                    // Centred horizontally: pos[0] 100, viewWidth 800 and dialogWidth 400 give x =
                    // 100 + 200 = 300.
                    x = pos[0] + ((viewWidth - dialogWidth) / 2f).toInt() + builder.xOffset
                }
                lp?.run {
                    // Here the status bar height is halved inside the centring term; the other
                    // branches subtract it whole.
                    y =
                        pos[1] + ((viewHeight - dialogHeight - statusBarHeight) / 2f).toInt() + builder.yOffset
                }

                lp?.run { width = dialogWidth }
                lp?.run { height = dialogHeight }
            }

            else -> {
                val metrics = DisplayMetrics()
                // Real metrics include the system bars; if the activity is gone the metrics stay
                // unfilled and heightPixels is 0.
                fragment.activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)

                val heightPixels = metrics.heightPixels
                if (builder.targetDialogHeight > 0) {
                    dialogHeight = builder.targetDialogHeight
                }

                var navigationBarHeight: Int = 0
                // If the navigation bar dimension is missing or the lookup fails, the failure is
                // logged and the height stays 0.
                runCatching {
                    val id = fragment.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    navigationBarHeight = if (id > 0) {
                        fragment.resources.getDimensionPixelSize(id)
                    } else {
                        0
                    }
                }.onFailure {
                    Logs.d(dialogUtils.TAG, "obtain navigationBarHeight:${it.message}")
                }

                lp?.apply { x = pos[0] + builder.xOffset }
                if (heightPixels == 0) {
                    lp?.apply { y = pos[1] + builder.yOffset }
                } else {
                    lp?.apply {
                        // This is the distance from the screen bottom to the view's bottom edge:
                        // heightPixels 2000, navigation bar 100, pos[1] 500 and viewHeight 1200
                        // give y = 2000 - 100 - 500 - 1200 = 200; a negative result becomes 0.
                        y = Integer.max(0, heightPixels - navigationBarHeight - pos[1] - viewHeight + builder.yOffset)
                    }
                }
                val targetWidth = if (builder.targetDialogWidth > 0) builder.targetDialogWidth else viewWidth
                lp?.run { width = targetWidth }
                if (builder.targetDialogHeight > 0) {
                    lp?.run { height = dialogHeight }
                }
            }
        }
        // Assigning the attributes back makes the window apply the edited position and size.
        dialogWindow?.attributes = lp
        if (builder.dimEnable) {
            fragment.context?.let { context ->
                dialogUtils.maskView = dialogUtils.createMaskView(
                    context,
                    viewWidth,
                    viewHeight,
                    builder.dimAlpha,
                    pos[0] - absPos[0],
                    0
                )
                // Tapping the mask dismisses the dialog and removes the mask.
                dialogUtils.maskView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                        dialogUtils.removeView(context, dialogUtils.maskView)
                    }
                })
                dialogUtils.addView(context)
            }
        }
        // The decor view was hidden before this was posted; showing it only now means the dialog
        // never appears at its old position.
        dialogView.visibility = View.VISIBLE

        // A Dialog keeps a single dismiss listener, so this replaces any earlier one; it also
        // dismisses the owning DialogFragment, allowing state loss, and releases the mask.
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                dialogFragment?.dismissAllowingStateLoss()
                dialogUtils.removeView(fragment.context, dialogUtils.maskView)
                dialogUtils.maskView = null
            }
        })
    }
}
