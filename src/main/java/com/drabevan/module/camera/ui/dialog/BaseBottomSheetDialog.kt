/*
 * Shows a bottom sheet dialog that either inflates its own layout or hosts a content fragment
 * inside R.id.container. Callers go through one of the show overloads. Each overload does nothing
 * when the dialog is already added or visible, when its parent fragment is hidden or not visible,
 * or when the activity is destroyed. The content-fragment overload first stores the fragment and
 * the size. onViewCreated then puts that stored fragment on a child back stack and dismisses the
 * sheet once that stack empties. Every onResume restyles the window, expands the sheet, sizes it
 * from the stored height and closes it on a large sideways drag.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.module.camera.R
import me.yokeyword.fragmentation.ISupportFragment
import kotlin.math.abs

open class BaseBottomSheetDialog @JvmOverloads constructor(
    private val layoutRes: Int = R.layout.lm_camera_dialog_container,
) : BottomSheetDialogFragment(), DialogFragmentInterface {

    private var fragment: Fragment? = null

    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * The defaults -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and
     * WRAP_CONTENT, and the content-fragment show() overwrites both.
     */
    private var width = -1
    private var height = -2
    private var canceledOnTouchOutside = true

    @LayoutRes
    open fun getResLayoutId(): Int = layoutRes

    open val gravity: Int
        get() = Gravity.BOTTOM

    override fun show(activity: FragmentActivity) {
        try {
            if (isAdded || isVisible) return
            parentFragment?.let {
                if (it.isHidden || !it.isVisible) return
            }
            if (activity.isDestroyed) return
            // The class name serves as the fragment tag, so all instances of one subclass share
            // the same tag.
            show(activity.supportFragmentManager, this::class.java.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show(activity: FragmentActivity, contentFragment: Fragment, width: Int, height: Int) {
        // The fields are assigned before the guards run, so they change even when the dialog ends
        // up not being shown.
        fragment = contentFragment
        this.width = width
        this.height = height
        val transaction = activity.supportFragmentManager.beginTransaction()
        try {
            if (isAdded || isVisible) return
            parentFragment?.let {
                if (it.isHidden || !it.isVisible) return
            }
            if (activity.isDestroyed) return
            show(transaction, this::class.java.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Reports -1 whatever width show() stored.
     */
    override fun getWidth(context: Context): Int = -1

    override fun getHeight(context: Context): Int = height

    override fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean) {
        canceledOnTouchOutside = isCanceledOnTouchOutside
    }

    override fun isCanceledOnTouchOutside() = canceledOnTouchOutside

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is built in onCreateDialog,
        // which runs after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.lm_camera_customBottomSheetDialogTheme)
    }

    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getResLayoutId(), container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
            val window = dialog.window ?: return
            val params = window.attributes
            params.dimAmount = 0.5F
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            params.gravity = gravity
            window.attributes = params

            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.peekHeight = height
            dialog.behavior.isFitToContents = true
            // startX holds the sheet's x position from the last time it reached STATE_EXPANDED,
            // and a later drag compares translationX against it.
            var startX = 0F
            val threshold = 0.33F
            dialog.behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        startX = bottomSheet.x
                    } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // For example, startX 100 and translationX 150 give an offset of 1.5, and
                        // |0.5| > 0.33 dismisses the sheet. translationX 120 gives 1.2, and |0.2|
                        // keeps it open. A zero or negative ratio never dismisses.
                        val offset = bottomSheet.translationX / startX
                        if (offset > 0 && abs(offset - 1) > threshold) {
                            dismiss()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })

            // design_bottom_sheet is the Material frame wrapping the content. Clearing its
            // background lets the inflated layout's own background show, and its height is then
            // forced to the stored height.
            val fl = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            fl.setBackgroundColor(Color.TRANSPARENT)
            val lp = fl.layoutParams as CoordinatorLayout.LayoutParams
            lp.height = height
            fl.layoutParams = lp
        }
        setNestedScrollEnable(requireView())
    }

    private fun setNestedScrollEnable(view: View) {
    }

    private fun setPageViewNestedScrollEnable(page: Int, view: ViewPager2) {
        for (child in 0..page) {
            (view.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(child)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when show() was given a content fragment. With the plain show(), the inflated
        // layout is displayed as is.
        fragment?.let { fragment ->

            childFragmentManager.beginTransaction().replace(R.id.container, fragment, fragment.tag)
                .addToBackStack(fragment.javaClass.name).commitAllowingStateLoss()
            // Close the dialog once the content fragment has been popped
            childFragmentManager.addOnBackStackChangedListener {
                if (childFragmentManager.backStackEntryCount == 0) {
                    dismiss()
                }
            }
            // Let the content fragment handle the back key
            dialog?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // For content that is not an ISupportFragment this returns false, so the
                    // dialog's default back handling proceeds.
                    return@setOnKeyListener (fragment as? ISupportFragment)?.onBackPressedSupport() ?: false
                }
                false
            }
        }
    }

    /**
     * Has no effect before the dialog exists. Passing false also stops the sheet from being hidden
     * by dragging it down.
     */
    fun setDismissible(dismissible: Boolean) {
        dialog?.also {
            if (it is BottomSheetDialog) {
                (it).setCanceledOnTouchOutside(dismissible)
                (it).setCancelable(dismissible)
                it.behavior.isHideable = dismissible
            }
        }
    }

}
