/*
 * Drives the device-access progress page: it reads a title, step texts, a retry label and a device
 * image from pageData, then starts the access flow in AccessViewModel once the entry animation
 * ends and location permission is granted. accessStateLiveData reports pairs of step position and
 * status, which choose the step picture, the success or failure text and whether the status icon
 * spins. accessResultLiveData reports the final outcome: an error shows the retry button and its
 * code picks an inline message, a permission prompt, a gateway-switch dialog or the failure page,
 * while Next opens the success page. A pushed restriction message also leads to the failure page.
 */
package com.drabevan.moudle.access.ui.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.utils.UiState
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.exception.toApiException
import com.drabevan.moudle.access.exception.toCloudErrorMessage
import com.drabevan.moudle.access.load
import com.drabevan.moudle.access.model.entity.WIfiScanResult
import com.drabevan.moudle.access.push.AccessPushCenter
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.SpannableUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessViewModel

/**
 * 接入过程页面
 *
 */
@Route(path = "/access/addDeviceStepPage")
class AccessStepFragment : AccessBaseFragment() {

    override fun getResLayoutId(): Int = R.layout.access_step_fragment

    override var pageId: String = "/access/addDeviceStepPage"

    companion object {
        /**
         * Step values double as indices into stepImgs and the two text lists, so 0 to 3 line up
         * with the four step pictures; a new step needs a new picture as well.
         */
        val STEP_FETCH_BIND_KEY = 0
        val STEP_CONNECT_DEVICE = 1
        val STEP_SEND_ACCESS_INFO = 2
        val STEP_DEVICE_CONNECT_IOT = 3

        /**
         * Only STATUS_FAIL is treated differently in the state observer; every other status shows
         * the connecting icon and keeps the spinner running.
         */
        const val STATUS_SUCCESS = 0
        const val STATUS_FAIL = 1
        const val STATUS_LOADING = 2
        const val STATUS_LOADING_29 = 3
    }

    //地址页面标题
    private val title by lazy {
        pageData?.getString("descTitle") ?: ""
    }

    //接入步骤文案（成功）
    private val successTextList by lazy {
        // Missing or blank JSON becomes "[]", so it parses to an empty list, and the observer's
        // getOrNull then yields null, shown as empty text.
        val content = pageData?.getString("descAddDeviceList") ?: ""
        if (content.isBlank()) {
            "[]"
        } else {
            content
        }.toList(String::class.java)
    }

    //接入步骤文案（失败）
    private val failTextList by lazy {
        // Same fallback as successTextList; read only when the reported status is STATUS_FAIL.
        val content = pageData?.getString("descAddDeviceListFail") ?: ""
        if (content.isBlank()) {
            "[]"
        } else {
            content
        }.toList(String::class.java)
    }

    /**
     * 重试入口
     * 默认为“重试”  如若地址返回则使用地址的数据
     */
    private val nextWay by lazy {
        // The localized try-again string is used only when the key is absent; an empty string from
        // pageData is kept as it is.
        pageData?.getString("descNextWay") ?: getString(R.string.common_try_again)
    }

    /**
     * 设备图片
     */
    private val imageUrl by lazy {
        // The raw value may be null; the resolved URL is loaded into iv_tips with
        // access_device_connecting shown on error.
        DeviceJoinService.getAccessIconUrl(pageData?.getString("imgUrlCommon"))
    }

    /**
     * 步骤图
     */
    private val stepImgs by lazy {
        // Indexed directly by the reported step position, unlike the text lists, so positions must
        // stay within 0..3.
        mutableListOf(
            R.drawable.access_pic_process_1,
            R.drawable.access_pic_process_2,
            R.drawable.access_pic_process_3,
            R.drawable.access_pic_process_4
        )
    }

    private val accessViewModel by viewModels<AccessViewModel>()

    /**
     * Built lazily on first use in the state observer, after the view exists, because
     * requireView() needs it. Each cycle turns the icon twice in 2.5 s at constant speed; 48
     * repeats give 49 cycles, so it spins about 122.5 s before stopping on its own.
     */
    val objectAnimator: ObjectAnimator by lazy {
        val v = requireView().findViewById<ImageView>(R.id.iv_left_status)
        ObjectAnimator.ofFloat(v, "rotation", 0f, 720f).run {
            interpolator = LinearInterpolator()
            duration = 2500
            repeatCount = 48
            this
        }
    }

    /**
     * Returning true consumes the back press; the page is left only through the dialog's right
     * button, which then runs the base back handling.
     */
    override fun onBackPressedSupport(): Boolean {
        val tips = TipsDialog()
        tips.title = getString(R.string.common_exit_tips)
        tips.left = getString(R.string.common_cancel)
        tips.right = getString(R.string.common_exit)
        tips.canCancelFromOutside = false

        tips.setClickListener({ dialog ->
            dialog.dismiss()
        }, { dialog ->
            dialog.dismiss()
            super.onBackPressedSupport()
        })
        tips.show(_mActivity)
        return true
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // Bound to viewLifecycleOwner, so delivery stops with the view; each message opens the
        // failure page with code 685 and the push payload.
        LiveEventBus.get(
            AccessPushCenter.PUSH_MESSAGE_TYPE_DEVICE_ONBOARDING_RESTRICT_BY_SN,
            Push.Message::class.java
        ).observe(viewLifecycleOwner) {
            AccessMPFailFragment.jumpMPFailFragment(this, 685, "", data = it.result)
        }

        // Read here so both lazy lists are parsed before any state arrives and are captured by the
        // observer.
        val successTexts = successTextList
        val failTexts = failTextList
        // Example: (2, STATUS_FAIL) shows access_pic_process_3, failTexts[2] or empty text when
        // the list is shorter, the deleted icon, and stops the spinner.
        accessViewModel.accessStateLiveData.observe(this) {
            val position = it.first
            val failStatus = it.second
            val img = when (failStatus) {
                STATUS_FAIL -> R.drawable.access_ic_deleted
                else -> R.drawable.access_ic_connecting
            }
            val alterString = if (failStatus == STATUS_FAIL) {
                failTexts.getOrNull(position)
            } else {
                successTexts.getOrNull(position)
            }

            Logs.d(alterString ?: "", failStatus)

            // end() jumps to the final 720 degrees, leaving the icon upright; a running animation
            // is not restarted by repeated loading updates.
            if (failStatus == STATUS_FAIL) {
                if (objectAnimator.isRunning) {
                    objectAnimator.end()
                }
            } else {
                if (!objectAnimator.isRunning) {
                    objectAnimator.start()
                }
            }

            requireView().findViewById<TextView>(R.id.tv_main_info).text = alterString ?: ""
            requireView().findViewById<ImageView>(R.id.iv_step)
                .setImageResource(stepImgs[position])
            val v = requireView().findViewById<ImageView>(R.id.iv_left_status)
            v.load(img)

            // Any non-failure state clears the old error and hides retry, which resets the page
            // after a retry begins a new attempt.
            if (failStatus != STATUS_FAIL) {
                requireView().findViewById<TextView>(R.id.tv_error).text = ""
                requireView().findViewById<Button>(R.id.btn_retry).visibility = View.GONE
            }
        }

        //接入结束（成功和失败）
        accessViewModel.accessResultLiveData.observe(this) {
            when (it) {
                is UiState.Error -> {
                    // Retry is shown for every error code, including those that open a dialog or
                    // another page.
                    requireView().findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
                    val exception = it.throwable.toApiException()
                    val errCode = exception.errCode
                    val errMsg = exception.toCloudErrorMessage()

                    // Every error is tracked with 1 as first argument; a null code is sent as -1
                    // and a null message as empty.
                    StatisticsUtils.trackAccessResultEvent(
                        1,
                        errCode ?: -1,
                        AccessPageRouteManager.baseData?.model,
                        errMsg ?: ""
                    )
                    // Codes not listed fall to else, which only shows the message inline.
                    when (errCode) {
                        10002 -> {
                            val targetDevice = AccessPageRouteManager.targetDevice
                            // tv_error is set only when the target is a WIfiScanResult;
                            // LinkMovementMethod is set first so taps reach the span that follows
                            // the message and the SSID.
                            if (targetDevice is WIfiScanResult) {
                                requireView().findViewById<TextView>(R.id.tv_error).movementMethod =
                                    LinkMovementMethod.getInstance()
                                SpannableUtils.create(errMsg.toString())
                                    .append(targetDevice.ssid)
                                    .clickable(object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            // Wi-Fi settings are tried first, then general
                                            // settings; a second failure is only printed.
                                            try {
                                                this@AccessStepFragment.startActivity(
                                                    Intent(Settings.ACTION_WIFI_SETTINGS)
                                                )
                                            } catch (e: Throwable) {
                                                e.printStackTrace()
                                                try {
                                                    this@AccessStepFragment.startActivity(
                                                        Intent(
                                                            Settings.ACTION_SETTINGS
                                                        )
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    })
                                    .foregroundColor(resources.getColor(R.color.public_color_7096e5))
                                    .backgroundColor(resources.getColor(R.color.public_color_ffffff))
                                    .underline()
                                    .applyTo(requireView().findViewById(R.id.tv_error))
                            }
                        }
                        10008, 10001 -> {
                            // onGranted is empty, so granting starts nothing here; access resumes
                            // only through the retry button.
                            requireContext().requestPermission(
                                *PermissionUtils.PERMISSIONS_BLE_GROUP, onGranted = {

                                })
                            requireView().findViewById<TextView>(R.id.tv_error).text = errMsg
                        }
                        10013 -> {
                            // Left finishes the host activity; right calls gatewaySwitchToAIot and
                            // only in its callback dismisses and runs the base back handling,
                            // skipping this page's exit dialog.
                            TipsDialog().apply {
                                title = this@AccessStepFragment.getString(R.string.access_miot_switch_aiot_title)
                                content = this@AccessStepFragment.getString(R.string.device_firmware_mi_pop_hint)
                                left = this@AccessStepFragment.getString(R.string.access_finish_net)
                                right = this@AccessStepFragment.getString(R.string.access_switch)
                                canCancelFromOutside = false
                                setClickListener({
                                    it.dismiss()
                                    activity?.finish()
                                }, { dialog ->
                                    accessViewModel.gatewaySwitchToAIot {
                                        dialog.dismiss()
                                        super.onBackPressedSupport()
                                    }
                                })
                                show(_mActivity)
                            }
                        }
                        685 -> {
                            // The code, message and errResult are all passed on to the failure
                            // page.
                            AccessMPFailFragment.jumpMPFailFragment(
                                this,
                                errCode,
                                message = errMsg,
                                data = exception.errResult
                            )
                        }
                        else -> {
                            requireView().findViewById<TextView>(R.id.tv_error).text = errMsg
                        }
                    }
                }
                is UiState.Next -> {
                    // Next must carry a String, which is handed to the success page.
                    DeviceJoinService.gotoAccessSuccessPage(
                        requireActivity(),
                        it.t as String
                    )
                }
                is UiState.Start -> Unit
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Access starts only after location permission is granted. On denial the page is popped,
        // but only while still attached. A camera shown the QR page's code joins with the bind key
        // that page fetched, so only its bind state is polled, as the progress page does.
        requireContext().requestLocationPermission({
            // The mode test ignores case, so a mode starting with "Camera" starts at
            // STEP_DEVICE_CONNECT_IOT (3); any other mode starts at STEP_FETCH_BIND_KEY (0).
            accessViewModel.deviceAccess(if (AccessPageRouteManager.accessMode.startsWith("camera", true)) STEP_DEVICE_CONNECT_IOT else STEP_FETCH_BIND_KEY)
        }, {
            if (isAdded) {
                pop()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        requireView().findViewById<ImageView>(R.id.iv_tips)?.load(
            imageUrl,
            error = R.drawable.access_device_connecting
        )

        // The retry button stays hidden until an error result shows it; a click is tracked, then
        // retried through the view model.
        requireView().findViewById<Button>(R.id.btn_retry)?.text = nextWay
        requireView().findViewById<Button>(R.id.btn_retry)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            accessViewModel.retry()
        }
    }

}
