/*
 * A tips dialog whose title, content, button texts, visibility, gravity and outside-cancel flag
 * are public fields set before showing, with optional left and right listeners from
 * setClickListener. onViewCreated copies the fields into the layout, and onResume sizes the window
 * and picks the background by gravity. Each button, and a cancel, calls its listener or else
 * dismisses.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.moudle.access.R

import kotlinx.android.synthetic.main.access_switch_iot_dialog.*

class TipsDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    // Read only in onViewCreated, so changes after the view exists are not shown.
    var title = ""
    var content = ""
    var right = ""
    var left = ""
    var mGravity = Gravity.CENTER
    var rightVisible = true
    var leftVisible = true
    var canCancelFromOutside = true
    private var leftListener: DialogInterface.OnCancelListener? = null
    private var rightListener: DialogInterface.OnCancelListener? = null

    override fun getResLayout(): Int {
        return R.layout.access_switch_iot_dialog
    }

    override fun getGravity(): Int {
        return mGravity
    }

    override fun getWidth(): Int {
        // Returns 90% of the px360 dimension in pixels, so 1080 becomes 972; with no attached
        // context it falls back to WRAP_CONTENT.
        return context?.resources?.getDimension(R.dimen.px360)?.times(0.9)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }


    override fun isCanceledOnTouchOutside(): Boolean {
        return canCancelFromOutside
    }

    override fun onResume() {
        super.onResume()
        if (mGravity == Gravity.BOTTOM) {
            // A missing dialog or window returns early, which also skips setting the background
            // and the cancel listener.
            dialog ?: return
            dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getHeight()) ?: return
            parent?.setBackgroundResource(R.drawable.access_shape_bottom_bg)
        } else {
            parent?.setBackgroundResource(R.drawable.access_shape_action_sheets_bg)
        }
        dialog?.setOnCancelListener {
            // A back or outside-touch cancel behaves like the left button.
            leftListener?.onCancel(dialog) ?: dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_title?.text = title
        tv_content?.text = content
        // A blank left keeps the layout's own label, while right is always applied, even when
        // empty.
        if (left.isNotBlank()) {
            tv_left?.text = left
        }
        tv_right?.text = right
        tv_right?.visibility = if (rightVisible) View.VISIBLE else View.GONE
        tv_left?.visibility = if (leftVisible) View.VISIBLE else View.GONE
        tv_left?.setOnClickListener {
            // A set listener replaces dismissal, so it must dismiss the dialog itself if that is
            // wanted.
            leftListener?.onCancel(dialog) ?: dismiss()
        }
        tv_right?.setOnClickListener {
            rightListener?.onCancel(dialog) ?: dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Listeners are dropped here, so a reused instance needs setClickListener again.
        rightListener = null
        leftListener = null
    }

    fun setClickListener(leftListener: DialogInterface.OnCancelListener? = null, rightListener: DialogInterface.OnCancelListener? = null) {
        this.leftListener = leftListener
        this.rightListener = rightListener
    }

    fun show(activity: FragmentActivity) {
        val ft = (activity).supportFragmentManager
        super.show(ft, this.javaClass.toString())
    }

    fun show(context: Context) {
        // Other contexts show nothing; the smart cast sends this call to the FragmentActivity
        // overload.
        if (context is FragmentActivity) {
            show(context)
        }
    }
}
