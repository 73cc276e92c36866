/*
 * Shows a modal dialog whose text, optional description and up to two buttons come from a nested
 * Builder. The Builder's chained setters collect strings and click listeners, and build() hands
 * the Builder itself to the dialog. onCreate reads the Builder once, so changes made to it
 * afterwards do not reach an already created dialog. There it sizes the window, fills each text
 * view, hides any view whose text is blank, and routes button taps to the Builder's listeners.
 */
package com.drabevan.sdk.device.function.common.widgets.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import app.util.DisplayUtils2

class CenterTextContentDialog(context: Context, val builder: Builder) : Dialog(context) {
    class Builder(val context: Context) {
        /**
         * Every text defaults to empty, which onCreate treats as "hide this view". The private
         * setters leave the chained methods below as the only way to change these values.
         */
        var title: String = ""
            private set

        var content: String = ""
            private set

        var desc: String = ""
            private set

        var cancelText: String = ""
            private set
        var onCancelClickListener: OnItemClickListener? = null
            private set

        var confirmText: String = ""
            private set
        var onConfirmClickListener: OnItemClickListener? = null
            private set

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setContent(content: String) = apply {
            this.content = content
        }

        fun setDesc(desc: String) = apply {
            this.desc = desc
        }

        /**
         * The label and listener are set together. If the label is blank the button is hidden, so
         * its listener can never fire.
         */
        fun setCancelBtn(cancelText: String, clickListener: OnItemClickListener) = apply {
            this.cancelText = cancelText
            this.onCancelClickListener = clickListener
        }

        fun setConfirmBtn(confirmText: String, clickListener: OnItemClickListener) = apply {
            this.confirmText = confirmText
            this.onConfirmClickListener = clickListener
        }

        /**
         * The dialog is only constructed here; callers still have to call show().
         */
        fun build() = CenterTextContentDialog(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lm_device_function_dialog_center_text_content)
        // Only outside taps are blocked. setCancelable is not called, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Screen width minus a 32dp margin on each side
        window?.let {
            it.attributes = it.attributes.apply {
                // For example, a 1080px-wide screen at density 3 gives dpToPx(32f) = 96, so the
                // width is 1080 - 192 = 888px.
                width = DisplayUtils2.getScreenWidth() - DisplayUtils2.dpToPx(32f) * 2
            }
        }

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvDesc = findViewById<TextView>(R.id.tv_desc)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        val spaceBetweenBtn = findViewById<View>(R.id.space_between_btn)

        tvTitle.text = builder.title
        tvContent.text = builder.content
        tvDesc.text = builder.desc
        tvCancel.text = builder.cancelText
        tvConfirm.text = builder.confirmText

        // isNotBlank hides whitespace-only text as well as empty text.
        tvTitle.visibility = if (builder.title.isNotBlank()) View.VISIBLE else View.GONE
        tvContent.visibility = if (builder.content.isNotBlank()) View.VISIBLE else View.GONE
        tvDesc.visibility = if (builder.desc.isNotBlank()) View.VISIBLE else View.GONE
        tvCancel.visibility = if (builder.cancelText.isNotBlank()) View.VISIBLE else View.GONE
        tvConfirm.visibility = if (builder.confirmText.isNotBlank()) View.VISIBLE else View.GONE

        // The spacer is only hidden here, never shown, so with both buttons visible it keeps the
        // layout's own visibility.
        if (tvCancel.visibility == View.GONE || tvConfirm.visibility == View.GONE) {
            spaceBetweenBtn.visibility = View.GONE
        }

        tvCancel.setOnClickListener {
            // The listener gets the tapped view and this dialog. The dialog never dismisses
            // itself, so the listener must dismiss it when that is wanted.
            builder.onCancelClickListener?.onItemClick(it, this)
        }

        tvConfirm.setOnClickListener {
            builder.onConfirmClickListener?.onItemClick(it, this)
        }
    }
}
