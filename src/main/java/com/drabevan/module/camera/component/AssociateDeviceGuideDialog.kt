/*
 * Builds a guide dialog with cancel and confirm buttons that hands clicks to listeners set through
 * chainable setters. Outside touches do not close it, and setCancelable(false) in onResume also
 * stops the back key from closing it. Cancel dismisses the dialog before calling its listener,
 * while confirm only calls its listener. The confirm handler therefore has to dismiss the dialog
 * itself.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R
import kotlinx.android.synthetic.main.lm_camera_associate_device_guide_dialog.btn_cancel
import kotlinx.android.synthetic.main.lm_camera_associate_device_guide_dialog.btn_confirm

class AssociateDeviceGuideDialog : PadDialogFragment() {

    /**
     * Kept only in memory and read at click time, so a setter call any time before the click takes
     * effect.
     */
    private var cancelListener: OnClickListener? = null
    private var confirmListener: OnClickListener? = null

    override fun getResLayout(): Int {
        return R.layout.lm_camera_associate_device_guide_dialog
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_cancel.setOnClickListener {
            this.dismissAllowingStateLoss()
            cancelListener?.onClick(this)
        }

        btn_confirm.setOnClickListener {
            confirmListener?.onClick(this)
        }
    }

    interface OnClickListener {

        /**
         * Receives the dialog so the handler can dismiss it.
         */
        fun onClick(dialog: DialogFragment)

    }

    /**
     * Returns this so both setters can be chained before showing.
     */
    fun setCancelClickListener(onClickListener: OnClickListener): AssociateDeviceGuideDialog {
        this.cancelListener = onClickListener
        return this
    }

    fun setConfirmClickListener(onClickListener: OnClickListener): AssociateDeviceGuideDialog {
        this.confirmListener = onClickListener
        return this
    }

}
