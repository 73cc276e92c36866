/*
 * Bottom popup with one result message and a confirm button that closes it. The view is built once
 * in the constructor. Callers set the text through setErrorCode or setUploadError, then call show.
 * show anchors the popup to the activity's decor view and dims the screen behind it. The context
 * must be an Activity, because show casts it.
 */
package com.drabevan.module.position.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class CheckResultDialog(context: Context): PopupWindow() {
    private var mContext:Context = context
    private var mCheckResult:TextView? = null
    init {
        initView()
    }

    private fun initView() {
        animationStyle = R.style.position_anim_dialog_bottom
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.position_check_upload_result_dialog, null, false)
        mCheckResult = view.findViewById<TextView>(R.id.check_result)
        view.findViewById<TextView>(R.id.confirm).clickWithFilter {
            // Taps the shared helper sees as a double click are dropped on top of the existing
            // click filtering.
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
     * Only msg is displayed; errorCode does not affect the text.
     */
    fun setErrorCode(errorCode: Int, msg:String) {
        mCheckResult?.setText(msg)
    }

    fun setUploadError(errorCode: Int, msg: String) {
        mCheckResult?.setText("文件上传失败，错误码..${errorCode}...$msg")
    }

    fun show(){
        showAtLocation((mContext as Activity).window.decorView.rootView, Gravity.CENTER_VERTICAL or Gravity.BOTTOM, 0, 0)
        // This must run after showAtLocation, because the popup's root view only carries
        // WindowManager.LayoutParams once it is attached to a window.
        dimBackground(0.4f)
    }

    private fun dimBackground(bgcdrop: Float) {
        val container = contentView.rootView
        val wm = mContext.getSystemService(Context
            .WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams

        // OR keeps the window's existing flags. With 0.4 from show, content behind the popup is
        // dimmed to 40%.
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = bgcdrop
        wm.updateViewLayout(container, p)
    }
}
