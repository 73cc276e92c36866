/*
 * Base for dialog fragments. `onCreateDialog` builds a non-cancelable dialog in the
 * `publicPickerDialog` style when an activity is attached, and `onCreateView` inflates
 * `getResLayout()`. `onResume` then applies the overridable hooks for dim, gravity, size, padding
 * and outside-touch to the dialog window. `show` refuses to show twice or under a hidden parent or
 * a finishing activity. `onDestroyView` hides the soft keyboard.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * 描述:弹出式对话框的基类
 */
abstract class BaseDialogFragment : AutoDisposeDialogFragment() {

    @LayoutRes
    abstract fun getResLayout(): Int

    fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        return if (activity != null) {
            val dialog = Dialog(activity, R.style.publicPickerDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // This is set only when the fragment builds its own dialog; the fallback branch leaves
            // the cancelable state unchanged.
            isCancelable = false
            dialog
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initView(inflater, container, savedInstanceState)
    }

    private fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val resId = getResLayout()
        // A layout id of zero or less throws, so subclasses must return a real layout resource.
        if (resId > 0) {
            return inflater.inflate(resId, container, false)
        } else {
            throw IllegalArgumentException("resource layout id illegal!!")
        }
    }

    override fun onDestroyView() {
        val activity = activity
        if (activity != null) {
            val window = activity.window
            val view = window.decorView
            // The keyboard is hidden through the activity's decor view token before the fragment's
            // views are torn down.
            hideSoftInput(view)
        }
        super.onDestroyView()
    }

    /**
     * dialog的宽
     */
    open fun getWidth(): Int {
        // The context check comes first because `getScreenWidth` reads resources, which need an
        // attached fragment. For example, a 1080 px screen gives `(1080 * 0.9).toInt()` = 972 px;
        // when detached, the width is `WRAP_CONTENT`.
        return if (context != null) {
            val screenWidth = getScreenWidth()
            (screenWidth * 0.9).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * dialog的高
     */
    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * dialog的透明度[0,1]
     */
    open fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * dialog的gravity
     */
    open fun getGravity(): Int {
        // A return of -1 means the window gravity is left unchanged, because `onResume` applies
        // only values greater than zero. That also means 0 is ignored.
        return -1
    }

    /**
     * dialog的左padding
     */
    open fun paddingLeft(): Int {
        return 0
    }

    /**
     * dialog的右padding
     */
    open fun paddingRight(): Int {
        return 0
    }

    /**
     * dialog的上padding
     */
    open fun paddingTop(): Int {
        return 0
    }

    /**
     * dialog的下padding
     */
    open fun paddingBottom(): Int {
        return 0
    }

    open fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onResume() {
        // These settings are reapplied on every resume, so a hook whose return value changes takes
        // effect the next time the fragment resumes.
        super.onResume()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
            val window = dialog.window
            if (window != null) {
                val lp = window.attributes
                lp.dimAmount = getDimAmount()
                // With a transparent window background, only the inflated layout's own background
                // shows. The dim flag makes `dimAmount` darken the screen behind the dialog.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
                )
                if (getGravity() > 0) {
                    lp.gravity = getGravity()
                }
                window.attributes = lp
                // `setLayout` runs after the attributes are assigned, so the size from `getWidth`
                // and `getHeight` is the one that takes effect.
                window.setLayout(
                    getWidth(),
                    getHeight()
                )
                // The padding hooks all default to 0, which lets the content reach the window
                // edges.
                window.decorView
                    .setPadding(paddingLeft(), paddingTop(), paddingRight(), paddingBottom())
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The show is skipped if the fragment is already added or visible, if a parent
            // fragment is hidden or not visible, or if the attached activity is finishing. Any
            // exception from `super.show` is printed and swallowed, so the caller never sees it.
            if (!isAdded && !isVisible) {
                val fragment = parentFragment
                if (fragment == null || !fragment.isHidden && fragment.isVisible) {
                    val activity = activity
                    if (activity == null || !activity.isFinishing) {
                        super.show(manager, tag)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideSoftInput(view: View) {
        val inputManager = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 是否开启沉浸式
     */
    open fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Immersive setup runs only after the view exists and only when the subclass opts in.
        if (isImmersionBarEnabled()) initImmersionBar()
    }

    /**
     * 初始化沉浸式
     */
    open fun initImmersionBar() {
        // Setup needs both the dialog and the host activity. When both are present, `ImmersionBar`
        // is set up on the activity to hide the navigation bar; otherwise nothing happens.
        val helper = if (dialog != null && activity != null)
            ImmersionBar.with(activity!!) else null
        if (helper != null) {
            helper.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            helper.barEnable(false)
            helper.init()
        }
    }

}
