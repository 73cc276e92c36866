/*
 * A screen that reverses a curtain's motor direction. newInstance packs the device id, property
 * key, current value and tip flag, and onCreate unpacks them. A button tap disables the button,
 * then may ask for confirmation, and then amendDirect asks the shared view model to write the
 * opposite direction value. A successful write does nothing by itself. The screen only finishes
 * when the base class delivers a matching DevicePropChangeEvent, which leads handlePropChangeEvent
 * to dismiss the loading dialog, show a toast and pop once. A failed write dismisses the loading
 * dialog, shows the error and re-enables the button.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.os.Bundle
import android.view.View
import android.widget.TextView
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import org.greenrobot.eventbus.EventBus
import schedulers.AppSchedulers

class CurtainDirectAmendSettingFragment : BaseCurtainFragment() {

    companion object {
        /**
         * Direction values are strings because they are compared with event.value and sent as the
         * property value.
         */
        const val FORWARD_DIRECT = "0"

        const val REVERSE_DIRECT = "1"

        @JvmStatic
        fun newInstance(did: String, dataKey: String, curValue: String, showTip: Boolean = false): CurtainDirectAmendSettingFragment {
            return CurtainDirectAmendSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("did", did)
                    putString("dataKey", dataKey)
                    putString("curValue", curValue)
                    putBoolean("showTip", showTip)
                }
            }
        }
    }

    /**
     * Kept so the dialog's own button listeners can dismiss it.
     */
    private var tipDialog: BottomCommonConfirmDialog? = null

    lateinit var titleBar: TitleBar
    lateinit var btnAmend: TextView
    lateinit var spinView: SpinView

    var dataKey = ""

    var showClearRangeTip = false

    /**
     * Falls back to forward when no "curValue" argument is given.
     */
    var curDirect = FORWARD_DIRECT

    override fun getResLayoutId(): Int {
        return R.layout.fragment_direct_amend_setting
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate already registers this object, so this check makes the repeat a no-op.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val args = arguments
        if (args != null) {
            mDid = args.getString("did") ?: ""
            dataKey = args.getString("dataKey") ?: ""
            curDirect = args.getString("curValue") ?: FORWARD_DIRECT
            showClearRangeTip = args.getBoolean("showTip")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar = view.findViewById(R.id.title_bar)
        btnAmend = view.findViewById(R.id.tv_btn)
        spinView = view.findViewById(R.id.loading_view)

        btnAmend.run {
            // The button is disabled first so repeat taps cannot send the change twice. Cancel,
            // dismissal, a write error or success all re-enable it.
            clickWithFilter {
                updateSettingState(true)
                if (showClearRangeTip) {
                    val tip = getString(R.string.device_control_curtain_direction_tip)
                    val tipConfirm = getString(R.string.device_control_curtain_adjustment)
                    val tipCancel = getString(R.string.common_cancel)
                    showConfirmDialog(tip, tipConfirm, tipCancel)
                } else {
                    amendDirect()
                }
            }
        }
    }

    private fun showConfirmDialog(message: String, confirmText: String, cancelText: String) {
        val dialog = BottomCommonConfirmDialog(context!!, "", message)
        dialog.btnText(cancelText, confirmText)
        // Cancelling re-enables the button and closes the dialog without sending anything.
        dialog.setCancelClickListener(object: BottomCommonConfirmDialog.OnConfirmClickListener{
            override fun onClick() {
                updateSettingState(false)
                tipDialog?.dismiss()
            }
        })
        dialog.setConfirmClickListener(object: BottomCommonConfirmDialog.OnConfirmClickListener{
            override fun onClick() {
                tipDialog?.dismiss()
                amendDirect()
            }
        })

        // Covers any dismissal, including back press or a tap outside, so the button is never left
        // disabled by the dialog.
        dialog.setOnDismissListener { updateSettingState(false) }
        dialog.show()
        // Assigned after show(). The listeners read it only when a button is clicked, and by then
        // it is set.
        tipDialog = dialog
    }

    override fun handlePropChangeEvent(event: DevicePropChangeEvent) {
        super.handlePropChangeEvent(event)
        // Only the configured property key counts. For example, with curDirect "0" the expected
        // value is "1", so an event with attr equal to dataKey and value "1" completes the change.
        if (dataKey == event.attr) {
            val curExpectValue = if (curDirect == FORWARD_DIRECT) {
                REVERSE_DIRECT
            } else {
                FORWARD_DIRECT
            }
            // A second matching event is ignored once isPopped is true, so pop() and the toast
            // happen once.
            if (event.value == curExpectValue && !isPopped) {
                dismissLoading()
                updateSettingState(false)
                showToast(getString(R.string.device_control_curtain_adjustment_success))
                pop()
                isPopped = true
            }
        }
    }

    fun amendDirect() {
        showLoading(true)
        // Always sends the value opposite to curDirect. Completion is detected in
        // handlePropChangeEvent, not in the success callback.
        viewModel.changeProp(mDid, dataKey, if (curDirect == FORWARD_DIRECT) REVERSE_DIRECT else FORWARD_DIRECT)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({
                //等待消息回传
            }, {
                // A failed write ends the wait so the user can try again.
                dismissLoading()
                showToast(it.message)
                updateSettingState(false)
            })
    }

    fun updateSettingState(isRequesting: Boolean) {
        btnAmend.run {
            this.isEnabled = !isRequesting
            // 0.3 alpha marks the button as disabled while a request or dialog is pending.
            this.alpha = if (isRequesting) 0.3f else 1.0f
        }
    }
}
