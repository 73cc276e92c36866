/*
 * Walks the user through a three-step curtain travel setup and writes each choice to the device as
 * property values. The step field and the two click flags act as a small state machine. In step
 * one the user drives the curtain up or down and confirms the motor direction, with channel 1
 * flipped if the direction is wrong. Steps two and three each write set_device_mode2, and step
 * three then reads back channel 0 status to decide whether setup succeeded. Every write goes
 * through writeAttrRequest and every read through querySingleProp, both bound to the lifecycle,
 * while confirmations go through showTipDialog. handlePropChange listens on EventBus for the
 * running-status property that subscribeProp subscribes to.
 */
package com.evririo.melnovik.device.settingpage.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.MainThreadCallback
import app.util2.NetworkUtils2
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.DeviceMainActivity
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.pad.base.BaseActFragment
import app.callback.DeviceApiManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.SingleObserver
import model.SceneEvent
import org.greenrobot.eventbus.ThreadMode
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Registered as an ARouter route so it can be opened by this path without a direct class
 * reference.
 */
@Route(path = "/device/curtain_setting_guide/fragment")
class CurtainSettingGuideActFragment : BaseActFragment<BasePresenter<*>>(), View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var ivProcess: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTip: TextView
    private lateinit var firstView: ImageView
    private lateinit var secondView: ImageView
    private lateinit var thirdView: ImageView
    private lateinit var nextStep: Button
    /**
     * Current guide step, one of FIRST_STEP, SECOND_STEP or THIRD_STEP; showCurrentStepView and
     * the next-step branch both switch on it, and it only moves backward through
     * initStatusAndView.
     */
    private var step = FIRST_STEP
    companion object {
        /**
         * Property keys written to or read from the device; OPEN_PERCENTAGE receives "100" from
         * the up button and "0" from the down button.
         */
        const val OPEN_PERCENTAGE = "curtain_open_percentage"
        const val PROP_CHANNEL_0_STATE_VALUE = "ctrl_ch0_status"
        const val PROP_CHANNEL_1_STATE_VALUE = "ctrl_ch1_status"
        const val SET_MODE = "set_mode"
        const val FIRST_STEP = 1
        const val SECOND_STEP = 2
        const val THIRD_STEP = 3
        const val SET_DEVICE_MODE2 = "set_device_mode2"
        const val TYPE_EXIT = 0
        const val TYPE_CLEAR = 1
        const val TYPE_CONSISTENT = 2

    }

    /**
     * Holds the most recently created confirmation dialog; the click listeners dismiss through
     * this field, so a newer showTipDialog call changes which dialog they close.
     */
    private var tipDialog: SecondaryConfirmationDialog? = null

    private var dialogType = TYPE_EXIT
    /**
     * Set by the up and down buttons during step one; at least one must be true before next step
     * enables or the direction check can open, and both reset when the step advances or restarts.
     */
    private var hasClickUp = false
    private var hasClickDown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        subscribeProp()
    }

    /**
     * 订阅窗帘运行状态 用于监听异常暂停
     */
    private fun subscribeProp() {
        // A network type of 0 is treated as offline: the user gets a toast and no subscription is
        // made, so the abnormal-stop toast cannot be triggered by this subscription.
        if (NetworkUtils2.getNetworkType(activity) == 0) {
            showInfoByToast(
                getString(R.string.common_network_exception)
            )
        } else {
            // 订阅窗帘运行状态
            val propList = ArrayList<String>()
            propList.add("curtain_running_status")
            // The success body is not used; reactions to running-status changes happen in
            // handlePropChange.
            DeviceApiManager.getInstance().subscribeDeviceProps(mBaseDeviceInfo.did, propList, object : MainThreadCallback<String>() {
                override fun onResponseSuccess(s: String?) {
                }

                override fun onResponseFail(errorCode: Int, errorMessage: String) {
                    showErrorInfo(errorCode, errorMessage)
                }

            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_curtain_setting_guide, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before anything calls showCurrentStepView or updateNextStepView, since
        // both touch lateinit views assigned there.
        initView(view)
        initData()
    }

    private fun initData() {


    }

    private fun initView(view: View) {
        titleBar = view.findViewById(R.id.tb_title_bar)
        // Leaving asks for confirmation; on confirm, channel 0 status is written as "0" and the
        // page closes at once, without waiting for the write result.
        titleBar.setOnLeftClickListener {
            dialogType = TYPE_EXIT
            val tips = getString(R.string.device_curtain_quit_tips)
            showTipDialog(
                tips,
                getString(R.string.device_curtain_guide_exit),
                getString(R.string.device_curtain_guide_cancel_exit),
                confirmAction = {
                    val map = HashMap<String, String>()
                    map[PROP_CHANNEL_0_STATE_VALUE] = "0"
                    writeAttrRequest(map)
                    goNextPage()
                }
            )
        }
        ivProcess = view.findViewById(R.id.iv_process)
        tvTitle = view.findViewById(R.id.tv_title)
        tvTip = view.findViewById(R.id.tv_tip)
        firstView = view.findViewById(R.id.iv_button_first)
        firstView.setOnClickListener(this)
        secondView = view.findViewById(R.id.iv_button_second)
        secondView.setOnClickListener(this)
        thirdView = view.findViewById(R.id.iv_button_third)
        thirdView.setOnClickListener(this)
        nextStep = view.findViewById(R.id.btn_next_step)
        nextStep.setOnClickListener(this)

        //默认显示第一步的视图
        showCurrentStepView()
        // Disables next step at 0.3 alpha, because neither direction button has been pressed yet.
        updateNextStepView()
    }


    /**
     * Shows the same exit confirmation as the title bar's left button and returns true so the back
     * event is consumed; the page closes only through goNextPage.
     */
    override fun onBackPressedSupport(): Boolean {
        dialogType = TYPE_EXIT
        val tips = getString(R.string.device_curtain_quit_tips)
        showTipDialog(
            tips,
            getString(R.string.device_curtain_guide_exit),
            getString(R.string.device_curtain_guide_cancel_exit),
            confirmAction = {
                val map = HashMap<String, String>()
                map[PROP_CHANNEL_0_STATE_VALUE] = "0"
                writeAttrRequest(map)
                goNextPage()
            }
        )
        return true
    }

    override fun onClick(v: View) {
        // A click arriving too soon after the previous one is dropped entirely, including its
        // device write.
        if (NumberUtils.isFastClick(this)) {
            return
        }
        when (v.id) {
            // Up button: marks a direction as tried, enables next step and commands the curtain to
            // percentage "100".
            R.id.iv_button_first -> {
                hasClickUp = true
                updateNextStepView()
                val map = HashMap<String, String>()
                map[OPEN_PERCENTAGE] = "100"
                writeAttrRequest(map)
            }

            R.id.iv_button_second -> {
                val map = HashMap<String, String>()
                // set_mode "2" is written on every press of the middle button, in any step, before
                // the step check below.
                map[SET_MODE] = "2"
                writeAttrRequest(map)

                // The middle button is also a shortcut to the step-one direction check, but only
                // after up or down was pressed; in other cases it only performs the write above.
                if (step == FIRST_STEP && (hasClickUp || hasClickDown)) {
                    //第一步点击了中间按钮 二次确认窗口
                    val tips = getString(R.string.device_curtain_guide_confirm_direction)
                    // Cancel means the direction was wrong: loading is shown and
                    // sendReverseCommand flips channel 1 before advancing, whereas confirm
                    // advances straight away.
                    showTipDialog(
                        tips,
                        getString(R.string.device_curtain_guide_unanimous_direction),
                        getString(R.string.device_curtain_guide_Inconsistent_direction),
                        true,
                        cancelAction = {
                           showLoading()
                            sendReverseCommand()
                        },
                        confirmAction = {
                        step = SECOND_STEP
                        hasClickUp = false
                        hasClickDown = false
                        showCurrentStepView()
                    })
                }
            }

            // Down button: mirrors the up button but commands percentage "0".
            R.id.iv_button_third -> {
                hasClickDown = true
                updateNextStepView()
                val map = HashMap<String, String>()
                map[OPEN_PERCENTAGE] = "0"
                writeAttrRequest(map)
            }

            R.id.btn_next_step -> {
                when (step) {
                    FIRST_STEP -> {
                        // Normally unreachable, since updateNextStepView keeps the button disabled
                        // in this state; this return stops any such click from opening the dialog.
                        if (!hasClickUp && !hasClickDown) {
                            return
                        }
                        dialogType = TYPE_CONSISTENT
                        val tips = getString(R.string.device_curtain_guide_confirm_direction)
                        // Confirming advances to step two and clears both flags without calling
                        // updateNextStepView, so the button stays enabled through steps two and
                        // three.
                        showTipDialog(
                            tips,
                            getString(R.string.device_curtain_guide_unanimous_direction),
                            getString(R.string.device_curtain_guide_Inconsistent_direction),
                            true,
                            cancelAction = {
                                showLoading()
                                sendReverseCommand()
                            },
                            confirmAction = {
                                step = SECOND_STEP
                                hasClickUp = false
                                hasClickDown = false
                                showCurrentStepView()
                            })
                    }

                    SECOND_STEP -> {
                        // Loading stays up until the write succeeds, where isSuccessDismiss true
                        // clears it, or fails; the step only advances on success.
                        showLoading()
                        val map = HashMap<String, String>()
                        map[SET_DEVICE_MODE2] = "1"
                        writeAttrRequest(map,true) {
                            step = THIRD_STEP
                            showCurrentStepView()
                        }
                    }

                    THIRD_STEP -> {
                        showLoading()
                        val map = HashMap<String, String>()
                        map[SET_DEVICE_MODE2] = "2"
                        // isSuccessDismiss is false, so loading stays through the 2000 ms wait and
                        // the read-back; querySingleProp clears it on its own success.
                        writeAttrRequest(map, false, {
                            // Waits 2 seconds after the write before reading channel 0 status; the
                            // delayed task is posted through the button's view.
                            nextStep.postDelayed({
                                querySingleProp(PROP_CHANNEL_0_STATE_VALUE,true) {
                                    // Channel 0 status "1" counts as a finished route setup and
                                    // opens the device main page; any other value, including null
                                    // from a missing key, offers a retry.
                                    if ("1" == it) {
                                        goNextPage(true)
                                    } else {
                                        val tips =
                                            getString(R.string.device_curtain_set_route_failed)
                                        // Confirm (reset route) passes isConfirmDismiss false, so
                                        // the dialog stays open until the reset write succeeds;
                                        // cancel just exits the guide.
                                        showTipDialog(
                                            tips,
                                            getString(R.string.device_curtain_reset_route),
                                            getString(R.string.device_curtain_noset_route),
                                            false,
                                            cancelAction = {
                                                goNextPage()
                                            },
                                            confirmAction = {
                                                //重新设置行程：复位后关闭提示框，并重新回到初始页面
                                                showLoading()
                                                val resetMap = HashMap<String, String>()
                                                resetMap[PROP_CHANNEL_0_STATE_VALUE] = "0"
                                                writeAttrRequest(resetMap, true) {
                                                    // Once channel 0 is back at "0", the dialog closes
                                                    // and the guide restarts from step one with cleared
                                                    // flags and a disabled next button.
                                                    tipDialog?.dismiss()
                                                    initStatusAndView()
                                                }
                                            }
                                        )
                                    }
                                }
                            }, 2000)
                        })

                    }
                }
            }
        }
    }

    /**
     * 读取通道1的当前状态并写入相反值，然后进入第二步
     */
    private fun sendReverseCommand() {
        // The flip maps "1" to "0", and "0", any other value or null to "1"; the step advances
        // only after the write succeeds, which also clears loading.
        querySingleProp(PROP_CHANNEL_1_STATE_VALUE) {
            val reverseVaule = HashMap<String, String>()
            val value = if ("1" == it) "0" else "1"
            reverseVaule[PROP_CHANNEL_1_STATE_VALUE] = value
            writeAttrRequest(reverseVaule, true) {
                step = SECOND_STEP
                hasClickUp = false
                hasClickDown = false
                showCurrentStepView()
            }
        }
    }

    /**
     * 退出引导；设置成功时提示并打开设备主页
     */
    private fun goNextPage(isSuccess: Boolean = false) {
        // Posted on every exit, successful or not, before the fragment is popped.
        EventBus.getDefault().post(SceneEvent(102))
        if (isSuccess) {
            showInfoByToast(getString(R.string.device_curtain_guide_set_route_succ))
            activity?.let {
                DeviceMainActivity.launch(it, mBaseDeviceInfo, Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        // Runs after the optional launch, so the guide is removed in both outcomes.
        pop()
    }
    /**
     * Parses the response as a JSON object and passes the value stored under the same key to
     * successAct, which receives null if the key is absent.
     */
    private fun querySingleProp(
        prop: String?,
        isSuccessDismiss: Boolean = false,
        successAct: (String?) -> Unit
    ) {

        if (NetworkUtils2.getNetworkType(activity) == 0) {
            showInfoByToast(
                getString(R.string.common_network_exception)
            )
            // Offline: loading is cleared and successAct never runs, so callers waiting on it stay
            // on their current step.
            dismissLoading()
        } else {
            // A null or empty key returns silently, without clearing loading or calling
            // successAct.
            if (prop.isNullOrEmpty()) return
            // onTerminateDetach drops references once the stream ends, and AutoDispose cancels the
            // request at ON_DESTROY so callbacks do not run against destroyed views.
            DeviceApiManager.getInstance().queryPropOfDid(mBaseDeviceInfo.did, prop)
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe(object : SingleObserver<String> {
                    override fun onSuccess(t: String) {
                        // Loading is cleared here only when asked, so a caller that chains another
                        // request keeps it visible.
                        if (isSuccessDismiss) {
                            dismissLoading()
                        }
                        val jObject = JSON.parseObject(t)
                        successAct.invoke(jObject.getString(prop))
                    }
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    // Any failure clears loading and shows a generic operation-failed toast;
                    // successAct is not called.
                    override fun onError(e: Throwable) {
                        dismissLoading()
                        showInfoByToast(getString(R.string.device_operator_fail))
                    }

                })
        }
    }
    /**
     * Full reset used by the route-retry path: back to step one, flags cleared, step-one texts and
     * image shown, and next step disabled again.
     */
    private fun initStatusAndView() {
        step = FIRST_STEP
        hasClickUp = false
        hasClickDown = false
        showCurrentStepView()
        updateNextStepView()
    }

    /**
     * Only the tip, title and progress image change per step; the four buttons keep the same
     * listeners throughout.
     */
    private fun showCurrentStepView() {
        when (step) {
            FIRST_STEP -> {
                tvTip.text = getString(R.string.device_curtain_guide_control)
                tvTitle.visibility = View.GONE
                ivProcess.setBackgroundResource(R.drawable.pic_process_one)
            }

            SECOND_STEP -> {
                tvTip.text = getString(R.string.device_curtain_guide_caption_highest)
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.device_curtain_guide_title_highest)
                ivProcess.setBackgroundResource(R.drawable.pic_process_two)
            }

            THIRD_STEP -> {
                tvTip.text = getString(R.string.device_curtain_guide_caption_lowest)
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.device_curtain_guide_title_lowest)
                ivProcess.setBackgroundResource(R.drawable.pic_process_three)
            }
        }
    }

    /**
     * Builds a fresh two-button dialog on each call. Cancel always dismisses before running
     * cancelAction. Confirm dismisses only when isConfirmDismiss is true, letting confirmAction
     * keep the dialog open during a follow-up request.
     */
    private fun showTipDialog(
        content: String,
        confirmText: String,
        cancelText: String,
        isConfirmDismiss: Boolean = true,
        cancelAction: () -> Unit = {},
        confirmAction: () -> Unit = {}
    ) {
        tipDialog = SecondaryConfirmationDialog()
        val dialog = tipDialog!!.setContentInfo(content).setUIType(1001).setConfirmClickListener(
            confirmText,
            object : OnClickListener {
                override fun onClick(dialogFragment: DialogFragment, msg: String?) {
                    if (isConfirmDismiss) {
                        tipDialog?.dismiss()
                    }
                    confirmAction()
                }
            }
        ).setCancelClickListener(cancelText, object : OnClickListener {

            override fun onClick(dialogFragment: DialogFragment, msg: String?) {
                tipDialog?.dismiss()
                cancelAction()
            }
        })
        DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
        // Shown on the child fragment manager under a fixed tag.
        dialog.show(childFragmentManager, "tip_dialog")
    }

    private fun updateNextStepView() {
        // Button state is only managed in step one; later steps leave it as it was.
        if (step != FIRST_STEP) {
            return
        }
        if (hasClickUp || hasClickDown) {
            nextStep.alpha = 1.0F
            nextStep.isEnabled = true
        } else {
            nextStep.alpha = 0.3F
            nextStep.isEnabled = false
        }
    }

    /**
     * Sends the map to the device as property values and runs action on success. Offline, it shows
     * a toast, clears loading and skips action. Errors always clear loading, but only
     * ApiException2 failures show a toast with their code.
     */
    private fun writeAttrRequest(
        map: HashMap<String, String>,
        isSuccessDismiss: Boolean = false,
        action: () -> Unit = {}
    ) {
        if (NetworkUtils2.getNetworkType(activity) == 0) {
            showInfoByToast(getString(R.string.common_network_exception))
            dismissLoading()
        } else {
            DeviceApiManager
                .getInstance()
                .sendDataValue(mBaseDeviceInfo.did, map)
                .onTerminateDetach()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    if (isSuccessDismiss) {
                        dismissLoading()
                    }
                    action()
                }, { throwable ->
                    dismissLoading()
                    if (throwable is ApiException2) {
                        showInfoByToast(
                            throwable.getCode(),
                            getString(R.string.device_operator_fail)
                        )
                    }
                })
        }
    }

    /**
     * Delivered on the main thread so it can show a toast; only curtain_running_status with value
     * "3" triggers the abnormal-stop tip, and other changes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(changeEvent: DevicePropChangeEvent) {
        if ("curtain_running_status" == changeEvent.getAttr() && "3" == changeEvent.getValue()) {
            showInfoByToast(getString(R.string.device_curtain_abnormal_stop_tips))
        }
    }

}
