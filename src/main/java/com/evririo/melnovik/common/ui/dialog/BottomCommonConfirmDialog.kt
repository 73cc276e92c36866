/*
 * Shows a two-button confirmation dialog pinned full-width to the bottom of the screen, with an
 * optional title and description whose views are hidden when their text is null or empty. The
 * buttons start with the cancel and confirm strings, and btnText can replace those labels after
 * construction. Each button calls its registered OnConfirmClickListener when one is set and
 * otherwise dismisses the dialog.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * 底部通用的二级确认弹窗
 */
class BottomCommonConfirmDialog(
    context: Context,
    var title: String?,
    var desc: String?
) :
    Dialog(context, R.style.PickerDialog) {

    lateinit var tv_title: TextView
    lateinit var tv_desc: TextView
    lateinit var selAdapterBtns: SelfAdaptionButtons

    /**
     * Both are null until set and are read at click time, so a listener assigned after
     * construction still takes effect.
     */
    var onCancelListener: OnConfirmClickListener? = null
    var onConfirmListener: OnConfirmClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm_layout, null)
        setContentView(layout)
        // Without a window, setup stops here and the views are never bound.
        val layoutParams = window?.attributes ?: return
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams

        tv_title = layout.findViewById(R.id.tv_title)
        tv_desc = layout.findViewById(R.id.tv_desc)
        selAdapterBtns = layout.findViewById(R.id.layout_btns)

        if (!TextUtils.isEmpty(title)) {
            tv_title.text = title
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(desc)) {
            tv_desc.text = desc
            tv_desc.visibility = View.VISIBLE

            // Runs after layout, so lineCount reflects the wrapped text: a description that wraps
            // onto two or more lines is left-aligned, and a single line is centered.
            tv_desc.post {
                if (tv_desc.lineCount > 1) {
                    tv_desc.gravity = Gravity.START
                } else {
                    tv_desc.gravity = Gravity.CENTER
                }
            }
        } else {
            tv_desc.visibility = View.GONE
        }

        selAdapterBtns.setButtonTexts(
            context.getString(R.string.common_cancel),
            context.getString(R.string.common_confirm_ok)
        )
        selAdapterBtns.setRightOrDownBtnEnable(true)
        selAdapterBtns.setOnButtonsClickListener(object : SelfAdaptionButtons.OnButtonsClickListener {
            override fun onLeftOrUpClick(v: View?) {
                // A set listener replaces the default dismiss, so the dialog stays open unless the
                // listener closes it.
                if (onCancelListener != null) {
                    onCancelListener?.onClick()
                } else {
                    dismiss()
                }
            }

            override fun onRightOrDownClick(v: View?) {
                if (onConfirmListener != null) {
                    onConfirmListener?.onClick()
                } else {
                    dismiss()
                }
            }

        })
    }

    /**
     * Views are bound during construction, so this can be called any time afterwards to relabel
     * the left and right buttons.
     */
    fun btnText(leftBtnText: String, rightBtnText: String) {
        selAdapterBtns.setButtonTexts(
            leftBtnText,
            rightBtnText
        )
    }


    /**
     * Same as assigning onCancelListener directly; a later call replaces the earlier listener.
     */
    fun setCancelClickListener(listenr: OnConfirmClickListener) {
        onCancelListener = listenr
    }

    fun setConfirmClickListener(listenr: OnConfirmClickListener) {
        onConfirmListener = listenr
    }

    interface OnConfirmClickListener {
        fun onClick()
    }
}
