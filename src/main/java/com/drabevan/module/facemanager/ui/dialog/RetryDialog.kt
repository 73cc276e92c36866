/*
 * Full-width, bottom-anchored dialog fragment showing a retry prompt with optional text and
 * confirm and cancel buttons. newInstance packs the optional content and icon into the arguments,
 * and onViewCreated copies the content into tv_content when it is present. Back press and outside
 * touch are refused. The button handlers here only call the listener properties, so the listener a
 * caller sets decides whether the dialog closes.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.facemanager.R
import kotlinx.android.synthetic.main.lm_face_retry_send_dialog.*

open class RetryDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    // Set by the caller after newInstance; while a listener is null, its button does nothing.
    var confirmClickListener: View.OnClickListener? = null
    var cancelClickListener: View.OnClickListener? = null

    companion object {
        fun newInstance(content: String? = null, iconRes: Int? = null): RetryDialog {
            val dialog = RetryDialog()
            val bundle = Bundle()
            content?.let {
                bundle.putString("content", content)
            }
            iconRes?.let {
                bundle.putInt("iconRes", iconRes)
            }
            dialog.arguments = bundle
            return dialog
        }
    }
    override fun isCancelable(): Boolean {
        return false
    }
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
    override fun getResLayout(): Int {
        return R.layout.lm_face_retry_send_dialog
    }

    override fun getWidth(): Int {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        return -1
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a content argument, the layout's own text stays.
        arguments?.getString("content")?.let { content->
            tv_content.text = content
        }
        tv_confirm.setOnClickListener {
            confirmClickListener?.onClick(it)
        }
        tv_cancel.setOnClickListener {
            cancelClickListener?.onClick(it)
        }
    }
}
