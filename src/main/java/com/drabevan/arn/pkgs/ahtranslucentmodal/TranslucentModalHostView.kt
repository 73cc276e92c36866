/*
 * A React Native modal host that builds its own dialog, with a transparent full-screen theme and a
 * status bar drawn under the content. The superclass keeps its dialog, listeners and prop flags
 * private, so this class reads and writes them through reflection on ReactModalHostView.
 * showOrUpdate builds nothing itself: it queues one delayed message for RefreshHandler. When that
 * message is handled, the handler either updates the current dialog or dismisses it and builds a
 * new one, and it shows a new dialog only while the current BaseReactFragment is resumed and
 * visible and its activity is alive. Detaching the view or dropping the instance dismisses the
 * dialog both through the superclass and through RnDialogUtils.
 */
package com.drabevan.arn.pkgs.ahtranslucentmodal

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import com.facebook.infer.annotation.Assertions
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.views.modal.ReactModalHostView
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.R
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.utils.RnDialogUtils
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

class TranslucentModalHostView constructor(context: Context): ReactModalHostView(context) {

    /**
     * Created on the first showOrUpdate and cleared in onDropInstance.
     */
    private var mHandler: RefreshHandler? = null

    /**
     * True only when ArnBridge's current fragment is a BaseReactFragment that is both resumed and
     * marked visible to the user. An empty reference or another fragment type gives false.
     */
    private fun checkFragment(): Boolean {
        return ((ArnBridge.instance.currentFragmentRf.get()) as? BaseReactFragment)?.let { fragment ->
            fragment.isResumed && fragment.userVisibleHint
        } ?: false
    }

    /**
     * Each of these getters looks up the private member on the superclass again at every access
     * and throws if that member is not there.
     */
    val onShowListener: DialogInterface.OnShowListener
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    get() {
        val targetClass = TranslucentModalHostView::class.java.superclass!!
        val field = targetClass.getDeclaredField("mOnShowListener")
        field.isAccessible = true
        return field[this] as DialogInterface.OnShowListener
    }

    val onRequestCloseListener: ReactModalHostView.OnRequestCloseListener
    get() {
        val targetClass = TranslucentModalHostView::class.java.superclass!!
        val field = targetClass.getDeclaredField("mOnRequestCloseListener")
        field.isAccessible = true
        return field[this] as ReactModalHostView.OnRequestCloseListener
    }

    /**
     * The superclass's content view, which holds the JS children. createDialog makes it the
     * content of the new dialog.
     */
    val baseView: FrameLayout
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        get() {
            val targetClass = TranslucentModalHostView::class.java.superclass!!
            val method = targetClass.getDeclaredMethod("getContentView")
            method.isAccessible = true
            return method.invoke(this) as FrameLayout
        }

    /**
     * Writes the dialog into the superclass's mDialog, so that its dialog getter, updateProperties
     * and dismiss work on this dialog.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun injectDialog(dialog: Dialog?) {
        val targetClass = TranslucentModalHostView::class.java.superclass!!
        val field = targetClass.getDeclaredField("mDialog")
        field.isAccessible = true
        field[this] = dialog
    }

    /**
     * True when a prop has changed that the superclass cannot apply to an existing dialog.
     * RefreshHandler then dismisses the dialog and builds a new one.
     */
    val isPropertyRequiresNewDialog: Boolean
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        get() {
            val targetClass = TranslucentModalHostView::class.java.superclass!!
            val field = targetClass.getDeclaredField("mPropertyRequiresNewDialog")
            field.isAccessible = true
            return field[this] as Boolean
        }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun ismHardwareAccelerated(): Boolean {
        val targetClass = TranslucentModalHostView::class.java.superclass!!
        val field = targetClass.getDeclaredField("mHardwareAccelerated")
        field.isAccessible = true
        return field[this] as Boolean
    }

    val animationType: String
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        get() {
            val targetClass = TranslucentModalHostView::class.java.superclass!!
            val field = targetClass.getDeclaredField("mAnimationType")
            field.isAccessible = true
            return field[this] as String
        }

    /**
     * True when the activity's decor view has SYSTEM_UI_FLAG_LIGHT_STATUS_BAR set, and also true
     * when there is no activity. setStatusBarStyle sets the same flag when this is true, so the
     * dialog takes on the activity's status bar icon style.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun isDark(): Boolean {
        val activity = (context as ReactContext).currentActivity ?: return true
        return activity.window.decorView.systemUiVisibility.let {
            (it and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
        }
    }

    /**
     * Closes the superclass's dialog and also any dialog RnDialogUtils shows in pad mode.
     */
    private fun selfDismiss() {
        requestDismiss()
        RnDialogUtils.dismissDialog()
    }

    private fun setStatusBarTranslucent(window: Window, translucent: Boolean) {
        if (translucent) {
            // Zeroes only the top inset, so the content extends under the status bar while the
            // side and bottom insets still apply.
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                val defaultInsets = v.onApplyWindowInsets(insets)

                defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.systemWindowInsetLeft,
                        0,
                        defaultInsets.systemWindowInsetRight,
                        defaultInsets.systemWindowInsetBottom)
            }
        } else {
            // Removing the listener restores the default inset handling.
            window.decorView.setOnApplyWindowInsetsListener(null)
        }

        //促使apply一次
        ViewCompat.requestApplyInsets(window.decorView)
    }

    private fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        // Without this flag, the window does not draw the status bar background, and
        // statusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    private fun setStatusBarStyle(window: Window, dark: Boolean) {
        // Replaces the whole systemUiVisibility value, so any other flags on the dialog's decor
        // view are cleared.
        window.decorView.systemUiVisibility = if (dark) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            0
        }
    }

    /**
     * Builds the dialog, wires its content and listeners, and installs it in the superclass. It
     * does not show it: RefreshHandler shows it after requestUpdateProperties. The theme comes
     * from animationType, for example "fade" selects the animated fade theme and any other value
     * the plain full-screen one.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createDialog() {
        // 树立一个透明的Theme
        val theme = when (animationType) {
            "fade" -> R.style.Theme_FullScreenDialogAnimatedFade
            "slide" -> R.style.Theme_FullScreenDialogAnimatedSlide
            else -> R.style.Theme_FullScreenDialog
        }
        val mDialog = Dialog(context, theme)

        val window = mDialog.window
        // The dialog starts as not focusable. RefreshHandler clears this flag only after show()
        // and after copying the activity's system UI flags.
        window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        mDialog.setContentView(baseView)
        mDialog.setOnShowListener(onShowListener)

        // On key-up, Back goes to the JS onRequestClose listener and is consumed, and other keys
        // are passed to the activity's onKeyUp. Key-down events are not consumed.
        mDialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Assertions.assertNotNull(onRequestCloseListener, "setOnRequestCloseListener must be called by the manager")
                    onRequestCloseListener.onRequestClose(dialogInterface)
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener (context as ReactContext).currentActivity?.onKeyUp(keyCode, event) ?: false
                }
            } else {
                return@setOnKeyListener false
            }
        }
        mDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // This is View.isHardwareAccelerated for this host view.
        if (isHardwareAccelerated) {
            mDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        // 设置沉浸式方案
        mDialog.window?.let { setStatusBarTranslucent(it, true) }
        mDialog.window?.let { setStatusBarColor(it, Color.TRANSPARENT) }
        mDialog.window?.let { setStatusBarStyle(it, isDark()) }

        // Must happen before requestUpdateProperties and show(), because both of those reach the
        // dialog through the superclass's mDialog.
        injectDialog(mDialog)

        // 平板模式下交给 RnDialogUtils 处理
        val fragment = ArnBridge.instance.currentFragmentRf.get() as? BaseReactFragment
        // In pad mode, when a BaseReactFragment is current, this host view is also handed to
        // RnDialogUtils.
        if (ArnBridge.instance.isPadMode && fragment != null) {
            RnDialogUtils.showDialog(this, fragment, 5)
        }
    }

    /**
     * Calls the superclass's private dismiss.
     */
    fun requestDismiss() {
        val targetClass = TranslucentModalHostView::class.java.superclass!!
        val method = targetClass.getDeclaredMethod("dismiss")
        method.isAccessible = true
        method.invoke(this)
    }

    /**
     * Calls the superclass's private updateProperties, which applies the current props to the
     * dialog held in mDialog.
     */
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun requestUpdateProperties() {
        val targetClass = TranslucentModalHostView::class.java.superclass!!
        val method = targetClass.getDeclaredMethod("updateProperties")
        method.isAccessible = true
        method.invoke(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        selfDismiss()
    }

    /**
     * Removes any queued refresh first, so a pending message cannot rebuild a dialog for a dropped
     * view.
     */
    override fun onDropInstance() {
        super.onDropInstance()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        selfDismiss()
    }

    /**
     * Debounces refreshes. If props change at 0, 30 and 60 ms, only the message queued at 0
     * exists. It runs at about 100 ms, and one update or rebuild applies all three changes.
     */
    override fun showOrUpdate() {
        if (mHandler == null) {
            mHandler = RefreshHandler(this)
        }
        if (!mHandler!!.hasMessages(0)) {
            mHandler!!.sendEmptyMessageDelayed(0, 100)
        }
    }

    /** 延迟创建或刷新 dialog 的 Handler */
    class RefreshHandler(view: TranslucentModalHostView) : Handler() {
        /**
         * A weak reference, so a queued message does not keep the view alive. If the view has been
         * collected, the message does nothing.
         */
        val viewRf = WeakReference(view)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                val dialogView = viewRf.get() ?: return
                UiThreadUtil.assertOnUiThread()
                val mDialog = dialogView.dialog
                // When the current dialog can take the new props, updating them is enough.
                // Otherwise it is dismissed and the code falls through to build a new one.
                if (mDialog != null) {
                    if (!dialogView.isPropertyRequiresNewDialog) {
                        dialogView.requestUpdateProperties()
                        return
                    } else {
                        dialogView.selfDismiss()
                    }
                }

                val currentFragment = ArnBridge.instance.currentFragmentRf.get() as? BaseReactFragment
                if (currentFragment == null) {
                    //已经后台了或者 当前rnFragment已经被销毁，所以没有继续弹框的必要了
                    Log.e("ReactNative", "currentFragment is empty, quit fitPadDialog()")
                    return
                }

                // The fragment exists but is not resumed or not visible, so any dialog is closed
                // and nothing new is shown.
                if (!dialogView.checkFragment()) {
                    dialogView.selfDismiss()
                    return
                }

                val currentActivity = (dialogView.context as ReactContext).currentActivity
                // Checks the activity before building, because the dialog takes its context and
                // system UI flags from it.
                if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                    return
                }
                // 创建带透明 Theme 的Dialog 对象
                dialogView.createDialog()
                dialogView.requestUpdateProperties()
                // 再次检查 activity 状态，已结束时不再显示 dialog
                if (currentActivity.isFinishing || currentActivity.isDestroyed) {
                    return
                }
                dialogView.dialog?.show()

                // 将最初的 Activity 的 SystemUiVisibility 同步过来
                dialogView.dialog?.window?.decorView?.let {
                    // Copies the activity's system UI flags after show(), which replaces what
                    // setStatusBarStyle set.
                    it.systemUiVisibility = currentActivity.window!!.decorView.systemUiVisibility
                }
                // Making the dialog focusable now lets it receive key events, such as the Back key
                // handled in createDialog, and soft keyboard input.
                dialogView.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                val bridge = ArnBridge.instance.getCurrentBridge()
                // Tells the current bridge, if there is one, that a dialog is now showing.
                bridge?.onRnDialogShow()
            } catch (e: Exception) {
                // Any failure in reflection or in building the dialog is only printed, which
                // leaves the dialog not shown or not updated.
                e.printStackTrace()
            }
        }
    }
}
