/*
 * Shows a bottom popup for picking a repeat frequency of weekly, monthly or yearly, which are
 * encoded as 1, 2 and 3. getInstance builds it through XPopup, bound to a fragment, with
 * outside-touch dismissal and the shadow background turned off. On creation, initView shows the
 * tick for currentRepeatType and reports that code through check. A tap on a row moves the tick,
 * reports the new code and dismisses, so check runs once on creation for a known code and once
 * more for each selection.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evririo.melnovik.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup

/**
 *
 * 描述：设置重复频率dialog
 *
 */
class RepeatSettingFrequencyDialog private constructor(context: Context, val dialogTitleStr: String, var currentRepeatType: Int, private val check: (Int) -> Unit) : BottomPopupView(context), View.OnClickListener {

    /**
     * Lookups are lazy, so findViewById runs only after the layout from getImplLayoutId has been
     * inflated.
     */
    private val dialogTitle: TextView by lazy { findViewById<TextView>(R.id.tv_repeat_title) }
    private val tvWeekly: TextView by lazy { findViewById<TextView>(R.id.tv_weekly) }
    private val tvMonthly: TextView by lazy { findViewById<TextView>(R.id.tv_monthly) }
    private val tvYearly: TextView by lazy { findViewById<TextView>(R.id.tv_yearly) }
    private val ivWeekly: ImageView by lazy { findViewById<ImageView>(R.id.iv_weekly) }
    private val ivMonthly: ImageView by lazy { findViewById<ImageView>(R.id.iv_monthly) }
    private val ivYearly: ImageView by lazy { findViewById<ImageView>(R.id.iv_yearly) }

    companion object {
        /**
         * The cast is needed because asCustom returns the base popup type.
         */
        fun getInstance(fragment: Fragment, dialogTitleStr: String, currentRepeatType: Int, check: (Int) -> Unit): RepeatSettingFrequencyDialog =
                XPopup.Builder(fragment.requireContext()).apply {
                        dismissOnTouchOutside(false)
                        hasShadowBg(false)
                        bindFragment(fragment)
                }.asCustom(RepeatSettingFrequencyDialog(fragment.requireContext(), dialogTitleStr, currentRepeatType, check)) as RepeatSettingFrequencyDialog
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_time_repeat_frequency


    fun initView() {
        dialogTitle.text = dialogTitleStr
        tvWeekly.setOnClickListener(this)
        tvMonthly.setOnClickListener(this)
        tvYearly.setOnClickListener(this)
        // A code other than 1, 2 or 3 leaves the ticks as the layout sets them and does not call
        // check.
        when (currentRepeatType) {
            1 -> {
                ivWeekly.visibility = View.VISIBLE
                ivMonthly.visibility = View.GONE
                ivYearly.visibility = View.GONE
                check(1)
            }
            2 -> {
                ivWeekly.visibility = View.GONE
                ivMonthly.visibility = View.VISIBLE
                ivYearly.visibility = View.GONE
                check(2)
            }
            3 -> {
                ivWeekly.visibility = View.GONE
                ivMonthly.visibility = View.GONE
                ivYearly.visibility = View.VISIBLE
                check(3)
            }
        }
    }

    /**
     * Only the three row ids are handled; taps on any other view are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_weekly -> {
                ivWeekly.visibility = View.VISIBLE
                ivMonthly.visibility = View.GONE
                ivYearly.visibility = View.GONE
                check(1)
                dismiss()
            }

            R.id.tv_monthly -> {
                ivWeekly.visibility = View.GONE
                ivMonthly.visibility = View.VISIBLE
                ivYearly.visibility = View.GONE
                check(2)
                dismiss()
            }

            R.id.tv_yearly -> {
                ivWeekly.visibility = View.GONE
                ivMonthly.visibility = View.GONE
                ivYearly.visibility = View.VISIBLE
                check(3)
                dismiss()
            }
        }
    }

    /**
     * initView runs after super.onCreate, so the lazy lookups find inflated views.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }
}
