/*
 * Full-width bottom dialog fragment that offers confirm and cancel for a retry prompt. newInstance
 * stores optional text in the arguments bundle, and onViewCreated shows that text when it is
 * present. The two buttons call whatever listeners are set on the public fields at the moment of
 * the click. Back and outside taps are refused, and neither button closes the dialog itself, so
 * the listeners decide when it goes away.
 */
package com.drabevan.module.position.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.position.R

/**
 * 重试弹窗
 */
open class RetryDialog : BaseDialogFragment() {

    var confirmClickListener: View.OnClickListener? = null
    var cancelClickListener: View.OnClickListener? = null

    companion object {
        fun newInstance(
            content: String? = null,
            iconRes: Int? = null,
        ): RetryDialog {
            // Only non-null values go into the bundle; with no content, tv_content keeps the
            // layout's own text.
            val dialog = RetryDialog()
            val bundle = Bundle()
            content?.let {
                bundle.putString("content", it)
            }
            iconRes?.let {
                bundle.putInt("iconRes", it)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getResLayout(): Int {
        return R.layout.position_retry_send_dialog
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }


    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("content")?.let {
            view.findViewById<TextView>(R.id.tv_content).text = it
        }

        // The listener is read when the click happens, so it may be assigned after the dialog is
        // shown; while it is null, a tap does nothing.
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            confirmClickListener?.onClick(it)
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancelClickListener?.onClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
