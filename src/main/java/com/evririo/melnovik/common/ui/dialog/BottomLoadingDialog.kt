/*
 * Shows a full-width dialog anchored to the bottom, with a tip text and an endlessly spinning
 * loading icon. The constructor does all the setup: it inflates the layout, fills the tip, sizes
 * the window and starts the rotation.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.evririo.melnovik.R

class BottomLoadingDialog(context: Context, tvText: String) : Dialog(context, R.style.PickerDialog) {
    /**
     * Declared before the init block, so it already holds the constructor value when initDialog
     * reads it. Changing it later does not update tvTip.
     */
    var tvText: String = tvText
    lateinit var ivLoading: ImageView
    lateinit var tvTip: TextView

    init {
        initDialog()
    }

    private fun startAnim() {
        // Rotates from 0 to 359 degrees around a pivot of px24 on both axes, given in absolute
        // pixels. Each turn takes 1000 ms, runs linearly and repeats without end.
        val rotate = RotateAnimation(
            0f, 359f,
            context.resources.getDimension(R.dimen.px24),
            context.resources.getDimension(R.dimen.px24)
        )
        rotate.interpolator = LinearInterpolator()
        rotate.repeatCount = Animation.INFINITE
        rotate.duration = 1000
        ivLoading.animation = rotate
        ivLoading.startAnimation(rotate)
    }

    /**
     * Only dismisses and skips the base cancel path, so a registered cancel listener is not
     * notified through cancel().
     */
    override fun cancel() {
        this.dismiss()
    }

    fun initDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_loading, null)
        ivLoading = view.findViewById(R.id.iv_loading)
        tvTip = view.findViewById(R.id.tv_tip)
        tvTip.text = tvText
        setContentView(view)
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        startAnim()
    }
}
