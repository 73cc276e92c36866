/*
 * Asks the user to confirm a fence action with two buttons. Cancel only dismisses. Confirm
 * dismisses and then hands the dialog to the optional listener. A constructor flag can give the
 * root view a translucent background.
 */
package com.drabevan.module.camera.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.component.PadDialogFragment
import com.drabevan.module.camera.databinding.LmCameraActivityCameraFenceBinding

/**
 * showBackground defaults to false, so the root view keeps its layout background unless true is
 * passed.
 */
class CameraFenceDialog constructor(val showBackground:Boolean = false) : PadDialogFragment() {

    private val binding: LmCameraActivityCameraFenceBinding by lazy {
        LmCameraActivityCameraFenceBinding.inflate(layoutInflater)
    }

    private var confirmListener: OnClickListener? = null

    override fun getResLayout(): Int = R.layout.lm_camera_fence_dialog



    override fun getDimAmount(): Float = 0f

    override fun isImmersionBarEnabled(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }
    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (showBackground) {
            // The string is in ARGB form, so its leading byte is a partial alpha that lets the
            // content behind show through.
            view.setBackgroundColor(Color.parseColor("#80F3F4F7"))
        }
        view.findViewById<Button>(ViewIds.btn_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<Button>(ViewIds.btn_confirm).setOnClickListener {
            dismiss()
            // The listener runs after dismiss is requested and is skipped when none was set.
            confirmListener?.onClick(this)
        }
        isCanceledOnTouchOutside()
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setConfirmClickListener(
        onClickListener: OnClickListener
    ): CameraFenceDialog {
        this.confirmListener = onClickListener
        return this
    }

    /**
     * The listener receives the dialog itself, so it can act on the fragment.
     */
    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

}
