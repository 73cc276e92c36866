/*
 * Shows a dialog that fills the screen width and sits at the bottom. Its layout is inflated in the
 * constructor, and its title, sub-content, confirm button and image views are public properties,
 * so callers fill them in after construction and wire the button through confirm.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.module.foundation.R
import com.evririo.melnovik.device.lock.utils.click

class BottomConfigingDialog(context: Context) : Dialog(context, R.style.PickerDialog) {
    lateinit var tv_title: TextView
    lateinit var tv_sub_content: TextView
    lateinit var btn_confirm: TextView
    lateinit var iv_device_tip: ImageView
    init {
        initView()
    }

    /**
     * Called from init, so the lateinit views are bound before any caller can read them.
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_configing_layout, null)
        setContentView(view)

        // The window attributes are read, edited and written back so the dialog spans the full
        // width, wraps its content height and is anchored to the bottom edge.
        val params = this@BottomConfigingDialog.window?.attributes ?: return
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        this@BottomConfigingDialog.window?.attributes = params

        tv_title = view.findViewById(R.id.tv_title)
        tv_sub_content = view.findViewById(R.id.tv_sub_content)
        btn_confirm = view.findViewById(R.id.btn_confirm)
        iv_device_tip = view.findViewById(R.id.iv_device_tip)

    }

    /**
     * The action receives this dialog, so it can dismiss the dialog itself; with the default null,
     * the registered handler invokes nothing.
     */
    fun confirm(action: ((dialog: Dialog) -> Unit)? = null) {
        btn_confirm.click { action?.invoke(this) }
    }
}
