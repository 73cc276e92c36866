/*
 * Runs the device-onboarding step of a pairing flow, from sending network settings to the device
 * through to the success or failure page. It starts in onEnterAnimationEnd, which picks an access
 * routine by firstAccessNetworkMode. On success each routine sets isAccessCompleted and starts a
 * retrying poll, unless a network switch goes straight to success. The poll, or an access-result
 * push, stores deviceInfo and calls checkThreadNetwork, which either opens the success page or
 * resolves Thread credentials through threadViewModel. Every failure goes through
 * jumpMPFailFragment, which clears pollDisposable first; push events from LiveEventBus can end the
 * step early.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.thread.IThread
import com.drabevan.api.thread.IThreadCallback
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.utils.RetryWithDelay
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MagicPairAccessMode
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.load
import com.drabevan.moudle.access.model.entity.PreviousThreadInfoEntity
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.push.AccessPushCenter
import com.drabevan.moudle.access.push.ThreadDiagnosticsMessage
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.supportedBLEEndpoint
import com.drabevan.moudle.access.utils.supportedThread
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import com.drabevan.moudle.access.viewmodel.AccessMagicPairViewModel
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel
import com.uber.autodispose.autoDispose
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Fragment behind the "/access/MP_accessDevice" route, sharing DeviceMagicPairViewModel and
 * AccessMagicPairViewModel with its activity and keeping its own AccessCommissionInfoViewModel for
 * Thread data.
 */
@Route(path = "/access/MP_accessDevice")
class AccessMPStepFragment : AccessBaseFragment(), PageConfig {

    override var pageId: String = "/access/MP_accessDevice"
    /**
     * Resolved once in onCreate through ARouter; it stays null when the route yields nothing
     * usable, and queryThreadFrom3rd then falls back to selecting with a null dataset.
     */
    var iThread: IThread? = null
    /**
     * Filled by the polls or by the access-result push, and handed unchanged to
     * DeviceJoinService.gotoAccessSuccessPage.
     */
    private var deviceInfo: String = ""//接入成功后返回的设备信息
    /**
     * Set once the device accepted the network settings. After that, late errors from the access
     * calls no longer open the fail page, and a retry from the fail page resumes polling instead
     * of repeating the access step.
     */
    private var isAccessCompleted: Boolean = false
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment reaches STARTED; it is passed to iThread.query3rdThread.
     */
    private var preferredCredentialsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private var secondaryConfirmDialog: SecondaryConfirmationDialog? = null
    private val viewModel by activityViewModels<DeviceMagicPairViewModel>()
    private val magicPairViewModel by activityViewModels<AccessMagicPairViewModel>()
    internal val threadViewModel by viewModels<AccessCommissionInfoViewModel>()

    /**
     * Result of checkExtraData: whether gatewayId, specId and resourceId are all absent, all
     * present, or mixed.
     */
    enum class DataStatus {
        ALL_EMPTY,
        ALL_NON_EMPTY,
        INVALID
    }

    private val isSwitchNetwork by lazy {
        // Missing arguments read as false, meaning a first-time access rather than a network
        // switch.
        arguments?.getBoolean("key_switch_network") ?: false
    }
    private val supportNetworkType by lazy {
        (arguments?.getInt("key_support_network_type") ?: 0).toByte()
    }
    /**
     * The safe cast yields null for a missing or foreign value, and onEnterAnimationEnd then takes
     * its else branch.
     */
    private val firstAccessNetworkMode by lazy {
        arguments?.getSerializable("key_first_access_network_type") as? MagicPairAccessMode
    }
    /**
     * Reset in onViewCreated, so previousAndCurrentThreadLiveData is acted on only once per
     * created view, even when it emits again or getThreadInfo runs twice.
     */
    private var ifThreadHandled = false//是否已经处理过鉴权信息的获取

    /**
     * Prefers the id held by the shared view model and falls back to the "key_device_id" argument;
     * when both are missing it is "", which matches no push message carrying a real did.
     */
    internal val did by lazy {
        var deviceId = viewModel.getDeviceId()
        if (deviceId.isBlank())
            deviceId = arguments?.getString("key_device_id") ?: ""
        deviceId
    }
    private val ssid by lazy { arguments?.getString("key_wifi_ssid") }
    /**
     * 2 × 60 × 1000 = 120000 ms. Each poll passes 120000 / 2000 = 60 as the retry count with 2000
     * as the delay, and 60 × 2000 ms spans the same two minutes.
     */
    private val pollAccessStateTimeout = 2 * 60 * 1000
    /**
     * Holds every poll subscription so that stopPoll can cancel them all together when the flow
     * moves to the fail page.
     */
    private val pollDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }
    /**
     * Taken from the arguments. It is separate from AccessPageRouteManager.gatewayId, which the
     * access and gateway-poll methods read into a local of the same name.
     */
    private val gatewayId by lazy { arguments?.getString("key_gateway_id") }
    private val specId by lazy { arguments?.getString("key_spec_id") }
    /**
     * Read from "key_subscribe_id" and compared with the "path" of resource-subscribe pushes.
     */
    private val resourceId by lazy { arguments?.getString("key_subscribe_id") }

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_mp_connect
    }

    /**
     * Sets up the static loading screen; the network work itself starts later in
     * onEnterAnimationEnd.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared here so that a recreated view handles the thread-info result again.
        ifThreadHandled = false
        // 设置标题
        val deviceName = AccessPageRouteManager.baseData?.deviceName
        // Without a device name the title is the generic add-device text; with the name "Lamp" it
        // becomes that label, a space, then "Lamp".
        if (deviceName.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tv_title)?.text =
                getString(R.string.device_add_device)
        } else {
            requireView().findViewById<TextView>(R.id.tv_title)?.text =
                getString(R.string.device_acpartner_control_add) + " " + deviceName
        }

        requireView().findViewById<ImageView>(R.id.iv_nav)?.run {
            // The back arrow leads to the same exit-confirmation dialog as the system back action.
            clickWithFilter {
                onBackPressedSupport()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_loading)?.text =
            getString(R.string.access_connecting_device_tip)
        requireView().findViewById<ImageView>(R.id.iv_loading)?.run {
            load(R.drawable.access_ic_network_access)
        }
        requireView().findViewById<TextView>(R.id.tv_loading_tip)?.text =
            getString(R.string.access_sending_network_configuration)
        requireView().findViewById<TextView>(R.id.tv_loading_tip)?.visibility =
            View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or mismatched navigation result into null instead of
        // throwing.
        iThread =
            ARouter.getInstance().build("/thread_network/IThread").navigation() as? IThread
        preferredCredentialsLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                lifecycleScope.launch {
                    threadViewModel.selectThreadInfo(did, null)
                }
            }
    }

    /**
     * Entry point for the access work after the enter animation. onFragmentResult also calls it
     * again with the fragment arguments to retry from the start.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        when (firstAccessNetworkMode) {
            MagicPairAccessMode.WIFI -> addOrUpdateWiFiNetwork()
            MagicPairAccessMode.WIFI_ENDPOINT -> addOrUpdateWiFiEndpointNetwork()
            MagicPairAccessMode.ZIGBEE -> addOrUpdateZigbeeNetwork()
            // The result of supportedBLEEndpoint is passed as needThread, which decides whether
            // the user id goes with the BLE update.
            MagicPairAccessMode.BLE -> addOrUpdateBLENetwork(
                supportedBLEEndpoint(supportNetworkType)
            )

            else -> getThreadInfo()
        }
    }

    /**
     * Picks how to confirm that the device came online: by bind key for WiFi, by gateway for WiFi
     * endpoint and Zigbee, and by device id otherwise.
     */
    private fun pollingDeviceAccessState() {
        when (firstAccessNetworkMode) {
            MagicPairAccessMode.WIFI -> pollAccessStateByBindKey()
            MagicPairAccessMode.WIFI_ENDPOINT, MagicPairAccessMode.ZIGBEE -> pollingDeviceStateByGatewayId()
            else -> pollingDeviceStateByDid()
        }
    }

    /**
     * 设备接入：Wifi设备
     */
    private fun addOrUpdateWiFiNetwork() {
        // The callback can arrive after the fragment left; the isDetached check stops view access
        // and navigation in that case.
        magicPairViewModel.addOrUpdateWiFiNetwork(isSwitchNetwork, viewModel) { it ->
            if (isDetached) return@addOrUpdateWiFiNetwork
            if (it.isSuccess) {
                // A result code of 0 means success, 6 takes no action and leaves the loading
                // screen as it is, and any other code becomes the error code of the fail page.
                when (val rc = it.data) {
                    0 -> {
                        // 成功
                        view?.findViewById<TextView>(R.id.tv_loading_tip)
                            ?.text = getString(R.string.access_connecting)
                        isAccessCompleted = true
                        //切换网络完成
                        if (isSwitchNetwork) {
                            // When only the network is switched, the device is already known, so
                            // no polling is done.
                            gotoAccessSuccessPage()
                        } else
                            pollingDeviceAccessState()
                    }

                    6 -> {
                    }

                    else -> {
                        jumpMPFailFragment(this, rc!!)
                    }
                }
            } else if (!isAccessCompleted) {
                jumpMPFailFragment(
                    this,
                    it.errorCode, it.message
                )
            }

            return@addOrUpdateWiFiNetwork
        }
    }

    /**
     * BLE网关设备接入
     */
    private fun addOrUpdateBLENetwork(needThread: Boolean) {
        // This local reads AccessPageRouteManager.gatewayId and shadows the argument-based field
        // of the same name.
        val gatewayId = AccessPageRouteManager.gatewayId
        // The product id comes from the device entity first and then from the route base data; it
        // is "" if neither has one.
        var pId = viewModel.getDeviceEntity()?.ProductId?.toString() ?: ""
        if (pId.isBlank()) {
            pId = AccessPageRouteManager.baseData?.pId ?: ""
        }
        val roomId = DeviceJoinService.roomId
        // The user id is sent only when the BLE endpoint needs Thread; otherwise null is passed.
        val userId = if (needThread) LumiConfigWrapper.getUserId() else null
        magicPairViewModel.updateBLENetwork(pId, roomId, gatewayId, userId, viewModel)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .autoDispose(mScopeProvider)
            .subscribe { it ->
                if (it.isCompleted) {
                    // 成功
                    view?.findViewById<TextView>(R.id.tv_loading_tip)
                        ?.text = getString(R.string.access_connecting)
                    isAccessCompleted = true
                    pollingDeviceAccessState()
                } else if (it.isError && !isAccessCompleted) {
                    jumpMPFailFragment(
                        this,
                        it.errorCode, it.message
                    )
                }
            }
    }

    /**
     * Zigbee设备接入
     */
    private fun addOrUpdateZigbeeNetwork() {
        val gatewayId = AccessPageRouteManager.gatewayId
        // Same pattern as the BLE access, keyed on isSuccess: success marks completion and starts
        // polling, an error before completion opens the fail page.
        magicPairViewModel.updateZigbeeNetwork(gatewayId, viewModel)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .autoDispose(mScopeProvider)
            .subscribe { it ->
                if (it.isSuccess) {
                    // 成功
                    view?.findViewById<TextView>(R.id.tv_loading_tip)
                        ?.text = getString(R.string.access_connecting)
                    isAccessCompleted = true
                    pollingDeviceAccessState()
                } else if (it.isError && !isAccessCompleted) {
                    jumpMPFailFragment(
                        this,
                        it.errorCode, it.message
                    )
                }
            }
    }

    /**
     * WIFI Endpoint设备接入
     */
    private fun addOrUpdateWiFiEndpointNetwork() {
        // Mirrors addOrUpdateWiFiNetwork, but also passes the route gateway id; the result codes
        // mean the same here.
        magicPairViewModel.addOrUpdateWiFiEndpointNetwork(
            AccessPageRouteManager.gatewayId,
            isSwitchNetwork, viewModel
        ) { it ->
            if (isDetached) return@addOrUpdateWiFiEndpointNetwork
            if (it.isSuccess) {
                when (val rc = it.data) {
                    0 -> {
                        // 成功
                        view?.findViewById<TextView>(R.id.tv_loading_tip)
                            ?.text = getString(R.string.access_connecting)
                        isAccessCompleted = true
                        //切换网络完成
                        if (isSwitchNetwork) {
                            gotoAccessSuccessPage()
                        } else
                            pollingDeviceAccessState()
                    }

                    6 -> {
                    }

                    else -> {
                        jumpMPFailFragment(this, rc!!)
                    }
                }
            } else if (!isAccessCompleted) {
                jumpMPFailFragment(
                    this,
                    it.errorCode, it.message
                )
            }

            return@addOrUpdateWiFiEndpointNetwork
        }
    }

    private fun stopPoll() {
        // clear() disposes every poll but keeps the container usable, so later polls can still be
        // added after a retry.
        pollDisposable.clear()
    }


    /**
     * 轮询设备是否已接入
     */
    private fun pollAccessStateByBindKey() {
        // Each failed query is retried through RetryWithDelay; the value that finally arrives is
        // stored as deviceInfo before the Thread check.
        val disposable = magicPairViewModel.queryDeviceAccessState()
            .retryWhen(
                RetryWithDelay(
                    (pollAccessStateTimeout / 2000),
                    2000
                )
            )
            .autoDispose(mScopeProvider)
            .subscribe(
                {
                    deviceInfo = it
                    // 获取线程信息
                    checkThreadNetwork()
                },
                {
                    // Only these two exception types open the fail page; other errors end the poll
                    // with no navigation. A null errCode becomes -1.
                    if (it is AccessTryException) {
                        jumpMPFailFragment(this, it.errorCode, it.message)
                    } else if (it is ApiException) {
                        jumpMPFailFragment(this, it.errCode ?: -1, it.errMsg)
                    }
                },
            )
        pollDisposable.add(disposable)
    }

    /**
     * 直接轮询设备接口状态
     */
    private fun pollingDeviceStateByDid() {
        // Queries the device by did in the current area.
        val disposable = magicPairViewModel.queryDeviceInfoByDid(did, DeviceJoinService.area)
            .map {
                // Turning a blank payload into an AccessTryException is what makes retryWhen
                // repeat the query until the device record appears.
                if (it.data.isNullOrBlank()) {
                    throw AccessTryException(10012)
                }
                return@map it
            }
            .retryWhen(
                RetryWithDelay(
                    (pollAccessStateTimeout / 2000), 2000
                )
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .autoDispose(mScopeProvider)
            .subscribe(
                {
                    // The payload is parsed as a JSON array and its first object is stored
                    // re-serialised; an empty array leaves deviceInfo as "".
                    val newDevices = it.data.toList(JSONObject::class.java)
                    val device = newDevices.getOrNull(0)?.toJSONString() ?: ""
                    deviceInfo = device
                    // 获取线程信息
                    checkThreadNetwork()
                },
                {
                    if (it is AccessTryException) {
                        jumpMPFailFragment(this, it.errorCode, it.message)
                    } else if (it is ApiException) {
                        jumpMPFailFragment(this, it.errCode ?: -1, it.errMsg)
                    }
                },
            )
        pollDisposable.add(disposable)
    }

    /**
     * Polls the gateway for the sub-device did, using the route gateway id, not the argument
     * field.
     */
    private fun pollingDeviceStateByGatewayId() {
        val gatewayId = AccessPageRouteManager.gatewayId
        val disposable = magicPairViewModel.querySubDeviceAccessState(gatewayId, did)
            .retryWhen(
                RetryWithDelay(
                    (pollAccessStateTimeout / 2000),
                    2000
                )
            )
            .autoDispose(mScopeProvider)
            .subscribe(
                {
                    deviceInfo = it
                    // 获取线程信息
                    checkThreadNetwork()
                },
                {
                    if (it is AccessTryException) {
                        jumpMPFailFragment(this, it.errorCode, it.message)
                    } else if (it is ApiException) {
                        jumpMPFailFragment(this, it.errCode ?: -1, it.errMsg)
                    }
                },
            )
        pollDisposable.add(disposable)
    }


    /**
     * Push channels are observed with viewLifecycleOwner, and the two view-model results with the
     * fragment itself; each can bypass the polls.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)

        LiveEventBus.get(
            AccessPushCenter.PUSH_MESSAGE_TYPE_ACCESS_RESULT,
            Push.Message::class.java
        ).observe(viewLifecycleOwner) {
            try {
                val pushMessage = it

                val result = pushMessage.result
                // Parse failures are caught below and only printed, so a malformed push is
                // dropped.
                val obj = result.toBean(JSONObject::class.java)
                val did = obj?.getString("did")
                // Pushes for other devices are ignored. A match goes down the same Thread path as
                // a completed poll.
                if (this.did == did) {
                    deviceInfo = pushMessage.result
                    // 获取线程信息
                    checkThreadNetwork()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        LiveEventBus.get(
            AccessPushCenter.PUSH_MESSAGE_TYPE_THREAD_DIAGNOSTICS,
            ThreadDiagnosticsMessage::class.java
        ).observe(viewLifecycleOwner) {
            // Any non-empty operational dataset in a diagnostics push for this did counts as
            // success.
            if (did == it.did) {
                it.value?.let { v ->
                    if (!v.operationalDataset.isNullOrEmpty()) {
                        gotoAccessSuccessPage()
                    }
                }
            }
        }
        //资源订阅返回
        LiveEventBus.get(
            AccessPushCenter.PUSH_MESSAGE_TYPE_RES_ATTR_SUBSCRIBE,
            Push.Message::class.java
        ).observe(viewLifecycleOwner) {
            try {
                // While switching networks, subscription events are ignored and success comes from
                // selectThreadInfoLivedata instead.
                if (isSwitchNetwork) return@observe
                val obj = it.result.toBean(JSONObject::class.java)
                val did = obj?.getString("did")
                val path = obj?.getString("path")
                // The did and path must both match. When resourceId is blank the handler returns,
                // so only a non-empty value for a real resource id opens the success page.
                if (this.did == did && path == resourceId) {
                    //有资源id说明第三方设备，需要等资源订阅事件回调后跳转
                    if (resourceId.isNullOrBlank()) {
                        return@observe
                    }
                    val value = obj?.getString("value")
                    if (this.did == did && !value.isNullOrEmpty()) {
                        gotoAccessSuccessPage()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // This channel is not filtered by did: any message opens the fail page with code 685 and
        // the push result as extra data.
        LiveEventBus.get(
            AccessPushCenter.PUSH_MESSAGE_TYPE_DEVICE_ONBOARDING_RESTRICT_BY_SN,
            Push.Message::class.java
        ).observe(viewLifecycleOwner) {
            val msg = it
            jumpMPFailFragment(this, 685, "", data = msg.result)
        }
        // Errors from the Matter attribute write and subscription started in getThreadInfo end the
        // flow on the fail page.
        threadViewModel.writeAttrLiveData.observe(this) {
            if (it.isError) {
                jumpMPFailFragment(this, it.errorCode, it.message)
            }
        }
        threadViewModel.subscribeAttrLiveData.observe(this) {
            if (it.isError) {
                jumpMPFailFragment(this, it.errorCode, it.message)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Request code 600 comes from the choose-thread page; 500 arrives from another caller. -1
        // is Activity.RESULT_OK.
        when (requestCode) {
            500 -> {
                if (resultCode == -1) {
                    data?.getInt("key_error_code")
                    // A retry resumes polling when the network step already succeeded; otherwise
                    // the whole access step runs again.
                    if (isAccessCompleted) {
                        // 重新轮询状态
                        pollingDeviceAccessState()
                    } else {
                        onEnterAnimationEnd(arguments)
                    }
                }
            }

            600 -> {
                if (resultCode == -1) {
                    val errorCode = data?.getInt("key_error_code") ?: 0
                    val errorMessage = data?.getString("key_error_message")
                    // The choose-thread result is replayed into selectThreadInfoLivedata. An error
                    // code of 0, or no result bundle at all, counts as success; anything else
                    // becomes an API error carrying the message.
                    threadViewModel.selectThreadInfoLivedata.value = if (0 == errorCode) {
                        ApiResponseWithJava.success(true)
                    } else {
                        ApiResponseWithJava.apiError(errorCode, errorMessage, true)
                    }
                }
            }
        }
    }

    /**
     * Always consumes back: cancel only closes the dialog, and exit finishes the whole activity
     * instead of popping this fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        // 弹窗提示
        val dialog = TipsDialog()
        dialog.title = getString(R.string.access_interrupt_network_tip)
        dialog.left = getString(R.string.common_cancel)
        dialog.right = getString(R.string.common_exit)
        dialog.canCancelFromOutside = false
        dialog.setClickListener({
            it.dismiss()
        }, {
            it.dismiss()
            _mActivity.finish()
        })
        dialog.show(_mActivity)
        return true
    }

    private fun getThreadInfo() {
        // ALL_EMPTY only loads thread infos. ALL_NON_EMPTY also subscribes to the Matter resource
        // first. INVALID opens the fail page and returns before the observers below are
        // registered.
        when (checkExtraData()) {
            DataStatus.ALL_EMPTY -> {
                threadViewModel.queryPreviousAndCurrentThreadInfos(
                    DeviceJoinService.positionId,
                    did
                )
            }

            DataStatus.ALL_NON_EMPTY -> {
                threadViewModel.subscribeMatterRes(
                    did, arrayListOf(resourceId ?: "")
                )
                threadViewModel.queryPreviousAndCurrentThreadInfos(
                    DeviceJoinService.positionId,
                    did
                )
            }

            else -> {
                jumpMPFailFragment(
                    this,
                    -1,
                    app.getString(R.string.device_curtain_config_fail)
                )
                return
            }
        }

        // first holds the current thread infos and second the previously used one.
        threadViewModel.previousAndCurrentThreadLiveData.observe(this) {
            if (ifThreadHandled) return@observe
            ifThreadHandled = true
            // Re-evaluated here, so with all three extras present the write path is taken and no
            // dialog is shown.
            val status = checkExtraData()
            if (status == DataStatus.ALL_NON_EMPTY) {
                val writeMatterBody = WriteMatterBody().apply {
                    type = 0
                    did = this@AccessMPStepFragment.did
                }
                // Uses the dataset of the first thread whose devices include the gateway id, or ""
                // if none does.
                val operationalDataset = it.first?.firstOrNull { threadInfo ->
                    threadInfo.deviceInfo?.any { matterDeviceInfo -> matterDeviceInfo.did == gatewayId }
                        ?: false
                }?.operationalDataset ?: ""
                // With dataset "abc" and specId "s1", this builds {"0":"abc"} and sends the data
                // map {"s1": "{\"0\":\"abc\"}"}.
                val data = Gson().toJson(hashMapOf("0" to operationalDataset))
                writeMatterBody.data = hashMapOf((specId ?: "") to data)
                threadViewModel.writeAttrForMatter(writeMatterBody)
                return@observe
            }
            // A previous network with a non-empty dataset is offered in a dialog; otherwise the
            // current list alone decides.
            if (!it.second?.OperationalDataset.isNullOrEmpty()) {
                showPreviousThreadDialog(
                    it.first,
                    it.second
                )
            } else {
                handleThreadWithoutPrevious(it.first)
            }
        }
        // During a network switch an error opens the fail page and success waits for STARTED
        // before navigating. On first access, every result, errors included, goes to the success
        // page.
        threadViewModel.selectThreadInfoLivedata.observe(this) {
            if (isSwitchNetwork) {
                if (it.isError) {
                    jumpMPFailFragment(
                        this,
                        it.errorCode,
                        it.message,
                        app.getString(R.string.device_curtain_config_fail)
                    )
                } else {
                    lifecycleScope.launchWhenStarted {
                        gotoAccessSuccessPage()
                    }
                }
            } else {
                gotoAccessSuccessPage()
            }
        }
    }

    /**
     * Offers the previously used Thread network. Confirm reuses its dataset. The other button
     * depends on isThreadHasController: with controllers it opens the choose-thread page, and
     * without them it picks the first entry that has no devices.
     */
    private fun showPreviousThreadDialog(
        threadInfoEntities: List<ThreadInfoEntity>?,
        threadInfoEntity: PreviousThreadInfoEntity?
    ) {
        // True when at least one current thread entry lists devices; a null or empty list gives
        // false.
        val isThreadHasController =
            threadInfoEntities?.any { !it.deviceInfo.isNullOrEmpty() } == true
        threadInfoEntity?.run {
            // Dismisses any earlier dialog so that only one stays on screen.
            secondaryConfirmDialog?.dismiss()
            secondaryConfirmDialog = SecondaryConfirmationDialog().apply {
                setUIType(1001)
                setGravity(Gravity.CENTER)
                setTitle(
                    String.format(
                        this@AccessMPStepFragment.getString(R.string.cnI0IdSb2w376),
                        threadInfoEntity.NetworkName ?: ""
                    )
                )
                setCancelClickListener(
                    if (!isThreadHasController)
                        this@AccessMPStepFragment.getString(R.string.common_add_built)
                    else
                        this@AccessMPStepFragment.getString(R.string.ji0tUc5de0405),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, btnText: String?) {
                            secondaryConfirmDialog?.dismiss()
                            if (isThreadHasController) {
                                //跳转手动选择Thread设备
                                (ARouter.getInstance().build("/access/chooseThreadPage")
                                    .with(this@AccessMPStepFragment.arguments)
                                    .withString("key_device_id", this@AccessMPStepFragment.did)
                                    .withString("key_wifi_ssid", this@AccessMPStepFragment.ssid)
                                    .navigation() as? ISupportFragment)?.run {
                                    this@AccessMPStepFragment.startForResult(this, 600)
                                }
                                return
                            } else {
                                threadViewModel.selectThreadInfo(
                                    this@AccessMPStepFragment.did,
                                    threadInfoEntities?.firstOrNull { it.deviceInfo.isNullOrEmpty() }?.operationalDataset
                                )
                            }

                        }
                    })
                setConfirmClickListener(
                    this@AccessMPStepFragment.getString(R.string.iZLE0U07UH407),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, btnText: String?) {
                            secondaryConfirmDialog?.dismiss()
                            threadViewModel.selectThreadInfo(
                                this@AccessMPStepFragment.did,
                                threadInfoEntity.OperationalDataset
                            )
                        }
                    })
            }

            secondaryConfirmDialog?.show(childFragmentManager, "previous_thread_dialog")
        }
    }

    /**
     * Asks the platform for Thread credentials through iThread. On failure, and whenever the left
     * side of the elvis is null (including a null iThread), selection proceeds with a null
     * dataset.
     */
    private fun queryThreadFrom3rd() {
        iThread?.query3rdThread(
            requireActivity(),
            preferredCredentialsLauncher,
            object : IThreadCallback {
                override fun onFailure(msg: String?) {
                    Logs.d("queryThreadFrom3rd onFailure: $msg")
                    threadViewModel.selectThreadInfo(did, null)
                }
            }
        ) ?: threadViewModel.selectThreadInfo(did, null)
    }

    /**
     * An empty or null list goes to the platform query. If no entry lists any device, the first
     * entry's dataset is used directly. Example: entries A with devices and B without lead to the
     * choose-thread page instead.
     */
    private fun handleThreadWithoutPrevious(threadInfoEntities: List<ThreadInfoEntity>?) {
        if (threadInfoEntities.isNullOrEmpty()) {
            //查询3rd thread
            queryThreadFrom3rd()
        } else {
            //查询是否有controller
            val enablePurchaseThread =
                threadInfoEntities.filter { !it.deviceInfo.isNullOrEmpty() }.isEmpty()
            if (enablePurchaseThread) {
                //已无controller可绑定，获取第一个可使用的Thread直接绑定
                threadViewModel.selectThreadInfo(
                    did,
                    threadInfoEntities.firstOrNull { it.deviceInfo.isNullOrEmpty() }?.operationalDataset
                )
            } else {
                //跳转手动选择Thread设备
                (ARouter.getInstance().build("/access/chooseThreadPage")
                    .with(arguments)
                    .withString("key_device_id", did)
                    .withString("key_wifi_ssid", ssid)
                    .navigation() as? ISupportFragment)?.run {
                    startForResult(this, 600)
                }
            }
        }
    }

    /**
     * Passes whatever deviceInfo holds at that moment, "" if no poll or push has filled it yet.
     */
    private fun gotoAccessSuccessPage() {
        DeviceJoinService.gotoAccessSuccessPage(_mActivity, deviceInfo)
    }

    /**
     * For example, gatewayId "g" with specId null is INVALID, and all three null or "" is
     * ALL_EMPTY.
     */
    fun checkExtraData(): DataStatus {
        return when {
            gatewayId.isNullOrEmpty() && specId.isNullOrEmpty() && resourceId.isNullOrEmpty() -> DataStatus.ALL_EMPTY
            !gatewayId.isNullOrEmpty() && !specId.isNullOrEmpty() && !resourceId.isNullOrEmpty() -> DataStatus.ALL_NON_EMPTY
            else -> DataStatus.INVALID
        }
    }

    private fun checkThreadNetwork() {
        // Only devices whose network-type flags include Thread get credential handling; the others
        // are done once they are online.
        if (supportedThread(supportNetworkType)) {
            getThreadInfo()
        } else {
            gotoAccessSuccessPage()
        }
    }

    internal fun jumpMPFailFragment(
        fragment: BaseFragment,
        errorCode: Int,
        errorMsg: String? = null,
        errorDetail: String? = null,
        data: Any? = null
    ) {
        // Polls are cancelled first so that a late poll result cannot navigate again after the
        // fail page opens.
        stopPoll()
        AccessMPFailFragment.jumpMPFailFragment(
            fragment,
            errorCode,
            errorMsg,
            errorDetail,
            data
        )
    }
}
