/*
 * A bottom-anchored dialog fragment base that sizes itself by device type and owns a
 * non-cancelable loading spinner. onCreateDialog builds the loading dialog first, then gives the
 * window a bottom animation, keyboard resizing and a transparent edge-to-edge status bar.
 * getHeight and getWidth use the cached tablet flag: on tablets the dialog takes part of the
 * screen, otherwise it fills it. showLoading and dismissLoading do nothing until onCreateDialog
 * has run with an activity attached.
 */
package com.drabevan.module.voice.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.module.voice.LumiVoiceManager
import com.drabevan.module.voice.R

abstract class VoiceBaseFragment : BaseDialogFragment() {
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read once on first access; a missing voice config counts as not a tablet.
     */
    private val tablet: Boolean by lazy {
        LumiVoiceManager.getInstance().voiceConfig?.isTablet() ?: false
    }

    private fun initLoadingDialog() {
        activity?.let {
            loadingDialog = LoadingDialog(it)
        }
        loadingDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int {
        context?.run {
            if (isTablet()) {
                // For example, a 2000-pixel-tall screen gives a height of 1800.
                return (resources.displayMetrics.heightPixels * 0.9).toInt()
            }
        }
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        context?.run {
            if (isTablet()) {
                // For example, a 1600-pixel-wide screen gives a width of 480.
                return (resources.displayMetrics.widthPixels * 0.3).toInt()
            }
        }
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun isTablet() = tablet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        initLoadingDialog()
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setWindowAnimations(R.style.vassistant_anim_dialog_bottom)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.setStatusBarColor(Color.TRANSPARENT)
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun showLoading() {
        loadingDialog?.showSpinnerOnly()
    }

}
