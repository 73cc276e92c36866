/*
 * Shows a full-width tip dialog at the bottom of the screen with a single button that forwards its
 * clicks to a caller-supplied listener. Callers chain setBtnClickListener before showing the
 * dialog. The button does not dismiss the dialog itself, so closing it on click is left to that
 * listener.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class TimelineTipDialog : BaseDialogFragment() {

    private var btnClickListener: com.drabevan.commonui.dialog.OnClickListener? = null

    var textContent: String = ""

    fun setTextContent(
        tvContent: String
    ): TimelineTipDialog {
        textContent = tvContent
        return this
    }

    fun setBtnClickListener(
        listener: com.drabevan.commonui.dialog.OnClickListener
    ): TimelineTipDialog {
        btnClickListener = listener
        return this
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Taps outside are ignored, and the button's handler never dismisses, so the listener from
     * setBtnClickListener decides whether a click closes the dialog.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getResLayout(): Int {
        return R.layout.lm_camera_timeline_guide_first_page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.publicFullDialogStyle
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnQuickly = view.findViewById<Button>(R.id.quick_learn_button)
        btnQuickly.setOnClickListener{
            // With no listener set, tapping the button does nothing; otherwise the dialog itself
            // and an empty string are passed.
            btnClickListener?.onClick(this, "")
        }
    }
}
