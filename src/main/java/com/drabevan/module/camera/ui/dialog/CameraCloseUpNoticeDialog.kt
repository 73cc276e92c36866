/*
 * Shows a close-up notice that the user acknowledges either through the bottom button or through
 * an underlined text link. Both paths dismiss the dialog first and then pass it to the optional
 * DialogHelper listener. Back-key cancelling is turned off on every resume.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.component.PadDialogFragment

class CameraCloseUpNoticeDialog : PadDialogFragment() {

    /**
     * Null until setConfirmClickListener is called; with no listener, both click paths only
     * dismiss.
     */
    private var confirmListener: DialogHelper.OnDialogClickListener? = null
    override fun getResLayout(): Int {
        return R.layout.lm_camera_closeup_notice_dialog
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnConfirm: Button = view.findViewById(ViewIds.btn_bottom)
        btnConfirm.setOnClickListener {
            dismiss()
            // dismiss is requested before the listener runs, so the listener gets a dialog that is
            // already closing.
            confirmListener?.onClick(this)
        }
        val tvKnow = view.findViewById<TextView>(ViewIds.tvKnow)
        tvKnow.setOnClickListener {
            dismiss()
            confirmListener?.onClick(this)
        }
        val strKnow = resources.getString(R.string.bZsnzz91HL971)
        val spannableString = SpannableString(strKnow)
        // The underline spans from 0 to the string's length, covering the whole text, with no span
        // flags.
        spannableString.setSpan(UnderlineSpan(), 0, strKnow.length, 0)
        tvKnow.text = spannableString
        isCanceledOnTouchOutside()
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setConfirmClickListener(
        onClickListener: DialogHelper.OnDialogClickListener
    ): CameraCloseUpNoticeDialog {
        this.confirmListener = onClickListener
        return this
    }
}
