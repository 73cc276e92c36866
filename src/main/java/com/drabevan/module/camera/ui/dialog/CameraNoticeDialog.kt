/*
 * Shows a notice that cannot be dismissed by touching outside or, since resumes turn off
 * cancelling, by the back key. Its bottom button does not dismiss on its own. Instead it passes
 * the dialog to the listener, which then owns closing it.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.component.PadDialogFragment
import com.drabevan.module.camera.databinding.LmCameraNoticeDialogBinding

class CameraNoticeDialog : PadDialogFragment() {
    private val binding: LmCameraNoticeDialogBinding by lazy {
        LmCameraNoticeDialogBinding.inflate(layoutInflater)
    }

    private var subTitle: String = ""
    private var confirmListener: OnClickListener? = null
    /**
     * It is assigned in onViewCreated, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lottieGuide: LottieAnimationView

    override fun getResLayout(): Int = R.layout.lm_camera_notice_dialog

    override fun getDimAmount(): Float = 0f

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Returns false, unlike the other dialogs here, so outside touches are not meant to close this
     * notice.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieGuide = view.findViewById(ViewIds.lottie_guide)
        binding.btnBottom.setOnClickListener {
            // The dialog is not dismissed here; the listener gets the dialog and must close it,
            // and with no listener set the click does nothing.
            confirmListener?.onClick(this)
        }
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setConfirmClickListener(
        onClickListener: OnClickListener
    ): CameraNoticeDialog {
        this.confirmListener = onClickListener
        return this
    }

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

}
