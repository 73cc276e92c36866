/*
 * Runs one Matter device onboarding screen. It starts commissioning with Wi‑Fi or Thread
 * credentials taken from the navigation arguments, follows the commissioning steps posted to
 * commissionStepLivedata, and moves a four-stage step view (UI steps 0 to 3) along with a status
 * line and retry buttons. After the device joins, it labels the fabric with the home name, then
 * registers the node with the cloud (or starts the direct-connect page) and polls the bind result
 * every 30 seconds. Push messages and cloud query results both feed matterBindResultLiveData,
 * which ends in handleMatterBindResult and then the success or fail page. currentStatus gates
 * every later status change, so a retry state stays until a processing or finish state replaces
 * it.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import chip.devicecontroller.ChipClusters
import chip.devicecontroller.NetworkCredentials
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.MatterManager
import com.drabevan.lib.matter.discovery.BluetoothManager
import com.drabevan.lib.matter.discovery.DeviceDiscoveryManager
import com.drabevan.module.matter.MelnovikMatterManager
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.module.smart_connect.utils.CryptoUtils
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.MatteBindResultEntity
import com.drabevan.moudle.access.push.AccessPushCenter
import com.drabevan.moudle.access.push.MatterAccessMessage
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.ui.dialog.MatterNetworkDiagnosisDialog
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.fragment.AccessMatterCommissionerGuideFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.android.synthetic.main.access_matter_step_fragment.*
import kotlinx.android.synthetic.main.access_matter_step_fragment.view.*
import kotlinx.android.synthetic.main.access_common_layout_btn.*
import kotlinx.android.synthetic.main.public_titlebar.*
import me.yokeyword.fragmentation.ISupportFragment
import schedulers.AppSchedulers
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * The companion builders navigate to this route path, and pageId reports the same path; ARouter
 * resolves it to this fragment.
 */
@Route(path = "/access/matterConnectStepPage")
class AccessMatterStepFragment : AccessBaseFragment(), MagicPairMarker {

    /**
     * Both view models are activity scoped, so step, signup and bind results outlive this fragment
     * within the activity. For that reason several observers below reset or filter stale values.
     */
    private val commissionInfoViewModel by activityViewModels<AccessCommissionInfoViewModel>()
    private val matterViewModel by activityViewModels<MatterViewModel>()
    /**
     * Holds the 30-second bind-result poll. Commissioning step 3, push results, signup failures,
     * bind results and onDestroyView dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the single active timeout timer from countdown. Starting a new countdown or a
     * successful fabric-label write cancels it.
     */
    private var localAccessingDisposable: Disposable? = null
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null
    private var matterNetworkDiagnosisDialog: MatterNetworkDiagnosisDialog? = null
    private var did: String? = null
    /**
     * Index shown in sv_steps, 0 to 3. It also selects what a retry does in handleRetryByStep and
     * which buttons updateBtnStatus shows.
     */
    private var currentStep = 0
    /**
     * Set when a push reports the access result. After that, a null bind result is treated as
     * success.
     */
    private var ifPushAccessSuccess = false
    /**
     * 3 × 60 = 180 seconds. countdown compares its argument with this value to pick the timeout
     * message.
     */
    private val ACCESS_TIMEOUT = 3 * 60L  //3min
    /**
     * Started when commissioning step 2 arrives.
     */
    private val ACCESS_SET_NETWORK_TIMEOUT = 20L  //20s
    internal val STATUS_ACCESS_PROCESSING = 0  // 添加设备
    private val STATUS_ACCESS_RETRY = 1  // 添加设备失败
    private val STATUS_ACCESS_FINISH = 2  // 添加设备成功

    /**
     * Every commissioning step event overwrites it, and the fabric-label follow-up and the
     * continue-commissioning call use it. Cloud queries read the node id from the arguments
     * instead.
     */
    internal var nodeId: Long = 0L
    private val TAG = "MatterStep"
    private var anim: Animation? = null

    private var deviceName: String? = null

    private var currentStatus: Int = STATUS_ACCESS_PROCESSING  // 用于记录当前按钮和状态的UI。
    private var networkInfo: String = ""
    private var devicePtr: Long = -1L // 设备指针，从commissionStepLivedata的callback中获取，用于是否注册成功后，继续setCommissionDevice
    private var hasCommissioner = false // 是否有commissioner
    private var isMatterDirectConnect = false // 是否为Matter Direct Connect配网
    private var directConnectHeadlessStarted = false // Matter Direct Connect时，RN配网页是否已启动

    /**
     * initData sets it to "directJoin" when the argument is missing, and it is passed on when the
     * direct-connect page starts.
     */
    private var threadExtPanId: String? = null
    private var ssid = ""
    private var pwd = ""
    private var leaderId: String? = null
    /**
     * Hex text of the Thread operational dataset; commissionDevice turns it into bytes with
     * CryptoUtils.hexToBytes.
     */
    internal var threadData = ""
    private var threadName = ""

    /**
     * Device name from the latest bind result. When building the success page data it is preferred
     * over the argument and push names.
     */
    private var cloudDeviceName: String? = null

    /**
     * Coroutine that sends the fabric-label update; onDestroyView cancels it.
     */
    private var globalJob: Job? = null

    override var pageId: String = "/access/matterConnectStepPage"

    private val title by lazy {
        getString(R.string.melnovik_camera_acn002_camera_link_adding)
    }

    // 是否已跳转失败页
    @Volatile
    private var ifFailed = false

    /**
     * Argument keys shared by the builders below and the readers in initData and commissionDevice.
     * A key that was never written falls back to the reader's default.
     */
    companion object {
        const val KEY_NODE_ID = "nodeId"
        const val KEY_DEVICE_NAME = "device_name"
        const val KEY_WIFI_SSID = "wifi_ssid"
        const val KEY_WIFI_PWD = "wif_pwd"
        const val KEY_THREAD_NAME = "thread_name"
        const val KEY_THREAD_DATASET = "thread_dataset"
        const val KEY_THREAD_EXT_PAN_ID = "thread_ext_pan_id"
        const val KEY_LEADER_ID = "key_leader_id"
        const val KEY_IS_WIFI_ACCESS = "key_is_wifi_access"
        const val KEY_HAS_COMMISSIONER = "key_has_commissioner"
        const val KEY_MATTER_DIRECT_CONNECT = "key_matter_direct_connect"
        const val KEY_IF_CONNECTED = "if_connected"
        const val KEY_LEADER_IP = "key_leader_ip"

        /**
         * 发起配网，通过wifi
         */
        fun startWifiConnect(
            fragment: AccessBaseFragment,
            nodeId: Long,
            ssid: String,
            pwd: String,
            deviceName: String?,
            homeId: String?,
            homeName: String?,
            leaderId: String?,
            threadName: String?,
            threadData: String?,
            threadExtPanId: String? = null,
            matterJoinType: MatterJoinType?,
            ifDeviceAlreadyConnected: Boolean = false,
            hasCommissioner: Boolean = false,
            isMatterDirectConnect: Boolean = false,
        ) {
            // Builds the route with Wi‑Fi and optional Thread details. navigation() returns the
            // fragment instance for this route, and start pushes it onto the fragment stack.
            // KEY_IS_WIFI_ACCESS is fixed to true, so commissionDevice sends the SSID and
            // password.
            val postcard = ARouter.getInstance().build("/access/matterConnectStepPage")
                .withLong(KEY_NODE_ID, nodeId)
                .withString(KEY_WIFI_SSID, ssid)
                .withString(KEY_WIFI_PWD, pwd)
                .withString(KEY_DEVICE_NAME, deviceName)
                .withString(KEY_THREAD_NAME, threadName)
                .withString(KEY_THREAD_DATASET, threadData)
                .withString(KEY_THREAD_EXT_PAN_ID, threadExtPanId)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
                .withString(KEY_LEADER_ID, leaderId)
                .withBoolean(KEY_IF_CONNECTED, ifDeviceAlreadyConnected)
                .withBoolean(KEY_IS_WIFI_ACCESS, true)
                .withBoolean(KEY_HAS_COMMISSIONER, hasCommissioner)
                .withBoolean(KEY_MATTER_DIRECT_CONNECT, isMatterDirectConnect)
                .withSerializable("access_matter_join_type", matterJoinType)
                .navigation()

            fragment.start(postcard as ISupportFragment)
        }

        /**
         * 发起配网, 通过thread
         */
        fun startThreadConnect(
            fragment: AccessBaseFragment,
            nodeId: Long,
            threadName: String,
            operationalDataset: String,
            deviceName: String?,
            homeId: String?,
            homeName: String?,
            leaderId: String?,
            threadExtPanId: String? = null,
            matterJoinType: MatterJoinType?,
            hasCommissioner: Boolean = false,
            isMatterDirectConnect: Boolean = false,
        ) {
            // Works like the Wi‑Fi builder, but fixes KEY_IS_WIFI_ACCESS to false and leaves out
            // the SSID, password and already-connected flag, so commissionDevice sends Thread
            // credentials built from the dataset.
            val postcard = ARouter.getInstance().build("/access/matterConnectStepPage")
                .withLong(KEY_NODE_ID, nodeId)
                .withString(KEY_THREAD_NAME, threadName)
                .withString(KEY_THREAD_DATASET, operationalDataset)
                .withString(KEY_THREAD_EXT_PAN_ID, threadExtPanId)
                .withString(KEY_DEVICE_NAME, deviceName)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
                .withString(KEY_LEADER_ID, leaderId)
                .withBoolean(KEY_IS_WIFI_ACCESS, false)
                .withBoolean(KEY_HAS_COMMISSIONER, hasCommissioner)
                .withBoolean(KEY_MATTER_DIRECT_CONNECT, isMatterDirectConnect)
                .withSerializable("access_matter_join_type", matterJoinType)
                .navigation()
            fragment.start(postcard as ISupportFragment)
        }


        /**
         * 以commissioner方式打开配网步骤页
         */
        fun startCommissionerConnect(fragment: AccessBaseFragment, commissionerId: String?) {
            // Passes only the commissioner id and COMMISSIONER_JOIN. No node id is set, so reads
            // of KEY_NODE_ID fall back to 0, handleMatterBindResult skips its node id match, and
            // initData does not start commissioning.
            val postcard = ARouter.getInstance().build("/access/matterConnectStepPage")
                .withString("access_matter_commissioner_id", commissionerId)
                .withSerializable("access_matter_join_type", MatterJoinType.COMMISSIONER_JOIN).navigation()
            fragment.start(postcard as ISupportFragment)
        }

    }

    override fun getResLayoutId(): Int {
        return R.layout.access_matter_step_fragment
    }

    /**
     * Advances the step view by one at once. If the view is gone, the safe call skips the
     * animation, but currentStep still changes.
     */
    internal fun goStep() {
        currentStep++
        sv_steps?.go(currentStep, true)
    }

    /**
     * Sets an absolute step and posts the view update so it runs on a later main-loop pass, after
     * pending layout. currentStep changes at once, so retry logic sees the new step before the
     * view moves.
     */
    internal fun goStep(step: Int) {
        currentStep = step
        sv_steps?.post {
            sv_steps?.go(currentStep, true)
        }
    }

    /**
     * Reads the flags, then branches on the join type. For APP_JOIN or no join type it starts
     * commissioning right away. Other join types only show the keep-close hint, and their progress
     * arrives through the step and push observers.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        leaderId = arguments?.getString(KEY_LEADER_ID)
        hasCommissioner = arguments?.getBoolean(KEY_HAS_COMMISSIONER, false) ?: false
        isMatterDirectConnect = arguments?.getBoolean(KEY_MATTER_DIRECT_CONNECT, false) ?: false
        threadExtPanId = arguments?.getString(KEY_THREAD_EXT_PAN_ID) ?: "directJoin"

        initDrawableRight()

        if (matterJoinType != null && matterJoinType != MatterJoinType.APP_JOIN) {
            tv_hint?.text = getString(R.string.add_matt_dev_keep_close)
        } else {
            commissionDevice()
            tv_hint?.text = getString(R.string.app_matter_add_device_guide)
        }

        // A restrict-by-SN push jumps to the magic-pair fail page with code 685 and the push
        // result. It is observed with the view lifecycle owner, so observation stops when the view
        // is destroyed.
        LiveEventBus
            .get(AccessPushCenter.PUSH_MESSAGE_TYPE_DEVICE_ONBOARDING_RESTRICT_BY_SN, Push.Message::class.java)
            .observe(viewLifecycleOwner) {
                AccessMPFailFragment.jumpMPFailFragment(this@AccessMatterStepFragment, 685, "", data = it.result)
            }

        // An access-result push moves to UI step 3 and stops the bind poll. A positive code is
        // posted straight into matterBindResultLiveData, as if it came from the cloud; otherwise
        // the cloud is queried for the node id in the push. While the current join type is
        // COMMISSIONER_JOIN, pushes from any other join type are ignored.
        LiveEventBus.get<Any>(AccessPushCenter.MATTER_ACCESS_MESSAGE).observe(this) {
            if (it is MatterAccessMessage) {
                if (!(commissionInfoViewModel.currentMatterJoinType == MatterJoinType.COMMISSIONER_JOIN && it.matterJoinType != MatterJoinType.COMMISSIONER_JOIN)) {
                    if (it.type == AccessPushCenter.MESSAGE_TYPE_ACCESS_RESULT) {
                        goStep(3)
                        updateBtnStatus(STATUS_ACCESS_PROCESSING)
                        updateAccessStatus(STATUS_ACCESS_PROCESSING, null, getString(R.string.app_matter_register_device))
                        Logs.e(TAG, "push msg nid:" + it.nid + " did:" + it.did)
                        deviceName = it.deviceName
                        ifPushAccessSuccess = true
                        disposable?.dispose()
                        if (it.code > 0) {
                            val result = MatteBindResultEntity(
                                did = it.did,
                                nid = it.nid,
                                code = it.code,
                                deviceName = it.deviceName
                            )
                            commissionInfoViewModel.matterBindResultLiveData.postValue(result)
                        } else {
                            commissionInfoViewModel.queryMatterBindResult(homeId, it.nid)
                        }

                    }
                }
            }
        }
    }

    /**
     * Does nothing unless this is a direct-connect session. Failures to close the page are logged
     * and swallowed. The started flag is cleared either way, so bindMatterDeviceToCloud can start
     * the page again on a retry.
     */
    private fun finishMatterDirectConnectRnPageIfNeeded(nodeId: String?) {
        if (!isMatterDirectConnect) {
            return
        }
        try {
            DeviceJoinService.finishMatterCommissionRnPage(nodeId)
        } catch (throwable: Throwable) {
            Logs.e(TAG, "finishMatterCommissionRnPage failed: ${throwable.message}")
        }
        directConnectHeadlessStarted = false
    }

    override fun initObserver(bundle: Bundle?) {
        super.initObserver(bundle)
        // Each step event carries nodeId, devicePtr, step and code. Events are dropped when the
        // activity-wide join type differs from this page's, so a stale event from another flow
        // cannot move this screen. Commissioning step 3 maps to UI step 1, step 4 on success to UI
        // step 2, and step 5 on success to UI step 3.
        commissionInfoViewModel.commissionStepLivedata.observe(this) {
            if (it == null) {
                return@observe
            }
            if (commissionInfoViewModel.currentMatterJoinType != matterJoinType) {
                return@observe
            }
            nodeId = it.nodeId
            devicePtr = it.devicePtr
            val step = it.step
            val errCode = it.code

            when (step) {
                2 -> {
                    updateBtnStatus(STATUS_ACCESS_PROCESSING)
                    updateAccessStatus(STATUS_ACCESS_PROCESSING, null, getString(R.string.app_matter_configure_device_network))
                    // Starts the 20-second timer; a later countdown call replaces it.
                    countdown(ACCESS_SET_NETWORK_TIMEOUT)
                }

                3 -> {
                    // Stops any bind poll left from an earlier attempt before certificate
                    // verification begins.
                    disposable?.dispose()
                    updateBtnStatus(STATUS_ACCESS_PROCESSING)
                    updateAccessStatus(
                        STATUS_ACCESS_PROCESSING,
                        null,
                        getString(R.string.app_matter_device_certificate_verify)
                    )
                    goStep(1)
                }

                4 -> {
                    // Code 0 takes the success path: it shows network access and allows 180
                    // seconds for it. Code 9 shows retry with ifShowInfo true, so the retry button
                    // is visible even on UI step 1. Any other code opens the fail page for
                    // commissioner joins, or otherwise shows the certificate dialog.
                    if (errCode == 0) {
                        goStep(2)
                        updateBtnStatus(STATUS_ACCESS_PROCESSING)
                        updateAccessStatus(
                            STATUS_ACCESS_PROCESSING,
                            null,
                            getString(R.string.app_matter_device_network_access)
                        )
                        countdown(ACCESS_TIMEOUT)
                    } else if (errCode == 9) {
                        goStep(1)
                        // On every retry path updateBtnStatus runs before updateAccessStatus. It
                        // checks currentStatus, which only updateAccessStatus changes. If the
                        // order were reversed, the button call would already see RETRY and return
                        // without showing buttons.
                        updateBtnStatus(STATUS_ACCESS_RETRY, true, errCode)
                        updateAccessStatus(
                            STATUS_ACCESS_RETRY,
                            null,
                            getString(R.string.app_matter_device_certificate_verify_errorr)
                        )
                    } else {
                        goStep(1)
                        if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                            jumpToFailPage(0, null)
                        } else {
                            updateBtnStatus(STATUS_ACCESS_RETRY, false, errCode)
                            updateAccessStatus(
                                STATUS_ACCESS_RETRY,
                                null,
                                ""
                            )
                            showVerifiedFailDialog()
                        }
                    }
                }

                5 -> {
                    // For non-commissioner joins, a success writes the fabric label off the main
                    // thread. nocResponseCallback then performs the cloud binding whether that
                    // write succeeds or fails. For commissioner joins no binding is started here.
                    if (errCode == 0) {
                        goStep(3)
                        updateBtnStatus(STATUS_ACCESS_PROCESSING)
                        updateAccessStatus(
                            STATUS_ACCESS_PROCESSING,
                            null,
                            getString(R.string.app_matter_register_device)
                        )
                        if (matterJoinType != MatterJoinType.COMMISSIONER_JOIN) {
                            Logs.e(TAG, "update fabric ${homeName}")
                            globalJob = GlobalScope.launch(Dispatchers.IO) {
                                // 以家庭名更新设备的fabric标签，结果回调到nocResponseCallback
                                ChipClusters.OperationalCredentialsCluster(devicePtr, 0)
                                    .updateFabricLabel(nocResponseCallback, homeName.orEmpty())
                            }
                        }
                    } else {
                        updateBtnStatus(STATUS_ACCESS_RETRY, false, errCode)
                        // Already-connected devices get a generic failure title; otherwise the
                        // title names the SSID or Thread network name saved in networkInfo.
                        val msg = if (ifDeviceAlreadyConnected) {
                            getString(R.string.app_matter_network_access_fail)
                        } else {
                            String.format(getString(R.string.app_matter_connection_failure), networkInfo)
                        }
                        updateAccessStatus(
                            STATUS_ACCESS_RETRY,
                            msg,
                            getString(R.string.app_matter_network_access_failure_tip)
                        )
                    }
                }
            }
        }

        // Signup results only matter while processing, and the first value is a numeric code. 7161
        // stops the poll and opens the fail page. Any other non-zero code stops the poll and shows
        // retry with the code in the title. Zero changes nothing and leaves the poll to detect the
        // binding.
        matterViewModel.matterSignupResultLiveData.observe(this) {
            if (currentStatus != STATUS_ACCESS_PROCESSING) {
                return@observe
            }

            if (it.first.toInt() == 7161) {
                disposable?.dispose()
                jumpToFailPage(it.first.toInt())
                return@observe
            }

            if (it.first.toInt() != 0) {
                // 注册失败
                disposable?.dispose()
                updateBtnStatus(STATUS_ACCESS_RETRY, false, it.first.toInt())
                updateAccessStatus(
                    STATUS_ACCESS_RETRY,
                    getString(R.string.app_device_access_register_timeout) + "（Code:${it.first}）",
                    getString(R.string.app_matter_timed_out_tip)
                )
                return@observe
            }


        }

        // The activity-scoped LiveData would replay an earlier result to this new observer.
        // Clearing it first makes the first delivery null, which does nothing unless a push has
        // already succeeded.
        commissionInfoViewModel.matterBindResultLiveData.value = null
        // Codes 1, 2 and 3 are handled as 14, and all other codes pass through unchanged; for
        // example, code 2 reaches handleMatterBindResult as 14 and opens the fail page. A result
        // without a code is ignored once its device name is stored.
        commissionInfoViewModel.matterBindResultLiveData.observe(this) {
            if (commissionInfoViewModel.currentMatterJoinType != matterJoinType) {
                return@observe
            }
            if (it == null) {
                // On this path the direct-connect page is closed and success is shown without a
                // position id.
                if (ifPushAccessSuccess) {
                    Logs.d("matterBindResultLiveData bind success")
                    finishMatterDirectConnectRnPageIfNeeded((arguments?.getLong(KEY_NODE_ID) ?: 0L).toString())
                    jumpToSuccess(null)
                }
                return@observe
            }
            cloudDeviceName = it.deviceName
            val code = it.code?.toInt() ?: return@observe
            val errCodeMsg = "code:($code)"
            when (code) {
                0 -> {
                    handleMatterBindResult(code, it.nid, it.did, it.roomId, errCodeMsg)
                }
                in listOf(1, 2, 3) -> {
                    handleMatterBindResult(14, it.nid, it.did, it.roomId, errCodeMsg)
                }
                else -> {
                    handleMatterBindResult(code, it.nid, it.did, it.roomId, errCodeMsg)
                }
            }


        }
    }

    /**
     * 收到cloud或者push的code码同一处理
     *
     * @param code
     * @param nid
     * @param positionId
     * @param extrasjsonStr
     */
    private fun handleMatterBindResult(code: Int, nid: String?, did: String?, positionId: String?, extrasjsonStr: String?) {
        // Results for another node are dropped unless this is a commissioner join, which has no
        // node id argument to match. The direct-connect page is closed and the poll stopped before
        // the status check, so even a late result arriving after a retry state ends polling.
        if (nid != (arguments?.getLong(KEY_NODE_ID) ?: 0L).toString()) {
            if (matterJoinType != MatterJoinType.COMMISSIONER_JOIN) {
                return
            }
        }
        finishMatterDirectConnectRnPageIfNeeded(nid)
        this.did = did
        disposable?.dispose()
        // 仅在处理中状态下处理绑定结果
        if (currentStatus != STATUS_ACCESS_PROCESSING) {
            return
        }
        // Code 0 marks finish and opens success with the room id as positionId. Codes 7161 and 11
        // to 14 report failure to the registered callback and open the fail page. Other codes show
        // retry with the register-device text.
        when (code) {
            0 -> {
                updateBtnStatus(STATUS_ACCESS_FINISH)
                updateAccessStatus(STATUS_ACCESS_FINISH, null, getString(R.string.app_matter_register_device))
                Logs.d("handleMatterBindResult bind success")
                jumpToSuccess(positionId)
            }
            7161 -> {
                val callback = AccessMatterManager.getInstance().callback
                callback?.onFail(1, "access failed")
                jumpToFailPage(code, extrasjsonStr)
            }
            11, 12, 13, 14 -> {
                val callback = AccessMatterManager.getInstance().callback
                callback?.onFail(1, "access failed")
                jumpToFailPage(code, extrasjsonStr)
            }
            else -> {
                updateBtnStatus(STATUS_ACCESS_RETRY, false, code)
                updateAccessStatus(STATUS_ACCESS_RETRY, null, getString(R.string.app_matter_register_device))
            }
        }
    }

    /**
     * Reads credentials from the arguments and starts commissioning through MelnovikMatterManager;
     * progress comes back through commissionStepLivedata. networkInfo keeps the SSID or Thread
     * name for the step-5 failure title. A retry on UI step 0 also calls this.
     */
    private fun commissionDevice() {
        val nodeId: Long = arguments?.getLong(KEY_NODE_ID) ?: 0L
        ssid = arguments?.getString(KEY_WIFI_SSID) ?: ""
        pwd = arguments?.getString(KEY_WIFI_PWD) ?: ""
        threadData = arguments?.getString(KEY_THREAD_DATASET) ?: ""
        threadName = arguments?.getString(KEY_THREAD_NAME) ?: ""

        isWifiAccess = arguments?.getBoolean(KEY_IS_WIFI_ACCESS) ?: false
        ifDeviceAlreadyConnected = arguments?.getBoolean(KEY_IF_CONNECTED) ?: false
        if (isWifiAccess) {
            networkInfo = ssid
            MelnovikMatterManager.instance.commissionDevice(
                requireActivity(), nodeId, NetworkCredentials.forWiFi(
                    NetworkCredentials.WiFiCredentials(ssid, pwd)
                )
            )
        } else {
            networkInfo = threadName
            MelnovikMatterManager.instance.commissionDevice(
                requireActivity(), nodeId, NetworkCredentials.forThread(
                    NetworkCredentials.ThreadCredentials(CryptoUtils.hexToBytes(threadData))
                )
            )
        }
    }

    /**
     * Runs one timer at a time, because a new call disposes the old one. The subscription is bound
     * to this fragment's scope through AutoDisposeHelper. When it fires it shows retry: the
     * 180-second timer sets a failure title, the 20-second one only an info line.
     */
    private fun countdown(time: Long) {
        localAccessingDisposable?.dispose()
        localAccessingDisposable = Single
            .timer(time, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainThread())
            .subscribeOn(IoScheduler.io())
            .`as`(
                AutoDisposeHelper.bindScope(
                    LifecycleScopes.from(
                        this
                    )
                )
            )
            .subscribe({
                updateBtnStatus(STATUS_ACCESS_RETRY)
                if (time == ACCESS_TIMEOUT) {
                    this@AccessMatterStepFragment.updateAccessStatus(
                        STATUS_ACCESS_RETRY,
                        getString(R.string.app_matter_network_access_fail),
                        getString(R.string.app_matter_network_access_failure_tip)
                    )
                } else {
                    this@AccessMatterStepFragment.updateAccessStatus(
                        STATUS_ACCESS_RETRY,
                        null,
                        getString(R.string.app_matter_add_device_failure)
                    )
                }

            }, {

            })
    }

    /**
     * Set in onViewCreated; it receives the result of the fabric-label write started on
     * commissioning step 5.
     */
    internal var nocResponseCallback: ChipClusters.OperationalCredentialsCluster.NOCResponseCallback? = null

    /**
     * Sets up the title bar, hides both buttons, shows the processing state and creates
     * nocResponseCallback. The step-5 handler passes that callback, so it has to exist before that
     * step arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(title)
        public_toolbar?.run {
            public_nav?.setBackgroundResource(R.drawable.icon_close_24)
        }

        public_toolbar?.setBackgroundColor(resources.getColor(R.color.access_common_bg_color))
        public_title_shadow_line?.setBackgroundColor(resources.getColor(R.color.access_common_bg_color))
        iv_tips?.setImageResource(R.drawable.access_ic_matter_connect_info)
        btn_positive?.visibility = View.GONE
        btn_negative?.visibility = View.GONE
        btn_negative?.setOnClickListener { onBackPressedSupport() }

        updateBtnStatus(STATUS_ACCESS_PROCESSING)
        updateAccessStatus(
            STATUS_ACCESS_PROCESSING,
            null,
            getString(R.string.app_matter_configure_device_network)
        )
        // Both outcomes continue to bindMatterDeviceToCloud with the nodeId from the latest step
        // event. Each first returns if the fragment is no longer added, and posts its status
        // update with runOnUiThread. Only onSuccess cancels the timeout timer.
        nocResponseCallback = object : ChipClusters.OperationalCredentialsCluster.NOCResponseCallback {
            override fun onError(ex: Exception) {
                if (!this@AccessMatterStepFragment.isAdded || this@AccessMatterStepFragment.isDetached) {
                    return
                }
                Log.e(TAG, "update fabric ${homeName} failed")
                bindMatterDeviceToCloud(nodeId)
                requireActivity().runOnUiThread {
                    updateAccessStatus(STATUS_ACCESS_PROCESSING, null, getString(R.string.app_matter_register_device))
                }
            }

            override fun onSuccess(statusCode: Int?, fabricIndex: Optional<Int?>?, debugText: Optional<String?>?) {
                if (!this@AccessMatterStepFragment.isAdded || this@AccessMatterStepFragment.isDetached) {
                    return
                }
                Logs.e(TAG, "update fabric ${homeName} success")
                localAccessingDisposable?.dispose()
                bindMatterDeviceToCloud(nodeId)
                requireActivity().runOnUiThread {
                    updateAccessStatus(STATUS_ACCESS_PROCESSING, null, getString(R.string.app_matter_register_device))
                }
            }
        }
    }

    /**
     * commissionDevice fills both from the arguments. ifDeviceAlreadyConnected chooses the step-5
     * failure title.
     */
    private var isWifiAccess = false // 是否是wifi配网
    private var ifDeviceAlreadyConnected = false // 设备是否已联网

    /**
     * For direct connect, starts the commissioner page once per session with the node id, ext PAN
     * id and home id. Otherwise it requests signup for the home, skipped when homeId is null.
     * Either way a fresh poll then queries the bind result, whose answers reach
     * matterBindResultLiveData.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun bindMatterDeviceToCloud(nodeId: Long) {
        if (isMatterDirectConnect) {
            if (!directConnectHeadlessStarted) {
                directConnectHeadlessStarted = true
                try {
                    DeviceJoinService.startMatterCommissionerRnPage(nodeId.toString(), threadExtPanId, homeId)
                } catch (throwable: Throwable) {
                    Logs.e(TAG, "startMatterCommissionerRnPage failed: ${throwable.message}")
                }
            }
        } else {
            homeId?.let {
                matterViewModel.matterSignup(it, nodeId.toString(), leaderId)
            }
        }
        disposable?.dispose()
        // 每30秒查询一次绑定结果，第41次仍未完成则视为超时
        disposable = Observable
            .interval(
                0,
                30L,
                TimeUnit.SECONDS
            )
            .doOnNext {
                commissionInfoViewModel.queryMatterBindResult(homeId, (arguments?.getLong(KEY_NODE_ID) ?: 0L).toString())
            }
            .observeOn(AppSchedulers.mainThread())
            .subscribeOn(IoScheduler.io())
            .subscribe(
                {
                    Logs.d("response:$it")

                    if (it >= 41) {
                        disposable?.dispose()
                        updateBtnStatus(STATUS_ACCESS_RETRY, false, it.toInt())
                        updateAccessStatus(
                            STATUS_ACCESS_RETRY,
                            getString(R.string.app_device_access_register_timeout),
                            getString(R.string.app_matter_timed_out_tip)
                        )
                    }
                },
                {
                    disposable?.dispose()
                    if (it is ApiException) {
                        updateBtnStatus(STATUS_ACCESS_RETRY, false, it.errCode ?: 0)
                        updateAccessStatus(
                            STATUS_ACCESS_RETRY,
                            getString(R.string.app_device_access_register_timeout) + "（Code:${it.errCode}）",
                            getString(R.string.app_matter_timed_out_tip)
                        )
                    } else {
                        updateBtnStatus(STATUS_ACCESS_RETRY, false, 0)
                        updateAccessStatus(
                            STATUS_ACCESS_RETRY,
                            getString(R.string.app_device_access_register_timeout),
                            getString(R.string.app_matter_timed_out_tip)
                        )
                    }
                }
            )
    }


    /**
     * Retries the work of the UI step that failed. Step 0 restarts commissioning, 1 re-runs
     * attestation verification, and 3 re-runs cloud binding with the argument node id. Step 2 and
     * any other value close the flow instead.
     */
    private fun handleRetryByStep(step: Int) {
        when (step) {
            0 -> {
                updateBtnStatus(STATUS_ACCESS_PROCESSING)
                updateAccessStatus(
                    STATUS_ACCESS_PROCESSING,
                    null,
                    getString(R.string.app_matter_configure_device_network)
                )
                commissionDevice()
            }

            1 -> {
                updateBtnStatus(STATUS_ACCESS_PROCESSING)
                updateAccessStatus(
                    STATUS_ACCESS_PROCESSING,
                    null,
                    getString(R.string.app_matter_device_certificate_verify)
                )
                MelnovikMatterManager.instance.reVerifyAttestationInfo()
            }

            2 -> {
                finishMatterActivity()
            }

            3 -> {
                updateBtnStatus(STATUS_ACCESS_PROCESSING)
                updateAccessStatus(
                    STATUS_ACCESS_PROCESSING,
                    null,
                    getString(R.string.app_matter_register_device)
                )
                bindMatterDeviceToCloud(this.arguments?.getLong(KEY_NODE_ID, 0L) ?: 0L)
            }

            else -> {
                finishMatterActivity()
            }
        }
    }

    /**
     * 更新按钮状态
     * @param status
     * @param code 错误码
     */
    internal fun updateBtnStatus(status: Int, ifShowInfo: Boolean = false, code: Int = 0) {
        // A repeated RETRY is ignored, so the first failure's buttons and listeners stay. This
        // method reads currentStatus but never writes it.
        if (this.currentStatus == STATUS_ACCESS_RETRY) {
            if (status == this.currentStatus) {
                return
            }
        }

        when (status) {
            STATUS_ACCESS_PROCESSING -> {
                btn_positive?.visibility = View.GONE
                btn_negative?.visibility = View.GONE
            }

            STATUS_ACCESS_RETRY -> {
                // App-driven joins, or an unknown join type, offer retry in place. Other join
                // types clear the step and commissioner data and leave for the fail page with the
                // given code.
                if (matterJoinType == null || matterJoinType == MatterJoinType.APP_JOIN) {
                    // With a commissioner available, the positive button switches to the
                    // commissioner guide and the negative one retries. Retry is always shown on UI
                    // steps 0 and 3, and on steps 1 and 2 only when ifShowInfo is true.
                    if (hasCommissioner) {
                        btn_negative?.visibility = View.VISIBLE
                        btn_positive?.text = getString(R.string.add_matt_dev_via_controller)
                        btn_positive?.visibility = View.VISIBLE
                        if (this.currentStep == 0 || this.currentStep == 3) {
                            btn_negative?.visibility = View.VISIBLE
                        } else {
                            // 其他步骤由ifShowInfo决定是否显示重试按钮
                            btn_negative?.visibility = if (ifShowInfo) View.VISIBLE else View.GONE
                        }
                        btn_negative?.text = getString(R.string.common_try_again)
                        // Before leaving for the guide, clears the shared step and same-network
                        // results so the next page does not replay them. It also releases the
                        // Bluetooth GATT, the scan and the completion listener of this attempt.
                        btn_positive?.clickWithFilter {
                            commissionInfoViewModel.commissionStepLivedata.value = null
                            matterViewModel.sameNetworkResultLiveData.value = null
                            BluetoothManager.getInstance()?.releaseGatt()
                            DeviceDiscoveryManager.getInstance()?.stopScan()
                            MelnovikMatterManager.instance.setMatterCompleteListener(null)
                            val postcard =
                                ARouter.getInstance().build("/access/matterCommissionerGuidePage")
                                    .withString("access_home_id", homeId)
                                    .withString("access_home_name", homeName).navigation()
                            // startWithPopTo gets AccessMatterCommissionerGuideFragment with
                            // includeTarget true. An existing guide in the stack is popped with
                            // everything above it before the new one starts.
                            startWithPopTo(
                                postcard as ISupportFragment, AccessMatterCommissionerGuideFragment::class.java, true
                            )
                        }
                        btn_negative?.clickWithFilter {
                            handleRetryByStep(currentStep)
                        }

                    } else {
                        btn_positive?.text = getString(R.string.common_try_again)
                        if (this.currentStep == 0 || this.currentStep == 3) {
                            btn_positive?.visibility = View.VISIBLE
                        } else {
                            // 其他步骤由ifShowInfo决定是否显示重试按钮
                            btn_positive?.visibility = if (ifShowInfo) View.VISIBLE else View.GONE
                        }
                        btn_negative?.visibility = View.GONE
                        btn_positive?.clickWithFilter {
                            handleRetryByStep(currentStep)
                        }
                    }
                } else {
                    btn_positive?.visibility = View.GONE
                    btn_negative?.visibility = View.GONE
                    commissionInfoViewModel.commissionStepLivedata.value = null
                    commissionInfoViewModel.matterCommissionerInfoLiveData.value = null
                    jumpToFailPage(code)
                }
                // The more link opens the network diagnosis dialog and reuses one instance across
                // clicks. updateAccessStatus makes the link visible only on UI step 2 with a
                // failure title.
                tv_main_more?.clickWithFilter {
                    if (matterNetworkDiagnosisDialog == null) {
                        matterNetworkDiagnosisDialog = MatterNetworkDiagnosisDialog()
                    }
                    matterNetworkDiagnosisDialog?.show(childFragmentManager, TAG)
                }
            }

            else -> {
                btn_negative?.visibility = View.GONE
                btn_positive?.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the rotate animation once and reuses it for every processing state.
     */
    fun startAnim(v: ImageView?) {
        if (anim == null) {
            anim = AnimationUtils.loadAnimation(context, R.anim.access_anim_rotate)
        }
        anim?.run {
            v?.startAnimation(this)
        }
    }

    /**
     * The only method that writes currentStatus. A second RETRY is ignored so the first failure's
     * message stays; any other status overwrites. PROCESSING starts the spinner, RETRY shows the
     * error icon with an optional title, and any other value, such as FINISH, shows the success
     * icon.
     */
    fun updateAccessStatus(status: Int, mainTitle: String?, mainInfo: String) {
        if (this.currentStatus == STATUS_ACCESS_RETRY) {
            if (status == this.currentStatus) {
                return
            }
        }
        this.currentStatus = status
        tv_main_info?.text = mainInfo
        tv_main_info?.visibility = View.VISIBLE
        when (status) {
            STATUS_ACCESS_PROCESSING -> {
                iv_left_status?.setImageResource(R.drawable.access_ic_step_loading)
                startAnim(iv_left_status)
                tv_main_title?.visibility = View.GONE
                tv_main_more?.visibility = View.GONE
                tv_main_info?.setTextColor(Color.BLACK)
            }

            STATUS_ACCESS_RETRY -> {
                iv_left_status?.clearAnimation()
                iv_left_status?.setImageResource(R.drawable.access_ic_step_error)
                // A title also grays the info line and, on UI step 2, reveals the diagnosis link.
                if (!mainTitle.isNullOrEmpty() && mainTitle.isNotEmpty()) {
                    tv_main_info?.setTextColor(resources.getColor(R.color.access_text_color_secondary))
                    tv_main_title?.visibility = View.VISIBLE
                    tv_main_title?.text = mainTitle
                    if (this.currentStep == 2) {
                        tv_main_more?.visibility = View.VISIBLE
                    } else {
                        tv_main_more?.visibility = View.GONE
                    }
                } else {
                    tv_main_info?.setTextColor(Color.BLACK)
                    tv_main_title?.visibility = View.GONE
                    tv_main_more?.visibility = View.GONE
                }
            }

            else -> {
                iv_left_status?.clearAnimation()
                iv_left_status?.setImageResource(R.drawable.access_ic_step_success)
                tv_main_info?.setTextColor(Color.BLACK)
                tv_main_title?.visibility = View.GONE
                tv_main_more?.visibility = View.GONE
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

    /**
     * After a successful finish, back posts the access-state event, closes the flow and returns
     * false. In every other state back is consumed and a confirmation dialog decides. Cancel keeps
     * the flow; exit reports failure to the callback, clears manager refs, releases GATT and
     * closes.
     */
    override fun onBackPressedSupport(): Boolean {
        if (currentStatus == STATUS_ACCESS_FINISH) {
            LiveEventBus.get<Any>("event_matter_device_access_state").post(true)
            finishMatterActivity()
            return false
        } else {
            // 弹框提示用户是否中断当前配网操作
            val dialog = TipsDialog()
            dialog.title = getString(R.string.access_interrupt_network_tip)
            dialog.left = getString(R.string.common_cancel)
            dialog.right = getString(R.string.common_exit)
            dialog.canCancelFromOutside = false
            dialog.setClickListener(
                {
                    it.dismiss()
                },
                {
                    it.dismiss()
                    val callback = AccessMatterManager.getInstance().callback
                    callback?.onFail(1, "access failed")
                    AccessMatterManager.getInstance().clearRefs()
                    BluetoothManager.getInstance()?.releaseGatt()
                    finishMatterActivity()
                })
            dialog.show(_mActivity)
        }
        return true
    }

    /**
     * Clears the Matter manager only when the fragment itself is destroyed, after its view is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        MelnovikMatterManager.instance.clear()
    }

    /**
     * Stops the poll, the fabric-label coroutine and the diagnosis dialog. Pairing for the
     * argument node id is stopped unless the flow reached FINISH, and errors while stopping are
     * logged and swallowed.
     */
    override fun onDestroyView() {
        iv_left_status?.clearAnimation()
        disposable?.dispose()
        globalJob?.cancel()
        matterNetworkDiagnosisDialog?.dismissAllowingStateLoss()
        if (currentStatus != STATUS_ACCESS_FINISH) {
            try {
                MelnovikMatterManager.instance.stopPairing(requireContext(), arguments?.getLong(KEY_NODE_ID, 0L) ?: 0L)
            } catch (throwable: Throwable) {
                Logs.e(TAG, "stop pair failed")
                throwable.printStackTrace()
            }
        }
        super.onDestroyView()
    }

    /**
     * Runs at most once per fragment instance, guarded by the volatile ifFailed flag. Code 685
     * sets the flag and clears the step data but opens no page, so any later failure is ignored
     * too.
     */
    private fun jumpToFailPage(code: Int, cloudDeviceName: String? = null) {
        if (!ifFailed) {
            commissionInfoViewModel.commissionStepLivedata.value = null
            ifFailed = true
            if (code == 685) return
            AccessMatterFailFragment.jumpFailFragment(this, code, matterJoinType, hasCommissioner, cloudDeviceName)
        }
    }

    /**
     * Clears the step data, then takes one of two paths. With a registered callback, or on a
     * tablet, it reports success and closes. Otherwise it opens the success page with JSON holding
     * did, device name and position. The name falls back from cloud name to argument name to push
     * name to Matter Device; with only a push name Lamp, Lamp is sent.
     */
    private fun jumpToSuccess(positionId: String?) {
        commissionInfoViewModel.commissionStepLivedata.value = null
        if (AccessMatterManager.getInstance().callback != null || isTablet()) {
            val callback = AccessMatterManager.getInstance().callback
            callback?.onSuccess(0, null)
            finishMatterActivity()
        } else {
            val accessResultMap = JSONObject()
            accessResultMap.apply {
                put("did", did)
                put("deviceName", cloudDeviceName ?: arguments?.getString(KEY_DEVICE_NAME) ?: deviceName ?: "Matter Device")
                put("positionId", positionId)
            }
            Log.e(TAG, "access succes: ${accessResultMap.toJsonStr()}")
            DeviceJoinService.gotoAccessSuccessPage(requireActivity(), accessResultMap.toJsonStr())
        }
    }

    /**
     * Resizes the right compound drawable of the more link to a px16 square. setCompoundDrawables
     * uses each drawable's own bounds, so the bounds have to be set first.
     */
    private fun initDrawableRight() {
        val drawable: Drawable? = tv_main_more?.compoundDrawables?.get(2)
        val dimens = resources.getDimensionPixelSize(R.dimen.px16)
        drawable?.setBounds(0, 0, dimens, dimens)
        tv_main_more?.setCompoundDrawables(null, null, drawable, null)
    }

    // 证书验证失败时弹框，由用户选择取消或继续配网
    private fun showVerifiedFailDialog() {
        // The field is never cleared, so this dialog appears at most once per fragment instance.
        if (secondaryConfirmationDialog != null) {
            return
        }
        val dialog = SecondaryConfirmationDialog()
        dialog.setUiType(1001)
        dialog.setGravity(Gravity.CENTER)
        dialog.setContentGravity(Gravity.LEFT)
        dialog.setTitle(getString(R.string.app_device_matter_certified_popup))
        // Cancel reports failure to the callback, clears manager refs, releases GATT and calls S0
        // on the device controller; it does not close the screen.
        dialog.setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
            override fun onClick(dialog: DialogFragment, tag: String?) {
                dialog.dismissAllowingStateLoss()
                val callback = AccessMatterManager.getInstance().callback
                callback?.onFail(1, "access failed")
                AccessMatterManager.getInstance().clearRefs()
                BluetoothManager.getInstance()?.releaseGatt()
                DeviceControllerManager.getDeviceController(requireContext()).S0()
            }
        })
        // Continue restores UI step 2 with a 180-second timer and resumes commissioning. It uses
        // devicePtr when a step event supplied one. Otherwise it passes what the controller's D
        // returns for nodeId, or nodeId itself when that is null.
        dialog.setConfirmClickListener(getString(R.string.common_continue), object : OnClickListener {
            override fun onClick(dialog: DialogFragment, tag: String?) {
                dialog.dismissAllowingStateLoss()

                goStep(2)
                updateBtnStatus(STATUS_ACCESS_PROCESSING)
                updateAccessStatus(
                    STATUS_ACCESS_PROCESSING,
                    null,
                    getString(R.string.app_matter_device_network_access)
                )
                countdown(ACCESS_TIMEOUT)
                if (devicePtr != -1L) {
                    MelnovikMatterManager.instance.continueCommissionDevice(requireContext(), devicePtr)
                } else {
                    MelnovikMatterManager.instance.continueCommissionDevice(
                        requireContext(),
                        MatterManager.INSTANCE.getDeviceController()?.D(nodeId) ?: nodeId
                    )
                }
            }
        })
        dialog.show(childFragmentManager, TAG)
        secondaryConfirmationDialog = dialog
    }


}
