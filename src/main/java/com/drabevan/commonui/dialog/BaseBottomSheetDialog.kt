/*
 * Shows a Material bottom-sheet dialog fragment that can host another fragment, sets up its window
 * and sheet behavior each time it resumes, and forwards dialog events to listeners that callers
 * set. A show overload stores the content fragment and size, then adds this fragment through a
 * fragment manager. onCreateView inflates the layout, and onViewCreated attaches the height helper
 * and commits the content fragment into R.id.container. onResume then applies dim, gravity, height
 * and the drag-to-dismiss rule. The ViewPager2 handling turns nested scrolling on for the selected
 * page's list and off for the pages before it.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.R
import java.util.Stack

/**
 * 底部弹窗
 */
open class BaseBottomSheetDialog(@LayoutRes private val layoutRes: Int = R.layout.public_home_dialog_container): BottomSheetDialogFragment(),
    DialogFragmentInterface {
    /**
     * Each setter replaces the previous listener; they are invoked from onCancel, onDismiss and
     * the show callback installed in onViewCreated.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onShowListener: DialogInterface.OnShowListener? = null
    private var width: Int = -1
    /**
     * Used in onResume as both the peek height and the sheet's layout height, and mapped in
     * onViewCreated to a maximum height for the helper.
     */
    private var height: Int = WindowManager.LayoutParams.WRAP_CONTENT
    private var isCanceledOnTouchOutsided = true
    /**
     * Committed into R.id.container in onViewCreated; when null, the inflated layout is shown
     * without a child fragment.
     */
    private var fragment: Fragment? = null

    override fun show(activity: FragmentActivity, contentFragment: Fragment, width: Int, height: Int) {
        this.fragment = contentFragment
        this.width = width
        this.height = height
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        try {
            // Returning here leaves the transaction begun above uncommitted, so repeated calls
            // never add this fragment twice.
            if (this.isAdded || this.isVisible) return
            parentFragment?.let {
                if (it.isHidden || !it.isVisible) {
                    return
                }
            }
            if (activity.isDestroyed) {
                return
            }
            // show(transaction, tag) commits the transaction; the tag is the class's toString,
            // such as "class com.example.Foo".
            show(fragmentTransaction, this::class.java.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Adds into the parent's child fragment manager, so the dialog belongs to that fragment;
     * nothing is shown if the parent is hidden, not visible or not added.
     */
    override fun show(parentFragment: Fragment, contentFragment: Fragment, width: Int, height: Int) {
        this.fragment = contentFragment
        this.width = width
        this.height = height
        val fragmentManager = parentFragment.childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        try {
            if (this.isAdded || this.isVisible) return
            parentFragment.let {
                if (it.isHidden || !it.isVisible || !it.isAdded) {
                    return
                }
            }
            show(fragmentTransaction, this::class.java.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This overload leaves fragment, width and height untouched, so values from an earlier show
     * call or the defaults still apply.
     */
    override fun show(activity: FragmentActivity) {
        try {
            if (this.isAdded || this.isVisible) return
            parentFragment?.let {
                if (it.isHidden || !it.isVisible) return
            }
            if (activity.isDestroyed) {
                return
            }
            show(activity.supportFragmentManager, this::class.java.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before DialogFragment creates the dialog that reads
        // it.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.publicPickerDialog)
    }

    override fun getHeight(context: Context): Int {
        return height
    }

    /**
     * 子类重写来决定dialog宽度
     */
    override fun getWidth(context: Context): Int {
        return -1
    }

    override fun isCanceledOnTouchOutsided(): Boolean {
        return isCanceledOnTouchOutsided
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates resLayoutId rather than layoutRes directly, so a subclass can override the
        // property instead of passing a constructor argument.
        return inflater.inflate(resLayoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open val resLayout: Int
        get() = resLayoutId

    @get:LayoutRes
    open val resLayoutId:Int get() = layoutRes
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    /**
     * Has an effect only once the dialog exists; before that the call is silently ignored.
     * onResume later resets canceled-on-touch-outside from isCanceledOnTouchOutsided, overriding
     * the value set here.
     */
    fun setDismissible(boolean: Boolean) {
        if (dialog != null && dialog is BottomSheetDialog) {
            val currentDialog = dialog as BottomSheetDialog
            currentDialog.setCanceledOnTouchOutside(boolean)
            currentDialog.setCancelable(boolean)
            currentDialog.behavior.isHideable = boolean
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            if (it is BottomSheetDialog) {
                val currentDialog = it as BottomSheetDialog
                currentDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutsided()) //设置是否点击外部取消
                // The return is non-local, because let is inline: with no window, onResume exits
                // here and setNestedScrollEnable is also skipped.
                val window = currentDialog.window ?: return
                // Captured by the callback below; it holds the last slide offset reported during a
                // drag.
                var offset = 0f
                val layoutParams = window.attributes
                layoutParams.dimAmount = 0.5f
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
                )
                layoutParams.gravity = gravity
                window.attributes = layoutParams
                currentDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                currentDialog.behavior.peekHeight = height
                currentDialog.behavior.isFitToContents = true
                currentDialog.behavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        offset = slideOffset
                    }
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // When the sheet starts settling after a drag, the last offset decides:
                        // 0.5 re-expands it, while 0.2 or a negative offset (dragged below peek)
                        // dismisses the dialog.
                        if (newState == BottomSheetBehavior.STATE_SETTLING) {
                            if (offset > 0.33f) {
                                currentDialog.behavior.state =
                                    BottomSheetBehavior.STATE_EXPANDED
                            } else {
                                dismiss()
                            }
                        }
                    }
                })
                // The sheet container is made transparent so that the inflated layout's own
                // background is what shows.
                val bottomSheet = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                // 获取CoordinatorLayout的布局参数
                val coordinatorLayoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                // height may be a size in pixels or the WRAP_CONTENT/MATCH_PARENT constants, which
                // here act as the usual layout-parameter values.
                coordinatorLayoutParams.height = height
                bottomSheet.layoutParams = coordinatorLayoutParams
            }
        }
        // requireView throws if the view is gone; it runs after the dialog setup above.
        setNestedScrollEnable(requireView())
    }

    private fun setNestedScrollEnable(view: View) {
        // The ViewPager2's direct RecyclerView child is its internal page list. Turning off its
        // nested scrolling keeps it out of the sheet's nested-scroll handling, and overscroll
        // effects are disabled as well.
        view.findFirstView<ViewPager2>()?.let { viewPager2 ->
            viewPager2.children.find {
                it is RecyclerView
            }?.let {
                val recyclerView = it as RecyclerView
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
            viewPager2.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setPageViewNestedScrollEnable(position, viewPager2)
                    // The sheet is laid out again so its size can follow the newly selected page's
                    // content.
                    dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.requestLayout()
                }
            })
        }
    }

    private fun setPageViewNestedScrollEnable(position: Int, viewPager2: ViewPager2) {
        if (position >= 0) {
            // Walks pages 0..position through the pager's internal RecyclerView. Pages not
            // currently laid out return null and are skipped. The first RecyclerView inside each
            // page is enabled only on the selected page: for position 2, pages 0 and 1 are
            // disabled and page 2 is enabled, while later pages are not touched.
            for (i in 0..position) {
                val pagerRecycler = viewPager2.getChildAt(0) as? RecyclerView
                val itemView = pagerRecycler?.layoutManager?.findViewByPosition(i)
                if (itemView != null) {
                    val recyclerView = itemView.findFirstView<RecyclerView>()
                    recyclerView?.isNestedScrollingEnabled = i == position
                }
                if (i == position) {
                    return
                }
            }
        }
    }

    /**
     * A plain View returns null; for a ViewGroup the call resolves to the overload below, which
     * checks descendants only, never the receiver itself.
     */
    private inline fun <reified T : View> View.findFirstView(): T? {
        if (this is ViewGroup) {
            this.findFirstView<T>()?.let {
                return it
            }
        }
        return null
    }

    /**
     * 深度优先查找第一个指定类型的子View
     */
    private inline fun <reified T : View> ViewGroup.findFirstView(): T? {
        // Children are pushed in index order and popped last-first, so the search enters the
        // highest-index child first. If children A and B are both matches, B is returned.
        val stack = Stack<View>()
        stack.addAll((0 until childCount).map { getChildAt(it) })
        while (stack.isNotEmpty()) {
            val view = stack.pop()
            if (view is T) {
                return view
            }
            if (view is ViewGroup) {
                stack.addAll((0 until view.childCount).map { view.getChildAt(it) })
            }
        }
        return null
    }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }
    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        this.onCancelListener = onCancelListener
    }

    override fun setOnShowListener(onShowListener: DialogInterface.OnShowListener) {
        this.onShowListener = onShowListener
    }

    override fun setCanceledOnTouchOutsided(isCanceledOnTouchOutsided: Boolean) {
        this.isCanceledOnTouchOutsided = isCanceledOnTouchOutsided
    }
    override fun dialog(): Dialog? {
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps the stored height to a maximum: on a 2000 px screen, MATCH_PARENT gives 2000 and
        // WRAP_CONTENT gives 1600, while any explicit value passes through unchanged.
        var getMaxHeight = {
            var height = getHeight(app)
            val screenHeight = app.resources.displayMetrics.heightPixels
            when (height) {
                WindowManager.LayoutParams.MATCH_PARENT -> {
                    height = screenHeight
                }
                WindowManager.LayoutParams.WRAP_CONTENT -> {
                    height = (screenHeight * 0.8f).toInt()
                }
            }
            height
        }
        // Both arguments are lambdas, so the sheet view and maximum height are looked up whenever
        // the helper calls them. The helper observes the fragment's lifecycle, not the view
        // lifecycle.
        AutoHeightDialogHelper({
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        }) {
            getMaxHeight()
        }.apply {
            lifecycle.addObserver(this)
        }


        // The content fragment goes onto the child back stack. When popping leaves the stack
        // empty, for example when back removes the only entry, the listener dismisses the whole
        // dialog.
        fragment?.let {
            childFragmentManager.beginTransaction().replace(R.id.container, it, it.tag)
                .addToBackStack(it::class.java.name)
                .commitAllowingStateLoss()
            childFragmentManager.addOnBackStackChangedListener {
                if (childFragmentManager.backStackEntryCount == 0) {
                    dismiss()
                }
            }
        }
        // Replaces any show listener already on the dialog and forwards the event to the stored
        // one.
        dialog?.setOnShowListener {
            onShowListener?.onShow(dialog)
        }
    }

    /**
     * Applied as the window gravity in onResume; subclasses override it to place the dialog
     * elsewhere.
     */
    open val gravity: Int get() = Gravity.BOTTOM


}
