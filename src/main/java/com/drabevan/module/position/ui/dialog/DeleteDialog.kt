/*
 * Shows a bottom popup asking the user to confirm a delete. Cancel only dismisses it, and the
 * confirm action comes from the caller. The constructor builds the view, setOnConfirmListener
 * wires the confirm button, and show places the popup at the bottom of the activity window before
 * dimming what lies behind it.
 */
package com.drabevan.module.position.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class DeleteDialog(context: Context) : PopupWindow() {

    private var mContext: Context = context

    private var mConfirmView: TextView? = null

    init {
        initView()
    }

    /**
     * Works only after the popup is on screen, because until then the content's root has no window
     * layout params and the cast fails. That is why show dims after showAtLocation.
     */
    private fun dimBackground(dimAmount: Float) {
        val rootView: View = contentView.rootView
        val windowManager: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams: WindowManager.LayoutParams = rootView.layoutParams as WindowManager.LayoutParams
        layoutParams.flags = layoutParams.flags or 2
        layoutParams.dimAmount = dimAmount
        windowManager.updateViewLayout(rootView, layoutParams)
    }

    private fun initView() {
        animationStyle = R.style.position_anim_dialog_bottom
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.position_delete_dialog, null, false)
        mConfirmView = view.findViewById<TextView>(R.id.confirm)
        view.findViewById<TextView>(R.id.cancel).clickWithFilter {
            if (CommonUtils.isDoubleClick(it)) return@clickWithFilter
            dismiss()
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = view
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
    }

    /**
     * Runs the caller's listener first, then dismisses the popup.
     */
    fun setOnConfirmListener(listener: View.OnClickListener) {
        mConfirmView?.let {
            it.clickWithFilter { view ->
                listener.onClick(view)
                dismiss()
            }
        }
    }

    /**
     * The context passed to the constructor must be an Activity, because its decor view anchors
     * the popup.
     */
    fun show() {
        showAtLocation((mContext as Activity).window.decorView.rootView, Gravity.BOTTOM, 0, 0)
        dimBackground(0.4f)
    }
}
