/*
 * Shows a full-width dialog pinned to the bottom of the screen with a title, main text, an image,
 * sub text and two buttons, all from one inflated layout. The constructor inflates the layout,
 * sizes the window and binds every view. Callers then use the setters, each of which hides its
 * view when given null or an empty string, and otherwise shows and fills it. The two button
 * setters also attach the click listener, so a button gets a handler only when it has text.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.module.foundation.R
import com.evririo.melnovik.application.base.AppGlobals
import com.evririo.melnovik.device.utils.ImageLoadUtils

/**
 * 详情底部弹窗
 */
class BottomInfoCommonConfirmDialog(context: Context) :
    Dialog(context, R.style.PickerDialog) {

    /**
     * These are bound in initView during construction. If the window or its attributes are
     * missing, initView returns before binding, and any setter would then throw on first access.
     */
    lateinit var tv_title: TextView
    lateinit var tv_main_info: TextView
    lateinit var iv_below_title: ImageView
    lateinit var tv_sub_info: TextView
    lateinit var btn_cancel: TextView
    lateinit var btn_confirm: TextView

    init {
        initView()
    }

    private fun initView() {
        val view: View =
            LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_info_common_confirm_desc_layout, null)
        setContentView(view)
        // The attributes are read, changed and written back to the window. The width, height and
        // gravity take effect only once they are reassigned to the window.
        val layoutParams: WindowManager.LayoutParams? = if (window != null) {
            window!!.attributes
        } else {
            return
        }
        if (layoutParams == null) {
            return
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        if (window != null) {
            window!!.attributes = layoutParams
        }
        tv_title = view.findViewById(R.id.tv_title)
        tv_main_info = view.findViewById(R.id.tv_main_info)
        iv_below_title = view.findViewById(R.id.iv_below_title)
        tv_sub_info = view.findViewById(R.id.tv_sub_info)
        btn_cancel = view.findViewById(R.id.btn_cancel)
        btn_confirm = view.findViewById(R.id.btn_confirm)
    }

    fun setTitle(title: String?) {
        if (title != null && title.isNotEmpty()) {
            tv_title.visibility = View.VISIBLE
            tv_title.text = title
        } else {
            tv_title.visibility = View.GONE
        }
    }

    fun setMainInfo(info: String?) {
        if (info != null && info.isNotEmpty()) {
            tv_main_info.visibility = View.VISIBLE
            tv_main_info.text = info
        } else {
            tv_main_info.visibility = View.GONE
        }
    }

    /**
     * The string is passed to ImageLoadUtils as the image source, together with the
     * default_blankpage drawable taken from the application context.
     */
    fun setIvBelowTitle(iv: String?) {
        if (iv == null || iv.isEmpty()) {
            iv_below_title.visibility = View.GONE
        } else {
            iv_below_title.visibility = View.VISIBLE
            ImageLoadUtils.loadImageWithFade(
                iv_below_title, iv, AppGlobals.getAppContext().getDrawable(R.drawable.default_blankpage)
            )
        }
    }

    fun setSubInfo(info: String?) {
        if (info != null && info.isNotEmpty()) {
            tv_sub_info.visibility = View.VISIBLE
            tv_sub_info.text = info
        } else {
            tv_sub_info.visibility = View.GONE
        }
    }

    /**
     * Empty text hides the cancel button but keeps whatever listener it had before. A null
     * listener passed with text clears any earlier one.
     */
    fun setLeftBtn(txt: String?, clickListener: View.OnClickListener?) {
        if (txt == null || txt.isEmpty()) {
            btn_cancel.visibility = View.GONE
        } else {
            btn_cancel.visibility = View.VISIBLE
            btn_cancel.text = txt
            btn_cancel.setOnClickListener(clickListener)
        }
    }

    fun setRightBtn(txt: String?, clickListener: View.OnClickListener?) {
        if (txt == null || txt.isEmpty()) {
            btn_confirm.visibility = View.GONE
        } else {
            btn_confirm.visibility = View.VISIBLE
            btn_confirm.text = txt
            btn_confirm.setOnClickListener(clickListener)
        }
    }
}
