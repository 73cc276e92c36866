/*
 * Lets the user pick one of three curtain track shapes in a list row and send that choice to the
 * device. Tapping a shape image stores its code in selType, highlights that shape, updates the
 * confirm button and opens the install guide for that shape. The confirm button shows a spinner
 * and passes selType as text to the bean's changeProp, so bind must have run first.
 */
package com.evririo.melnovik.device.configview.widget

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.base.ui.activity.BaseSupportActivity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.BottomCurtainInstallGuideDialog
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import support.KeyboardHelper

class CurtainSlideWaySettingViewHolder(itemView: View, viewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {

    var ivShaveI = itemView.findViewById<ImageView>(R.id.iv_shape_i)
    var ivShaveU = itemView.findViewById<ImageView>(R.id.iv_shape_u)
    var ivShaveRome = itemView.findViewById<ImageView>(R.id.iv_shape_r)

    var tvNameI = itemView.findViewById<TextView>(R.id.tv_name_shape_i)
    var tvNameU = itemView.findViewById<TextView>(R.id.tv_name_shape_u)
    var tvNameRome = itemView.findViewById<TextView>(R.id.tv_name_shape_r)


    var ivSelI = itemView.findViewById<ImageView>(R.id.iv_sel_shape_i)
    var ivSelU = itemView.findViewById<ImageView>(R.id.iv_sel_shape_u)
    var ivSelRome = itemView.findViewById<ImageView>(R.id.iv_sel_shape_r)

    var btn = itemView.findViewById<TextView>(R.id.tv_ok)
    /**
     * Set by bind. While it is null, a confirm tap only shows the spinner and clears the label.
     */
    var bean: CurtainSlideWaySettingBean? = null

    var spinView = itemView.findViewById<SpinView>(R.id.sv_loading)

    // Selected track shape: 1 = I, 2 = U, 3 = Roman; -1 = none selected
    var selType: Int = -1

    var heightAnim :ValueAnimator? = null


    /**
     * If the row is hosted in a BaseSupportActivity, the dialog is adapted with compatPadDialog
     * against the topmost fragment, with bottom gravity. With any other context or no top
     * fragment, the dialog is shown without that step.
     */
    private fun showInstallGuide() {
        BottomCurtainInstallGuideDialog(btn.context, selType).let {
            if (itemView.context is BaseSupportActivity) {
                (itemView.context as BaseSupportActivity).supportFragmentManager.let { fm ->
                    var targetF = KeyboardHelper.getTopFragment(fm) as Fragment?
                    targetF?.let { fragment ->
                        DialogUtils.INSTANCE.compatPadDialog(it, fragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))

                    }
                }
            } else if (itemView.context is BaseSupportActivity) {
                (itemView.context as BaseSupportActivity).supportFragmentManager.let { fm ->
                    var targetF = KeyboardHelper.getTopFragment(fm) as Fragment?
                    targetF?.let { fragment ->
                        DialogUtils.INSTANCE.compatPadDialog(it, fragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))

                    }
                }
            }
            it.show()
        }
    }

    init {

        // Each shape handler sets selType before calling updateBtnState, because the button state
        // is read from selType.
        ivShaveI.clickWithFilter {
            selType = 1
            updateSelState(ivSelI, tvNameI)
            updateBtnState()
            showInstallGuide()
        }
        ivShaveU.clickWithFilter {
            selType = 2
            updateSelState(ivSelU, tvNameU)
            updateBtnState()
            showInstallGuide()

        }

        ivShaveRome.clickWithFilter {
            selType = 3
            updateSelState(ivSelRome, tvNameRome)
            updateBtnState()
            showInstallGuide()

        }
        btn.clickWithFilter {
            spinView.visibility = View.VISIBLE
            btn.text = ""
            // The key is fixed. The value is the shape code, so choosing U sends "2".
            bean?.changeProp("14.48.85",
                "$selType"
            )
        }

    }

    /**
     * The button is enabled for any code above -1. At -1 it is 30% opaque and not clickable.
     */
    private fun updateBtnState() {
        (selType > -1).let {
            btn.alpha = if (it) 1f else 0.3f
            btn.isClickable = it
        }
    }

    /**
     * All three labels and marks are reset before the chosen pair is highlighted. The chosen views
     * are among those three, so doing it in the reverse order would wipe out the new highlight.
     */
    private fun updateSelState(view: ImageView, tvName: TextView) {
        tvNameI.setTextColor(app.resources.getColor(R.color.black))
        tvNameU.setTextColor(app.resources.getColor(R.color.black))
        tvNameRome.setTextColor(app.resources.getColor(R.color.black))

        ivSelI.visibility = View.GONE
        ivSelU.visibility = View.GONE
        ivSelRome.visibility = View.GONE

        tvName.setTextColor(app.resources.getColor(R.color.color_7096E5))
        view.visibility = View.VISIBLE

    }

    /**
     * bind leaves selType unchanged, so a reused row keeps whatever code it last held.
     */
    fun bind(bean: CurtainSlideWaySettingBean) {
        this.bean = bean
        updateBtnState()
    }

}
