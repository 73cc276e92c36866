/*
 * Shows a low-battery alert whose image, button label and message the caller sets before the view
 * is created. The layout comes from getResLayout. onViewCreated finds the three views and copies
 * the fields into them. Pressing confirm runs the optional listener and then dismisses the dialog.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class LowBatteryAlertDialogFragment: BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    interface OnClickListener {
        fun onClick(fragment: DialogFragment)
    }

    /**
     * Invoked before dismiss() on confirm; if null, the button only closes the dialog.
     */
    var confirmListener: OnClickListener? = null
    /**
     * Both strings must be assigned before onViewCreated runs, because it reads them and an unset
     * lateinit property throws.
     */
    lateinit var confirmStr : String
    lateinit var content : String

    var alertImageResId: Int = R.drawable.lm_camera_full_screen_alarm_icon

    override fun getResLayout(): Int {
        return R.layout.lm_camera_low_battery_alert
    }

    /**
     * Returning false stops a touch outside the dialog from closing it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alertImage = findViewByIdCached(this, R.id.iv_alert_image, ImageView::class.java)!!
        alertImage.setImageResource(alertImageResId)
        val confirmBtn = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)!!
        confirmBtn.setOnClickListener {
            confirmListener?.onClick(this)
            dismiss()
        }
        confirmBtn.text = confirmStr

        val contentView = findViewByIdCached(this, R.id.tv_alert_content, TextView::class.java)!!
        contentView.text = content
    }
}
