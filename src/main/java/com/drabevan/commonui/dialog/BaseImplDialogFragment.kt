/*
 * Hosts an optional child fragment inside a dialog window, giving the base class its size, theme,
 * gravity and layout through overridden getters. The show overloads store the child fragment and
 * pixel size, then attach this dialog through a fragment manager with its class name as tag.
 * onViewCreated later puts the child into R.id.container, adds it to the child back stack, and
 * caps the container height through AutoHeightDialogHelper. Back presses go to the child when it
 * is an ISupportFragment, and the dialog dismisses itself once the child back stack is empty.
 * Cancel, dismiss and show callbacks are kept in fields and called after the base handling.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.R
import com.drabevan.external.utils.log.Logs
import me.yokeyword.fragmentation.ISupportFragment

/**
 * @Description DialogFragment的外壳封装 负责具体的窗口设置
 */
open class BaseImplDialogFragment(@LayoutRes private val layoutRes: Int = R.layout.public_home_dialog_container) :
    BaseDialogFragment(), DialogFragmentInterface {
    private var fragment: Fragment? = null
    private var widthPx: Int = WindowManager.LayoutParams.WRAP_CONTENT
    private var heightPx: Int = WindowManager.LayoutParams.WRAP_CONTENT
    private var canceledOnTouchOutsided: Boolean = true
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onShowListener: DialogInterface.OnShowListener? = null

    /**
     * The smart cast makes the call resolve to the show(FragmentActivity) overload, so this does
     * not recurse; any other context is only logged and nothing is shown.
     */
    fun show(context: Context) {
        if (context is FragmentActivity) {
            show(context)
        } else {
            Logs.e("context is not FragmentActivity")
        }
    }

    /**
     * Ignores the context and returns the stored value, which is WRAP_CONTENT until a show
     * overload with sizes sets it; getWidth(context) works the same way.
     */
    override fun getHeight(context: Context): Int {
        return heightPx
    }

    override fun getWidth(): Int {
        return getWidth(requireContext())
    }

    override fun getHeight(): Int {
        return getHeight(requireContext())
    }

    override fun getWidth(context: Context): Int {
        return widthPx
    }

    /**
     * Leaves fragment, widthPx and heightPx as they are, so values from an earlier call, or the
     * WRAP_CONTENT defaults, still apply.
     */
    override fun show(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        super.show(fragmentManager, this::class.java.toString())
    }

    /**
     * The fields must be set before super.show, because onViewCreated reads fragment and the
     * height when the view is built.
     */
    override fun show(activity: FragmentActivity, fragment: Fragment, widthPx: Int, heightPx: Int) {
        this.fragment = fragment
        this.widthPx = widthPx
        this.heightPx = heightPx
        val fragmentManager = activity.supportFragmentManager
        super.show(fragmentManager, this::class.java.toString())
    }

    override fun show(parentFragment: Fragment, fragment: Fragment, widthPx: Int, heightPx: Int) {
        this.fragment = fragment
        this.widthPx = widthPx
        this.heightPx = heightPx
        // Uses the manager that holds parentFragment, not parentFragment's own child manager.
        val fragmentManager = parentFragment.parentFragmentManager
        super.show(fragmentManager, this::class.java.toString())
    }

    override fun dialog(): Dialog? {
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.publicPickerDialog
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getResLayout(): Int {
        return layoutRes
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Maps the stored height to a pixel cap: on a 2000 px tall screen, MATCH_PARENT gives
        // 2000, WRAP_CONTENT gives 1600, and 900 stays 900.
        val maxHeightProvider: () -> Int = {
            val h = getHeight(getApp())
            val screenH = getApp().resources.displayMetrics.heightPixels
            when (h) {
                ViewGroup.LayoutParams.MATCH_PARENT -> screenH
                ViewGroup.LayoutParams.WRAP_CONTENT -> (screenH * 0.8f).toInt()
                else -> h
            }
        }

        // The container is looked up again on each call and is null when there is no dialog yet.
        val helper = AutoHeightDialogHelper(
            containerProvider = { dialog?.findViewById(R.id.container) },
            maxHeightProvider = { maxHeightProvider() }
        )

        lifecycle.addObserver(helper)

        fragment?.also { fm ->
            childFragmentManager.run {
                // The child goes onto the back stack, so popping it brings the count to zero and
                // triggers the listener below.
                beginTransaction().replace(
                    R.id.container, fm, fm.tag
                ).addToBackStack(fm::class.java.name).commitAllowingStateLoss()
                // Registered on every onViewCreated run; when the last child entry is popped, the
                // whole dialog is closed.
                addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        if (childFragmentManager.backStackEntryCount == 0) {
                            dismiss()
                        }
                    }
                })
            }
            // Returning false lets the dialog's own back handling run, which usually cancels it.
            dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
                    var handlingEvent = false
                    if (i == KeyEvent.KEYCODE_BACK) {
                        val backHandlingFragment = fm
                        if (backHandlingFragment is ISupportFragment) {
                            handlingEvent = backHandlingFragment.onBackPressedSupport()
                        }
                    }
                    return handlingEvent
                }
            })
        }
        // Passes this fragment's dialog on to the listener instead of the di argument.
        dialog?.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface?) {
                onShowListener?.onShow(dialog)
            }
        })
    }

    /**
     * Both getters read the same field, whose default is true.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return isCanceledOnTouchOutsided()
    }

    override fun isCanceledOnTouchOutsided(): Boolean {
        return canceledOnTouchOutsided
    }

    override fun setCanceledOnTouchOutsided(isCanceledOnTouchOutsided: Boolean) {
        this.canceledOnTouchOutsided = isCanceledOnTouchOutsided
    }

    /**
     * The base handling runs first, then the stored listener, if one is set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    /**
     * Applies only to a dialog that already exists; the value is not stored, so calling this
     * before the dialog is created has no effect.
     */
    fun setDismissible(dismissible: Boolean) {
        dialog?.run {
            setCanceledOnTouchOutside(dismissible)
            setCancelable(dismissible)
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one; the same holds for the
     * dismiss and show setters.
     */
    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        this.onCancelListener = onCancelListener
    }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    override fun setOnShowListener(onShowListener: DialogInterface.OnShowListener) {
        this.onShowListener = onShowListener
    }
}
