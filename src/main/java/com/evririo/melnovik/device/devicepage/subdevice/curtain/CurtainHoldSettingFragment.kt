/*
 * Lets the user choose whether the curtain track is held tight or left loose, and writes that
 * choice to the device. The two option layouts set curState to "1" or "0". Save either closes the
 * page when nothing changed, or sends curState, shows a loading dialog and waits for the device to
 * report the same value back. If no report arrives within 55 seconds, it shows a failure toast.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import autodispose.AutoDisposeHelper
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import io.reactivex.Observable
import lifecyclescope.LifecycleScopes
import org.jetbrains.anko.textColor
import schedulers.AppSchedulers
import java.util.concurrent.TimeUnit

/**
 * 轨道绷紧设置
 */
class CurtainHoldSettingFragment : BaseCurtainFragment() {

    lateinit var titleBar: TitleBar
    lateinit var layoutHold: View
    lateinit var layoutUnhold: View
    lateinit var ivHoldSel: ImageView
    lateinit var ivUnholdSel: ImageView
    /**
     * The starting state from the arguments, where "1" or "2" show as held and any other non-blank
     * value shows as loose; curState is the value Save compares with it and sends.
     */
    var oriState = ""
    var curState = ""

    companion object {
        @JvmStatic
        fun newInstance(did: String, oriState: String): CurtainHoldSettingFragment {
            return CurtainHoldSettingFragment().apply {
                val bundle = Bundle()
                bundle.putString("did", did)
                bundle.putString("state", oriState)
                arguments = bundle
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_hold_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById(R.id.title_bar)
        titleBar.setTextCenter(getString(R.string.device_control_setting_tight))
        titleBar.setTextViewRight(getString(R.string.common_save))
        titleBar.setOnRightClickListener {
            // An unchanged choice just closes the page. Example: oriState "2" is shown as held but
            // curState becomes "1", so Save still sends.
            if (curState.isNotEmpty() && curState == oriState) {
                pop()
            } else {
                commitSetting()
            }
        }

        layoutHold = view.findViewById(R.id.layout_hold)
        layoutHold.clickWithFilter {
            updateHoldState(true)
            updateTitleBar()
        }
        layoutUnhold = view.findViewById(R.id.layout_unhold)
        layoutUnhold.clickWithFilter {
            updateHoldState(false)
            updateTitleBar()
        }
        ivHoldSel = view.findViewById(R.id.iv_hold_sel)
        ivUnholdSel = view.findViewById(R.id.iv_unhold_sel)

        // With a blank state, no option is selected by code and curState stays blank.
        if (!oriState.isBlank()) {
            updateHoldState(oriState == "1" || oriState == "2")
        }

        updateTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so oriState is already set when the view shows it.
        arguments?.let {
            mDid = it.getString("did") ?: ""
            oriState = it.getString("state") ?: ""
            curState = oriState
        }

        // Emitted attributes are not used here; the subscription is bound to this fragment's
        // lifecycle.
        viewModel.subscribeAttrs(mDid).`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe()
    }

    /**
     * Enables Save whatever the current selection is.
     */
    fun updateTitleBar() {
        titleBar.tvRight.isEnabled = true
        titleBar.tvRight.textColor = resources.getColor(R.color.colorPrimary)
    }

    /**
     * Keeps curState, both backgrounds and both check marks in step, so exactly one option shows
     * as selected.
     */
    private fun updateHoldState(isHold: Boolean) {
        curState = if (isHold) {
            "1"
        } else {
            "0"
        }
        layoutHold.setBackgroundResource(if (isHold)
            R.drawable.curtain_hold_tight_selected else R.drawable.curtain_hold_tight_unselected)
        ivHoldSel.visibility = if (isHold) View.VISIBLE else View.GONE
        layoutUnhold.setBackgroundResource(if (!isHold)
            R.drawable.curtain_hold_untight_selected else R.drawable.curtain_hold_untight_unselected)
        ivUnholdSel.visibility = if (!isHold) View.VISIBLE else View.GONE
    }

    override fun handlePropChangeEvent(event: DevicePropChangeEvent) {
        super.handlePropChangeEvent(event)

        // Success counts only when the device reports the value just sent, under a different
        // attribute than the one written in commitSetting.
        if (event.attr == "13.10.85" && event.value == curState) {
            //设置返回
            settingSuccess()
        }
    }

    fun settingSuccess() {
        // Stops a repeated report from popping twice.
        if (isPopped){
            return
        }
        dismissBottomLoadingDialog()
        pop()
        isPopped = true
    }

    fun settingFail() {
        dismissBottomLoadingDialog()
        // The message is the untighten or tighten failure text, chosen from curState.
        showToast(getString(if (curState == "0") R.string.device_control_untighting_fail else R.string.device_control_tight_fail))
    }


    fun commitSetting() {
        // The loading dialog and countdown start only after the write call succeeds; a failed call
        // shows the API error and leaves the page open.
        viewModel.changeProp(mDid, "4.72.85", curState).observeOn(AppSchedulers.mainThread()).`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this))).subscribe({
            val text = if (curState == "0") R.string.device_control_untighting else R.string.device_control_tighting
            showBottomLoadingDialog(getString(text), false)
            startSettingCountdown()
        }, {
            showApiError(it.message)
        })
    }

    fun startSettingCountdown() {
        // Calls settingFail after 55 seconds unless the subscription has been disposed;
        // settingSuccess does not dispose this timer.
        Observable.timer(55L, TimeUnit.SECONDS).observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe {
                    settingFail()
                }
    }
}
