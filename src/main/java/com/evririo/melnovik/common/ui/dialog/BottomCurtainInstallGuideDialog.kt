/*
 * Walks the user through a three-step curtain installation guide in a bottom dialog. The
 * constructor's slidingType picks one of three GIF sets, and type 3 also gets its own step texts.
 * The only changing state is curStep, from 1 to 3. Each button changes curStep and then calls
 * updateUi, which redraws the animation, step indicator, texts and visible buttons from curStep
 * alone. Step 1 shows a single next button; steps 2 and 3 show a previous/next pair, and on step 3
 * that pair's right button closes the dialog.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.ScheduleStepGuideView
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons
import com.evririo.melnovik.device.utils.DeviceIconHelper
import io.reactivex.disposables.CompositeDisposable

/**
 * 窗帘安装指南
 */
class BottomCurtainInstallGuideDialog(context: Context, var slidingType: Int = 1) : Dialog(context, R.style.PickerDialog) {

    /**
     * This is the 1-based current step, and updateUi reads guideGifs at curStep - 1, so the value
     * must stay within 1..3.
     */
    var curStep = 1

    var disposables = CompositeDisposable()

    lateinit var ivClose: ImageView
    lateinit var tvTitle: TextView
    lateinit var guidView: ScheduleStepGuideView
    lateinit var ivSample: ImageView
    lateinit var tvStepDesc: TextView
    lateinit var tvStepDetailDesc: TextView
    lateinit var tvGuideTip: TextView

    lateinit var selAdapterBtns: SelfAdaptionButtons
    lateinit var btnSingle: Button

    /**
     * This default set is kept when slidingType is not 1, 2 or 3. For example, slidingType 5 shows
     * the I-rail animations together with the non-type-3 texts.
     */
    var guideGifs = GUIDE_GIF_I

    init {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_curtain_install_guide_layout, null)
        setContentView(view)

        val params = this@BottomCurtainInstallGuideDialog.window?.attributes ?: return
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        this@BottomCurtainInstallGuideDialog.window?.attributes = params

        ivClose = view.findViewById(R.id.iv_close)
        tvTitle = view.findViewById(R.id.tv_title)
        guidView = view.findViewById(R.id.view_step_guide)
        ivSample = view.findViewById(R.id.iv_sample)
        tvStepDesc = view.findViewById(R.id.tv_step_desc)
        tvStepDetailDesc = view.findViewById(R.id.tv_step_detail_desc)
        tvGuideTip = view.findViewById(R.id.tv_guide_tip)
        selAdapterBtns = view.findViewById(R.id.layout_btns)
        btnSingle = view.findViewById(R.id.btn_single)


        // The set must be chosen before the updateUi call at the end of initView, because that
        // first render already reads guideGifs[0].
        guideGifs = when(slidingType) {
            1 -> GUIDE_GIF_I
            2 -> GUIDE_GIF_U
            3 -> GUIDE_GIF_ROME
            else -> guideGifs
        }

        ivClose.clickWithFilter {
            dismiss()
        }

        btnSingle.text = LumiConfigWrapper.getApp().resources.getString(R.string.common_next_step)
        // This handler has no upper bound check because the single button is visible only on step
        // 1, so it always moves to step 2.
        btnSingle.clickWithFilter {
            curStep++
            updateUi()
        }

        // Steps 2 and 3 replace these labels in updateUi, and the pair is hidden on step 1.
        selAdapterBtns.setButtonTextsAdaptive(
            LumiConfigWrapper.getApp().resources.getString(R.string.common_previous_step),
            LumiConfigWrapper.getApp().resources.getString(R.string.common_next_step),
            false
        )
        selAdapterBtns.setOnButtonsClickListener(object : SelfAdaptionButtons.OnButtonsClickListener {
            override fun onLeftOrUpClick(view: View?) {
                // Previous is ignored on step 1, so curStep never drops below 1.
                if (curStep > 1) {
                    curStep--
                    updateUi()
                }
            }

            override fun onRightOrDownClick(view: View?) {
                // On the last step the right button dismisses the dialog instead of advancing, so
                // curStep never exceeds 3 and never indexes past the end of the GIF array.
                if (curStep < 3) {
                    curStep++
                    updateUi()
                } else {
                    dismiss()
                }
            }

        })

        // Renders step 1 once all listeners are in place.
        updateUi()
    }

    /**
     * 更新ui
     */
    private fun updateUi() {
        // The animation is picked by step. For example, slidingType 3 on step 2 loads rome_2.gif.
        DeviceIconHelper.loadIconOrGif(ivSample, guideGifs[curStep - 1], null)
        // Step 1 has only a forward action, so the single button replaces the previous/next pair.
        if (curStep == 1) {
            btnSingle.visibility = View.VISIBLE
            selAdapterBtns.visibility = View.GONE
        } else {
            btnSingle.visibility = View.GONE
            selAdapterBtns.visibility = View.VISIBLE
        }
        // The step indicator view is kept in sync with the same counter.
        guidView.curStep = curStep
        tvTitle.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_control_title_install)
        when (curStep) {
            1 -> {
                // Type 3 uses its own description and detail strings on steps 1 and 2, and all
                // other types share one set of texts.
                if (slidingType == 3) {
                    tvStepDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_place_rome_curtian_hook)
                    tvStepDetailDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_rome_rail_guide_tip_1)
                } else {
                    tvStepDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_release_curtian_hook)
                    tvStepDetailDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_i_rail_guide_tip_1)
                }
            }
            2 -> {
                if (slidingType == 3) {
                    tvStepDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_release_curtian_hook)
                    tvStepDetailDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_rome_rail_guide_tip_2)
                } else {
                    tvStepDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_place_curtain_driver)
                    tvStepDetailDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_i_rail_guide_tip_2)
                }
                // The next label is restored here, because returning from step 3 would otherwise
                // leave the completed label on the right button.
                selAdapterBtns.setButtonTextsAdaptive(
                    LumiConfigWrapper.getApp().resources.getString(R.string.common_previous_step),
                    LumiConfigWrapper.getApp().resources.getString(R.string.common_next_step),
                    false
                )
            }
            3 -> {
                tvStepDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_hold_to_rail)
                if (slidingType == 3) {
                    tvStepDetailDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_rome_rail_guide_tip_3)
                } else {
                    tvStepDetailDesc.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_i_rail_guide_tip_3)
                }
                // On the final step the right button is relabelled as completed, which matches the
                // dismiss branch in onRightOrDownClick.
                selAdapterBtns.setButtonTextsAdaptive(
                    LumiConfigWrapper.getApp().resources.getString(R.string.common_previous_step),
                    LumiConfigWrapper.getApp().resources.getString(R.string.common_completed),
                    false
                )
            }
        }
        tvGuideTip.text = LumiConfigWrapper.getApp().resources.getString(R.string.device_control_install_tip)
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Each GIF set holds exactly three entries, one per step, in step order.
     */
    companion object {
        val GUIDE_GIF_I = arrayOf("I_1.gif", "I_2.gif", "I_3.gif")
        val GUIDE_GIF_U = arrayOf("U_1.gif", "U_2.gif", "U_3.gif")
        val GUIDE_GIF_ROME = arrayOf("rome_1.gif", "rome_2.gif", "rome_3.gif")
    }
}
