/*
 * Shows notices for unsupported features: a centered two-button confirmation dialog that tells
 * users where automation and scene setup is done, and a short toast. The dialog title is
 * hard-coded per language, while the button labels and the toast text come from string resources
 * through the app wrapper. Neither method returns a result, and both dialog buttons only dismiss
 * the dialog.
 */
package com.drabevan.melnovik.assistant.common.utils

import android.view.Gravity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper

import home.R

import java.util.Locale

import app.log.ToastUtil

import language.ContextWrapperUtils

object NotSupportUtils {
    fun showNotSupportAutomationDialog(fragment: Fragment?) {
        val dialog = SecondaryConfirmationDialog()
        // Only a Chinese app locale gets the Chinese title, and every other language falls back to
        // English; comparing language codes ignores the region.
        if (ContextWrapperUtils.getLocale(app)
                .language == Locale.CHINA.language
        ) {
            dialog.setTitle("请到App首页“项目管理-实施-添加配置”中进行自动化和场景配置。")
        } else {
            dialog.setTitle("Please go to the App homepage \"Project Management-Implement-Add Configuration\" to perform automation and scene configuration.")
        }
        dialog.setGravity(Gravity.CENTER)
        dialog.setUIType(1001)
        val btn1 = LumiConfigWrapper.getApp().getString(R.string.common_cancel)
        dialog.setCancelClickListener(btn1, object : OnClickListener {
            override fun onClick(dialog: DialogFragment, text: String?) {
                dialog.dismiss()
            }
        })
        val btn2 = LumiConfigWrapper.getApp().getString(R.string.common_ok)
        dialog.setConfirmClickListener(btn2, object : OnClickListener {
            override fun onClick(dialog: DialogFragment, text: String?) {
                dialog.dismiss()
            }
        })
        // With a null fragment nothing is shown; the child fragment manager ties the dialog to
        // that fragment.
        fragment?.childFragmentManager?.let {
            dialog.show(
                it, "NotSupportAutomationDialog"
            )
        }
    }

    fun showNotSupportToast() {
        ToastUtil.showShortToast(
            LumiConfigWrapper.getApp()
                .getString(R.string.other_unsupport_yet)
        )
    }
}
