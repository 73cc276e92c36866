/*
 * Shows a guide dialog that the user can close only with its cancel button, because touch outside
 * is turned off and the dialog is made non-cancelable on resume. A caller attaches one cancel
 * callback through a chained setter, and the button dismisses the dialog before running that
 * callback.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R
import kotlinx.android.synthetic.main.lm_camera_associate_device_guide_sub_dialog.*

class AssociateDeviceSecondGuideDialog:PadDialogFragment() {

    private var cancelListener: OnClickListener ?= null

    override fun getResLayout(): Int {
        return R.layout.lm_camera_associate_device_guide_sub_dialog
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
        // This runs again on every resume, so the back key cannot cancel the dialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_cancel.setOnClickListener {
            dismissAllowingStateLoss()
            cancelListener?.onClick(this)
        }
    }

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    fun setCancelClickListener(onClickListener: OnClickListener): AssociateDeviceSecondGuideDialog {
        this.cancelListener = onClickListener
        return this
    }
}
