/*
 * Shows a centered dialog that either inflates its own layout or hosts a content fragment inside
 * R.id.container. Its show overloads return early when the dialog is already added or visible,
 * when the parent fragment is hidden or not visible, or when the activity is destroyed. The
 * content-fragment overload stores the fragment plus a width and height. onResume applies that
 * size to the window, together with gravity, dim amount and a transparent background.
 * onViewCreated places the fragment on a child back stack, dismisses the dialog when that stack
 * empties and forwards back presses to the fragment.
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
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabevan.module.camera.R
import me.yokeyword.fragmentation.ISupportFragment

open class BaseDialogFragment @JvmOverloads constructor(
    private val layoutRes: Int = R.layout.lm_camera_dialog_container,
) : AppCompatDialogFragment(), DialogFragmentInterface {

    private var fragment: Fragment? = null

    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Both stay WRAP_CONTENT unless the content-fragment show() sets them, and onResume writes
     * them into the window attributes.
     */
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var canceledOnTouchOutside = true

    open val gravity: Int
        get() = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

    open fun getLayoutRes(): Int = layoutRes

    /**
     * The theme comes from this override rather than from a setStyle call.
     */
    override fun getTheme(): Int = R.style.lm_camera_HomeDialogStyle

    override fun show(activity: FragmentActivity) {
        try {
            if (isAdded || isVisible) return
            parentFragment?.let {
                if (it.isHidden || !it.isVisible) return
            }
            if (activity.isDestroyed) return
            show(activity.supportFragmentManager, this::class.java.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any Context that is not a FragmentActivity, such as an application context, is silently
     * ignored.
     */
    fun show(context: Context) {
        if (context is FragmentActivity) {
            show(context)
        }
    }

    override fun show(activity: FragmentActivity, contentFragment: Fragment, width: Int, height: Int) {
        // The fragment and size are stored before the guards, so they are kept even when showing
        // is skipped.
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

    override fun getWidth(context: Context): Int = width

    override fun getHeight(context: Context): Int = height

    override fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean) {
        canceledOnTouchOutside = isCanceledOnTouchOutside
    }

    override fun isCanceledOnTouchOutside() = canceledOnTouchOutside

    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        // Cancelable is set back to true on every resume, so setDismissible(false) lasts only
        // until the next onResume. Touch-outside, by contrast, follows the stored flag.
        dialog.setCancelable(true)
        val window = dialog.window ?: return
        val params = window.attributes
        params.dimAmount = 0.5F
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params.gravity = gravity
        // Subclasses can override getWidth and getHeight to size the window, and the defaults
        // return the stored fields.
        params.width = getWidth(requireContext())
        params.height = getHeight(requireContext())
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
                    // For content that is not an ISupportFragment this returns false, which leaves
                    // back handling to the dialog.
                    return@setOnKeyListener (fragment as? ISupportFragment)?.onBackPressedSupport() ?: false
                }
                false
            }
        }
    }

    /**
     * Does nothing before the dialog exists. Unlike the bottom-sheet version, it has no hide
     * behavior to change.
     */
    fun setDismissible(dismissible: Boolean) {
        dialog?.also {
            (it).setCanceledOnTouchOutside(dismissible)
            it.setCancelable(dismissible)
        }
    }

}
