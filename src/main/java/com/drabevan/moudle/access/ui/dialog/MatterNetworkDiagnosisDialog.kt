/*
 * Shows a bottom-anchored diagnosis dialog from access_diagnosis_dialog_layout, which closes when
 * the confirm text is tapped. It is 30% of the screen wide on tablets and full width otherwise.
 * onResume reapplies the window settings each time the dialog resumes, taking the dim amount,
 * height and padding from base-class hooks.
 */
package com.drabevan.moudle.access.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.isTablet
import com.drabevan.moudle.access.R
import kotlinx.android.synthetic.main.access_diagnosis_dialog_layout.tv_confirm

class MatterNetworkDiagnosisDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * For example, a 1200 px wide tablet screen gives (1200 * 0.3).toInt() = 360 px.
     */
    override fun getWidth(): Int =
        if (isTablet()) (getScreenWidth() * 0.3).toInt() else
            ViewGroup.LayoutParams.MATCH_PARENT
    override fun getResLayout() = R.layout.access_diagnosis_dialog_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    override fun onResume() {
        super.onResume()
        dialog?.run {
            setCanceledOnTouchOutside(isCanceledOnTouchOutside())
            val window = window ?: return@run
            val attrParam: WindowManager.LayoutParams = window.attributes
            attrParam.dimAmount = getDimAmount()
            // The transparent background lets the layout draw its own shape, while FLAG_DIM_BEHIND
            // together with dimAmount darkens the content beneath the dialog.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            attrParam.gravity = Gravity.BOTTOM
            // Writing the attributes back applies the gravity and dim changes made on attrParam.
            window.attributes = attrParam
            window.setLayout(getWidth(), getHeight())

            window.decorView.setPadding(paddingLeft(), paddingTop(), paddingRight(), paddingBottom())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_confirm?.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the tap arrives after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }
}
