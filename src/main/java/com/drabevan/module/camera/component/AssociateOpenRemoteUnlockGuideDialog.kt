/*
 * Shows a guide dialog with cancel and confirm buttons that neither touch outside nor the back key
 * can close. Cancel dismisses the dialog and then calls its listener. Confirm only calls its
 * listener, so the dialog stays open unless that listener dismisses it. Both setters return the
 * dialog for chaining.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R
import kotlinx.android.synthetic.main.lm_camera_associate_open_remote_unlock_guide_dialog.*

class  AssociateOpenRemoteUnlockGuideDialog : PadDialogFragment() {

    private var cancelListener: OnClickListener? = null
    private var confirmListener: OnClickListener? = null


    override fun getResLayout(): Int {
        return R.layout.lm_camera_associate_open_remote_unlock_guide_dialog
    }
    override fun getDimAmount(): Float {
        return 0f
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
            // The state-loss variant lets dismissal go ahead even if the host has already saved
            // its state. The listener runs afterwards and receives this dialog.
            dismissAllowingStateLoss()
            cancelListener?.onClick(this)
        }
        btn_confirm.setOnClickListener {
            confirmListener?.onClick(this)
        }
    }

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    fun setCancelClickListener(onClickListener: OnClickListener): AssociateOpenRemoteUnlockGuideDialog {
        this.cancelListener = onClickListener
        return this
    }

    fun setConfirmClickListener(onClickListener: OnClickListener): AssociateOpenRemoteUnlockGuideDialog {
        this.confirmListener = onClickListener
        return this
    }

}
