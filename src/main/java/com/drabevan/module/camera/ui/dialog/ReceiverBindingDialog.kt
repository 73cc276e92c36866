/*
 * Shows a non-cancellable guide dialog with a remote image and one confirm button. When the view
 * is created, the image is fitted into its view and loaded with a post, and the button is wired to
 * the listener. Back press cannot close the dialog, nor can a tap outside it, and the background
 * is not dimmed. The only way out is the confirm button, which notifies the listener and
 * dismisses.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PadDialogFragment

class ReceiverBindingDialog : PadDialogFragment() {

    val url = "https://cdn.vendor.example/cdn/app/mainland/static/image/app_g400_guide_popup.png"

    var imageView: ImageView? = null
    private var btnConfirm: Button? = null

    private var confirmListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }


    /**
     * Only one listener is kept, so a later call replaces it. Returns the dialog so the setter can
     * be chained before showing.
     */
    fun setConfirmClickListener(onClickListener: OnClickListener): ReceiverBindingDialog {
        confirmListener = onClickListener
        return this
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_receiver_binding_dialog
    }

    override fun onResume() {

        // Cancelable is switched off on every resume, so back press does not close the dialog. If
        // super.onResume throws, the flag is still set in the catch.
        try {
            super.onResume()
            dialog?.setCancelable(false)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                dialog?.setCancelable(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 绑定视图
        imageView = view.findViewById(R.id.ivDoorbell)
        btnConfirm = view.findViewById(R.id.btnConfirm)

        // 设置ImageView的显示方式
        imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView?.adjustViewBounds = true
        // The load is posted to the view's queue so it runs after the view is attached. An
        // exception from load is only printed, and the image stays empty.
        imageView?.post {
            try {
                imageView?.let { load(it, url) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        btnConfirm?.setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog shown. With no
            // listener set, the button only dismisses.
            confirmListener?.onClick(this)
            dismiss()
        }
        isCanceledOnTouchOutside()
    }

    /**
     * 禁用沉浸式状态栏
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * A dim amount of zero leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }


}
