/*
 * Shows the waiting page while a device joins, taking the title, tip text and image from the page
 * arguments according to AccessPageRouteManager.accessMode. Once the enter animation ends it fills
 * a round progress bar with the timeout and starts the join through AccessViewModel, using a
 * different call for each mode. The view model's accessResultLiveData then drives the page. Start
 * runs a one-second countdown that posts an Error when it reaches zero, Next opens the success
 * page, and Error opens the failure page and stops the countdown.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.external.manager.push.Push
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.utils.UiState
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.exception.toApiException
import com.drabevan.moudle.access.exception.toCloudErrorMessage
import com.drabevan.moudle.access.loadNotCache
import com.drabevan.moudle.access.push.AccessPushCenter
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.IconSizeUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.viewmodel.AccessViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import com.uber.autodispose.AutoDispose

@Route(path = "/access/addDeviceProPage")
class AccessProgressFragment : AccessBaseFragment(), MagicPairMarker {

    /**
     * Zigbee mode shows the device name from baseData, and every other mode shows descTitle from
     * pageData. A missing value becomes an empty string.
     */
    private val title by lazy {
        when (AccessPageRouteManager.accessMode) {
            "zigbee" -> AccessPageRouteManager.baseData?.deviceName
            // 实际这个标题显示的描述文案
            else -> pageData?.getString("descTitle")
        } ?: ""
    }

    /**
     * Both strings are read, with missing keys turned into empty strings. Zigbee uses descAddWait
     * and the other modes use descAddWaitCommon.
     */
    private val tipMain by lazy {
        val descAddWait = pageData?.getString("descAddWait") ?: ""
        val descAddWaitCommon = pageData?.getString("descAddWaitCommon") ?: ""
        when (AccessPageRouteManager.accessMode) {
            "zigbee" -> descAddWait
            else -> descAddWaitCommon
        }

    }

    /**
     * Only the pageData key depends on the mode. Zigbee reads imgUrl and the others read
     * imgUrlCommon, and both go through getAccessIconUrl.
     */
    private val imageUrl by lazy {
        when (AccessPageRouteManager.accessMode) {
            "zigbee" -> DeviceJoinService.getAccessIconUrl(pageData?.getString("imgUrl"))
            else -> DeviceJoinService.getAccessIconUrl(pageData?.getString("imgUrlCommon"))
        }
    }
    private val gatewayId by lazy { AccessPageRouteManager.gatewayId }
    private val accessViewModel by viewModels<AccessViewModel>()

    //接入超时时间
    private val accessTimeout : Int by lazy {
        // The timeout is in seconds, because countDown ticks once per second and uses this value
        // as the bar maximum. It falls back to 60 when baseData or its value is missing.
        AccessPageRouteManager.baseData?.accessTimeout ?: 60
    }

    //是否支持5G，用于接入超时时弹框文案
    private val support5G : Boolean by lazy {
        AccessPageRouteManager.baseData?.support5G ?: false
    }


    override fun getResLayoutId(): Int = R.layout.access_progress_fragment

    override var pageId: String = "/access/addDeviceProPage"

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // A restriction-by-SN push sends the user straight to the failure page with code 685 and
        // an empty message. It is observed only while the view lifecycle is alive.
        LiveEventBus.get(AccessPushCenter.PUSH_MESSAGE_TYPE_DEVICE_ONBOARDING_RESTRICT_BY_SN, Push.Message::class.java)
            .observe(
                viewLifecycleOwner,
            ) {
                AccessMPFailFragment.jumpMPFailFragment(this, 685, "", null, it.result)
            }
        accessViewModel.accessResultLiveData.observe(viewLifecycleOwner, observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        // The icon height is scaled to the activity and its width fills the parent, before the
        // image is loaded into it.
        requireView().findViewById<ImageView>(R.id.iv_tips)?.let {
            val params = it.layoutParams
            params.height = IconSizeUtils.getScaledHeight(_mActivity).toInt()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = params
        }
        // The access_device_connecting drawable is passed as the placeholder for the remote image.
        requireView().findViewById<ImageView>(R.id.iv_tips)?.loadNotCache(
            imageUrl,
            0,
            R.drawable.access_device_connecting
        )
        requireView().findViewById<TextView>(R.id.tv_accessTips)?.setTextAndVisibility(tipMain)
    }

    /**
     * This observer is the single place where the join outcome is handled, whether it comes from
     * the view model or from the countdown below.
     */
    private val observer = Observer<UiState<String>> {

        when (it) {
            is UiState.Start -> countDown(accessTimeout)
            is UiState.Next -> {
                // The first argument 0 records a success in statistics, and 1 records a failure in
                // the error branch.
                StatisticsUtils.trackAccessResultEvent(0, AccessPageRouteManager.baseData?.model)
                DeviceJoinService.gotoAccessSuccessPage(requireActivity(), it.t)
            }
            is UiState.Error -> {
                val error = it.throwable.toApiException()
                // An exception with no error code is reported as -1.
                val errCode = error.errCode ?: -1
                val message = error.toCloudErrorMessage()
                AccessMPFailFragment.jumpMPFailFragment(this, errCode, message, null, error.errResult)
                StatisticsUtils.trackAccessResultEvent(1, errCode, AccessPageRouteManager.baseData?.model, message)
                // Stops the countdown so that a timeout Error cannot follow a failure that is
                // already shown.
                subscribe?.dispose()
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // When request 500 returns -1 (the value of Activity.RESULT_OK), the join start is run
        // again with the original arguments.
        if (requestCode == 500 && resultCode == -1) {
            onEnterAnimationEnd(arguments)
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Max and progress are both set to the timeout, so the bar starts full and the countdown
        // drains it.
        view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)?.max = accessTimeout
        view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)?.progress = accessTimeout

        // Zigbee subscribes to sub-device info through the gateway using the install code. The two
        // BLE modes post Start here, which begins the countdown, and then start from
        // STEP_SEND_ACCESS_INFO. Modes starting with "camera", ignoring case, start from
        // STEP_DEVICE_CONNECT_IOT. Any other mode uses the default step.
        if (AccessPageRouteManager.accessMode == "zigbee") {
            accessViewModel.subDeviceConnectInfo(gatewayId, accessTimeout, AccessPageRouteManager.installCode)
        } else if (AccessPageRouteManager.accessMode in listOf("ble_zigbee", "ble_subdevice")) {
            accessViewModel.accessResultLiveData.value = UiState.Start()
            accessViewModel.deviceAccess(AccessStepFragment.STEP_SEND_ACCESS_INFO)
        } else if (AccessPageRouteManager.accessMode.startsWith("camera", true)) {
            accessViewModel.deviceAccess(AccessStepFragment.STEP_DEVICE_CONNECT_IOT)
        } else {
            accessViewModel.deviceAccess()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the countdown when the fragment is destroyed.
        subscribe?.dispose()
    }

    private var subscribe: Disposable? = null

    /**
     * intervalRange emits 1 through count, one each second, and these are mapped to count minus
     * the value. With a count of 60 the bar shows 59, 58, and so on down to 0 after 60 seconds.
     * Errors are ignored, and AutoDispose ends the stream with mScopeProvider.
     */
    private fun countDown(count: Int) {
        // Disposes any earlier timer so that a restart never runs two countdowns.
        subscribe?.dispose()
        subscribe = Observable.intervalRange(1, count.toLong(), 1, 1, TimeUnit.SECONDS)
            .map { count - it }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                val mainScope = view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)
                mainScope?.progress = it.toInt()
                // At zero a timeout Error is posted. Zigbee and ble_zigbee use 10012, and other
                // modes use 10015 when 5G is supported or 10010 otherwise.
                if (it <= 0) {
                    val errorCode = when (AccessPageRouteManager.accessMode) {
                        "zigbee", "ble_zigbee" -> 10012
                        else -> if (support5G) 10015 else 10010
                    }
                    accessViewModel.accessResultLiveData.value =
                        UiState.Error(AccessTryException(errorCode))
                }
            }, {})
    }

    /**
     * Always consumes the back press and shows a confirm dialog that cannot be closed by tapping
     * outside it. Cancel only dismisses the dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        StatisticsUtils.trackAccessClickEvent()
        TipsDialog().also {
            it.title = getString(R.string.common_exit_tips)
            it.left = getString(R.string.common_cancel)
            it.right = getString(R.string.common_exit)
            it.canCancelFromOutside = false
            it.setClickListener({ v -> v.dismiss() }, { v ->
                v.dismiss()
                // Confirming runs the default back handling first. It then stops the sub-device
                // join when the gateway id is not blank, and reports the cancel.
                super.onBackPressedSupport()
                gatewayId?.let { id ->
                    if (id.isNotBlank()) {
                        accessViewModel.stopSubDeviceAccess(id)
                    }
                }
                DeviceJoinService.callbackAccessCancel()
            })
        }.show(_mActivity)
        return true
    }

}
