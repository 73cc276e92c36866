/*
 * Dialog that hosts another fragment. show stores the content fragment and then shows the dialog.
 * onViewCreated puts that content into the container on a child back stack and dismisses the
 * dialog once that stack is empty. It also routes the back key to the content when the content is
 * an ISupportFragment. On tablets the window is sized to part of the screen, and elsewhere it
 * fills the screen. Taps on the container or root close it.
 */
package com.drabevan.module.voice.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.LumiVoiceManager
import com.drabevan.module.voice.R
import me.yokeyword.fragmentation.ISupportFragment

class VoiceBaseFloatingFragment : BaseDialogFragment() {

    /**
     * Set only by show(activity, contentFragment). If it is null, onViewCreated adds no content
     * and installs no back handling.
     */
    private var fragment: Fragment? = null


    /**
     * Read once on first use. A missing voice config counts as not a tablet.
     */
    private val isTablet: Boolean by lazy {
        val voiceConfig = LumiVoiceManager.getInstance().voiceConfig
        voiceConfig?.isTablet ?: false
    }

    /**
     * On a tablet the height is 90% of the screen, e.g. 2000 px gives 1800.
     */
    override fun getHeight(): Int {
        return if (context != null && isTablet) {
            (context!!.resources.displayMetrics.heightPixels * 0.9).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getResLayout(): Int {
        return R.layout.fragment_container
    }

    /**
     * On a tablet the width is 30% of the screen, e.g. 1600 px gives 480.
     */
    override fun getWidth(): Int {
        return if (context != null && isTablet) {
            (context!!.resources.displayMetrics.widthPixels * 0.3).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The window animates in from the bottom and resizes for the soft keyboard. The status bar is
     * transparent, and stable fullscreen layout flags let content draw behind it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        onCreateDialog.window?.setWindowAnimations(R.style.vassistant_anim_dialog_bottom)
        onCreateDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onCreateDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        onCreateDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        onCreateDialog.window?.statusBarColor = Color.TRANSPARENT
        onCreateDialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        return onCreateDialog
    }

    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * The base dismissal runs first, then the optional external listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.container) as? FrameLayout)?.clickWithFilter {
            dismissAllowingStateLoss()
        }
        (view.findViewById<View>(R.id.root_view) as? ConstraintLayout)?.clickWithFilter {
            dismissAllowingStateLoss()
        }

        fragment?.let {
            // The content is put on the back stack so that popping it leaves the stack empty,
            // which triggers the dismissal below.
            childFragmentManager.beginTransaction()
                .replace(R.id.container, it, it.tag)
                .addToBackStack(it.javaClass.name)
                .commitAllowingStateLoss()
            childFragmentManager.addOnBackStackChangedListener {
                // When the last child entry is popped, the dialog itself is closed.
                if (childFragmentManager.backStackEntryCount == 0) {
                    dismiss()
                }
            }
            // For the back key this returns the content's onBackPressedSupport result. Content
            // that is not an ISupportFragment returns false, which leaves the dialog's default
            // handling.
            this.dialog?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    (it as? ISupportFragment)?.onBackPressedSupport() ?: false
                } else {
                    false
                }
            }
        }
    }


    /**
     * The content has to be stored before show, because onViewCreated reads it. The dialog's tag
     * is this class's string form.
     */
    fun show(activity: FragmentActivity, contentFragment: Fragment) {
        this.fragment = contentFragment
        show(
            activity.supportFragmentManager,
            VoiceBaseFloatingFragment::class.java.toString()
        )
    }
}
