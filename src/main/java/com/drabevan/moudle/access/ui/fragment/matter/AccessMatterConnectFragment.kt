/*
 * Drives adding one Matter device: it parses the setup code from the arguments, optionally scans
 * BLE for the device, then opens a guide page or starts joining directly. On the direct path, a
 * listener on MelnovikMatterManager receives the device's network response. DCL model, controller
 * and support lookups then decide between Wi‑Fi, Thread or another access page. In commissioner
 * join, the fragment instead reports a pairing request and reacts to polled stage updates filtered
 * by session. Results come back through LiveData observers and onFragmentResult. Every failure
 * path checks and sets the shared commissionInfoViewModel.ifFailed flag, so only the first one
 * opens the fail page. A 60‑second timer fails the flow unless it is stopped first.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.thread.IThread
import com.drabevan.api.thread.IThreadCallback
import com.drabevan.common.service.app.IApp
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.constant.MatterConstants
import com.drabevan.lib.matter.discovery.BluetoothManager
import com.drabevan.lib.matter.discovery.DeviceDiscoveryManager
import com.drabevan.module.matter.MelnovikMatterManager
import com.drabevan.module.matter.api.IMelnovikMatterCompleteListener
import com.drabevan.module.matter.request.bean.DclModelEntity
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.loadGif
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.model.entity.CommissionStage
import com.drabevan.moudle.access.model.entity.CommissionStatus
import com.drabevan.moudle.access.model.entity.MatteBindResultEntity
import com.drabevan.moudle.access.model.entity.MatterCommissionerInfo
import com.drabevan.moudle.access.model.entity.isEquivalentTo
import com.drabevan.moudle.access.push.AccessPushCenter
import com.drabevan.moudle.access.push.MatterAccessMessage
import com.drabevan.moudle.access.router.AccessRouter
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.ThreadDatasetUtils
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairScanViewModel
import com.drabevan.moudle.access.viewmodel.MatterAccessStep
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import matter.onboardingpayload.OnboardingPayload
import matter.onboardingpayload.OnboardingPayloadParser
import me.yokeyword.fragmentation.ISupportFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.json.JSONObject

/**
 * The route path equals pageId, so navigating to this path and the page's own id agree.
 */
@Route(path = "/access/matterConnectPage")
class AccessMatterConnectFragment : AccessBaseFragment(), MagicPairMarker {

    override var pageId: String = "/access/matterConnectPage"

    private var deviceName: String? = null
    private var dclDeviceName: String? = null
    /**
     * Filled by onConnectNetworkResponse and handed to the step pages; stays 0 on the commissioner
     * path.
     */
    private var nodeId: Long = 0L
    /**
     * Bit mask read by obtainNetworkTypeByBit; while still 0, proceed sees network type 0.
     */
    private var networkType: Long = 0L
    private var deviceType: Long = 0L
    private var ifConnected = false
    /**
     * Set to true in connectDeviceDirectly only when the payload carried both vid and pid. It
     * flips three branches: a DCL error leads to the controller list instead of proceed, a
     * non-controller result leads to the controller list instead of the support query, and the
     * connect response leads to the support query instead of a DCL lookup.
     */
    private var ifPayloadContainsProductInfo = false
    /**
     * Start from the parsed payload, then onConnectNetworkResponse overwrites them with what the
     * device reports.
     */
    private var vid = 0
    private var pid = 0
    internal var threadNetworkName: String? = null
    internal var threadNetworkData: String? = null
    internal var threadExtPanId: String? = null
    private var leaderIp: String? = null
    private var leaderId: String? = null
    /**
     * Raw setup code from KEY_DEVICE_CODE. pairDevice does nothing without it, and commissioner
     * updates are matched against it as pairing_code.
     */
    private var payloadStr: String? = null
    private var setupPayload: OnboardingPayload? = null

    var dclEntity: DclModelEntity? = null

    /**
     * Request codes for startForResult; onFragmentResult tells the returning pages apart by these
     * values.
     */
    private var REQUEST_WIFI_CODE = 1
    private var REQUEST_THREAD_CODE = 2
    private var REQUEST_GUIDE_CODE = 3
    private var REQUEST_ADD_CONTROLLER_HINT_CODE = 4
    private var TAG = "AccessMatterConnectFragment"

    /**
     * Activity‑scoped, so its flags and LiveData values outlive this fragment. That is why
     * observers check currentMatterJoinType, skip null and clear values they have consumed.
     */
    internal val commissionInfoViewModel : AccessCommissionInfoViewModel by activityViewModels()
    private val deviceListViewModel: AccessDeviceListViewModel by viewModels()
    private val scanViewModel: DeviceMagicPairScanViewModel by viewModels()

    /**
     * Last accepted commissioner update, so an identical polled update is not handled twice.
     */
    private var lastMatterCommissionerInfo : MatterCommissionerInfo? = null

    private val setupPayloadParser by lazy {
        OnboardingPayloadParser()
    }

    /**
     * Length of the timer started by delayOperation.
     */
    private val delaySeconds = 60L

    /**
     * Timer from delayOperation; disposing it (device found, Wi‑Fi chosen, step page opened) keeps
     * the timeout from firing.
     */
    internal var disposable: Disposable? = null
    private val matterViewModel: MatterViewModel by viewModels()

    /**
     * Dids of commissioner devices from the controller list; addAll means repeated emissions can
     * add duplicates, which contains in the thread observer tolerates. Cleared when direct join is
     * chosen.
     */
    private var commissionerDids = mutableListOf<String>()

    private val appService by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance()
            .build("/app/IApp")
            .navigation() as? IApp
    }

    /**
     * Any exception, or a missing IApp service, yields false; feeds getAddControllerHintPage.
     */
    private val isGooglePlay: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        runCatching {
            appService?.isGooglePlay() ?: false
        }.getOrElse {
            false
        }
    }

    companion object {
        const val KEY_PRODUCT_NAME = "key_product_name"
        const val KEY_SKIP_MATTER_GUIDE_PAGE = "key_skip_guide_page"
        const val KEY_IF_CHECKED_PRODUCT_TYPE = "key_if_checked_product_type"
        const val KEY_DEVICE_CODE = "key_device_code"
    }

    /**
     * The func value a commissioner update must carry to be handled.
     */
    private var PAIR_STEPS = "pairing_steps"

    /**
     * Set from the add‑controller hint result. It makes proceed take the third‑party Thread query
     * and is passed on to the step pages.
     */
    private var directJoin = false
    internal var hasCommissioner = false
    /**
     * Becomes true once the credentials launcher returns OK; while true,
     * queryThreadFrom3rdAndContinue returns at once.
     */
    internal var thirdThreadHandled = false
    /**
     * Resolved in onCreate; null when the route yields no IThread, which makes the third‑party
     * Thread path fail with -1.
     */
    internal var iThread: IThread? = null

    /**
     * Registers every observer that moves the flow forward; each failure branch sets ifFailed, so
     * only the first failure opens the fail page.
     */
    override fun initObserver(extras: Bundle?) {
        super.initObserver(extras)

        // Errors are ignored in commissioner join, which reports failures through stage updates
        // instead.
        matterViewModel.errorInfoLiveData.observe(this) {
            if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) return@observe
            val errorCode = it.first
            // A DCL lookup error falls back to proceed when the ids came from the device, or to
            // the controller list when they came from the payload.
            if (errorCode == matterViewModel.GET_DCL_ERROR) {
                if (!ifPayloadContainsProductInfo) {
                    proceed()
                } else {
                    dismissDialog()
                    getControllerInfoList()
                }
            } else {
                // Any other error: on first failure, stop scanning and polling, then fail with the
                // error code, or -1 when it is null.
                if (commissionInfoViewModel.ifFailed == false) {
                    commissionInfoViewModel.ifFailed = true
                    dismissDialog()
                    DeviceDiscoveryManager.getInstance()?.stopScan()
                    cancelCommissionPolling()
                    AccessMatterFailFragment.jumpFailFragment(
                        fragment = this,
                        errorCode = errorCode ?: -1,
                        type = matterJoinType,
                        hasCommissioner = hasCommissioner
                    )
                }
            }
        }
        // A DCL model leads to a controller check for the current vid and pid; a null model fails
        // with 10027.
        matterViewModel.matterDeviceDclModel.observe(this) {
            dclEntity = it
            if (it != null) {
                deviceListViewModel.querySupportMatterController(
                    vid.toString(),
                    pid.toString()
                )
            } else {
                dismissDialog()
                if (commissionInfoViewModel.ifFailed == false) {
                    commissionInfoViewModel.ifFailed = true
                    cancelCommissionPolling()
                    AccessMatterFailFragment.jumpFailFragment(
                        this,
                        10027,
                        type = matterJoinType,
                        hasCommissioner = hasCommissioner
                    )
                }
            }
        }

        // Only an explicit false fails, and only while ignoreDeviceType is off; true or null
        // continue to proceed.
        matterViewModel.matterDeviceSupportLiveData.observe(this) {
            if (it == false && DeviceJoinService.ignoreDeviceType == false) {
                dismissDialog()
                if (commissionInfoViewModel.ifFailed == false) {
                    commissionInfoViewModel.ifFailed = true
                    cancelCommissionPolling()
                    AccessMatterFailFragment.jumpFailFragment(
                        fragment = this,
                        errorCode = 10027,
                        type = matterJoinType,
                        hasCommissioner = hasCommissioner
                    )
                }
            } else {
                proceed()
            }
        }

        // A null or non‑controller result leads either to the controller list or to the support
        // query with the reported device type. A controller goes on to its access page, and a null
        // model there stops here.
        deviceListViewModel.accessMatterControllerInfo.observe(this) {
            if (it == null || !it.ifControllerDevice()) {
                if (ifPayloadContainsProductInfo) {
                    getControllerInfoList()
                } else {
                    matterViewModel.queryMatterDeviceIfSupport(vid, pid, deviceType.toInt())
                }
            } else {
                it.model?.apply {
                    goToAccessPage(this)
                }
            }
        }
        // With no entities, or none that is a Matter controller, the add‑controller hint page
        // opens for a result. Otherwise the commissioner dids are recorded and the home's Thread
        // info is queried.
        matterViewModel.controllerDeviceEntities.observe(requireActivity()) { devices ->
            if (devices.isNullOrEmpty() || devices.none { it.isMatterController() }) {
                startForResult(
                    ARouter.getInstance().build(getAddControllerHintPage()).navigation() as ISupportFragment,
                    REQUEST_ADD_CONTROLLER_HINT_CODE
                )
                return@observe
            }
            commissionerDids.addAll(devices.filter { it.isMatterCommissioner() }.map { it.did })
            commissionInfoViewModel.queryThreadInfo(homeId.orEmpty())
        }

        runCatching {
            // Registration is wrapped in runCatching, so a failure to observe is swallowed.
            commissionInfoViewModel.threadInfoLiveData.observe(this) { lists ->
                if (lists == null) return@observe
                if (commissionInfoViewModel.currentMatterJoinType != matterJoinType) return@observe
                // True when any network's leader is a known commissioner. For example, leaders [a,
                // b] with commissionerDids [b] gives true.
                hasCommissioner = lists.any { commissionerDids.contains(it.matterLeader) }
                // Clearing the value re-triggers this observer with null, which returns early, and
                // it stops a later observer of the shared model from replaying the list.
                commissionInfoViewModel.threadInfoLiveData.value = null
                // 已有带设备的 Thread 网络时选择网络，否则添加新网络
                if (!lists.isNullOrEmpty() && lists.filter { !it.deviceInfo.isNullOrEmpty() }.any()) {
                    chooseThread()
                } else {
                    addThread()
                }
            }
        }

        // Null is skipped so the value can be reset. True pairs the device; false fails with
        // 10029.
        matterViewModel.sameNetworkResultLiveData.observe(this) {
            if (it == null) return@observe
            if (it) {
                pairDevice()
            } else {
                if (commissionInfoViewModel.ifFailed == false) {
                    commissionInfoViewModel.ifFailed = true
                    cancelCommissionPolling()
                    AccessMatterFailFragment.jumpFailFragment(
                        fragment = this,
                        errorCode = 10029,
                        type = matterJoinType,
                        hasCommissioner = hasCommissioner
                    )
                }
            }
        }

        // False fails with 10028; true starts polling commission info for commissionerId.
        // cancelCommissionPolling resets the value to null.
        commissionInfoViewModel.reportCommissionerLiveData.observe(this) {
            if (it == null) return@observe
            if (commissionInfoViewModel.currentMatterJoinType != matterJoinType) return@observe
            if (!it) {
                if (commissionInfoViewModel.ifFailed == false) {
                    commissionInfoViewModel.ifFailed = true
                    cancelCommissionPolling()
                    AccessMatterFailFragment.jumpFailFragment(
                        fragment = this,
                        errorCode = 10028,
                        type = matterJoinType,
                        hasCommissioner = hasCommissioner
                    )
                }
            } else {
                commissionInfoViewModel.queryCommissionInfoPolling(commissionerId.orEmpty())
            }
        }

        commissionInfoViewModel.matterCommissionerInfoLiveData.observe(this) {
            if (it == null) return@observe
            if (commissionInfoViewModel.currentMatterJoinType != matterJoinType) return@observe
            // An update is accepted only for pairing steps, for this setup code, and for either no
            // session or the session made by the last refreshRandomNumber.
            if (it.data?.func == PAIR_STEPS &&
                (payloadStr == it.data?.value?.pairing_code) &&
                (it.data?.value?.session == null || it.data?.value?.session == commissionInfoViewModel.randomNumber)
            ) {
                // Polling can deliver the same state repeatedly; isEquivalentTo drops the repeats.
                if (lastMatterCommissionerInfo != null && lastMatterCommissionerInfo!!.isEquivalentTo(it)) return@observe
                lastMatterCommissionerInfo = it
                when(it.data?.value?.stageEnum) {
                    // In this stage only FAILED is acted on; it fails with safeCode, or -1 when
                    // absent.
                    CommissionStage.SEARCH_AND_PAIR -> {
                        // 搜索设备并准备配网
                        if (it.data?.value?.statusEnum == CommissionStatus.FAILED) {
                            if (commissionInfoViewModel.ifFailed == false) {
                                commissionInfoViewModel.ifFailed = true
                                cancelCommissionPolling()
                                AccessMatterFailFragment.jumpFailFragment(this, it.data?.value?.data?.safeCode ?: -1, type = matterJoinType, hasCommissioner = hasCommissioner)
                            }
                        }
                    }
                    CommissionStage.GET_NETWORK_INFO -> {
                        // 获取配网信息
                        if (it.data?.value?.statusEnum == CommissionStatus.START) {
                            // START opens the Wi‑Fi list, allowing 5 GHz unless the update says
                            // otherwise. chooseWifi opens it once per fragment instance.
                            chooseWifi(it.data?.value?.data?.supports5G ?: true)
                        } else if (it.data?.value?.statusEnum == CommissionStatus.SUCCESS) {
                            jumpToStepPage()
                        } else if (commissionInfoViewModel.ifFailed == false) {
                            commissionInfoViewModel.ifFailed = true
                            cancelCommissionPolling()
                            AccessMatterFailFragment.jumpFailFragment(this, it.data?.value?.data?.safeCode ?: -1, type = matterJoinType, hasCommissioner = hasCommissioner)
                        }
                    }
                    // Opens the step page once and posts step 4. FAILED then posts step 5 with
                    // safeCode, SUCCESS posts step 5 with 0, and any other status posts step 4
                    // again.
                    CommissionStage.CONNECT_DEVICE -> {
                        // 配置设备
                        jumpToStepPage()
                        commissionInfoViewModel.commissionStepLivedata.postValue(MatterAccessStep(-1, -1, 4, 0))
                        if (it.data?.value?.statusEnum == CommissionStatus.FAILED) {
                            if (commissionInfoViewModel.ifFailed == false) {
                                commissionInfoViewModel.ifFailed = true
                                cancelCommissionPolling()
                                commissionInfoViewModel.commissionStepLivedata.postValue(MatterAccessStep(-1, -1, 5, it.data?.value?.data?.safeCode ?: -1))
                            }
                        } else if (it.data?.value?.statusEnum == CommissionStatus.SUCCESS) {
                            commissionInfoViewModel.commissionStepLivedata.postValue(MatterAccessStep(-1, -1, 5, 0))
                        } else {
                            commissionInfoViewModel.commissionStepLivedata.postValue(MatterAccessStep(-1, -1, 4, 0))
                        }
                    }
                    CommissionStage.REGISTER_DEVICE -> {
                        // 绑定
                        jumpToStepPage()
                        if (it.data?.value?.statusEnum == CommissionStatus.START) {
                            commissionInfoViewModel.commissionStepLivedata.postValue(MatterAccessStep(-1, -1, 5, 0))
                        } else if (it.data?.value?.statusEnum == CommissionStatus.FAILED) {
                            if (commissionInfoViewModel.ifFailed == false) {
                                commissionInfoViewModel.ifFailed = true
                                // A failed bind is reported as a bind result carrying the nid and
                                // safeCode, not through the fail page.
                                val result = MatteBindResultEntity(null, null, it.data?.value?.data?.nid.orEmpty(),null, it.data?.value?.data?.safeCode ?: -1)
                                commissionInfoViewModel.matterBindResultLiveData.postValue(result)
                            }
                        } else {
                            // Any status other than START and FAILED stops polling and broadcasts
                            // an access result with nid, did and the device's name.
                            cancelCommissionPolling()
                            LiveEventBus.get<Any>(AccessPushCenter.MATTER_ACCESS_MESSAGE).post(MatterAccessMessage(AccessPushCenter.MESSAGE_TYPE_ACCESS_RESULT, 0, it.data?.value?.data?.nid.orEmpty(), it.data?.value?.data?.did.orEmpty(), deviceName ?: dclDeviceName, MatterJoinType.COMMISSIONER_JOIN ))
                        }
                    }

                    // Only FAILED is acted on, posting step 4 with safeCode.
                    CommissionStage.DAC_CERTIFICATE_CHECK -> {
                        // 认证设备合法性
                        jumpToStepPage()
                        if (it.data?.value?.statusEnum == CommissionStatus.FAILED) {
                            if (commissionInfoViewModel.ifFailed == false) {
                                commissionInfoViewModel.ifFailed = true
                                cancelCommissionPolling()
                                commissionInfoViewModel.commissionStepLivedata.postValue(MatterAccessStep(-1, -1, 4, it.data?.value?.data?.safeCode ?: -1))
                            }
                        }
                    }
                    // Same handling as the certificate check stage: a failure posts step 4 with
                    // safeCode.
                    CommissionStage.ISSUE_NOC_CERTIFICATE -> {
                        // 配置证书
                        jumpToStepPage()
                        if (it.data?.value?.statusEnum == CommissionStatus.FAILED) {
                            if (commissionInfoViewModel.ifFailed == false) {
                                commissionInfoViewModel.ifFailed = true
                                cancelCommissionPolling()
                                commissionInfoViewModel.commissionStepLivedata.postValue(MatterAccessStep(-1, -1, 4, it.data?.value?.data?.safeCode ?: -1))
                            }
                        }
                    }
                    else -> {}
                }

            }
        }

        // Cleared before observing because LiveData replays its latest value, and a stale unpair
        // result would finish the activity at once.
        commissionInfoViewModel.unpairCommissioningLiveData.value = null
        // Any non‑null unpair result for this join type hides the loading dialog and closes the
        // flow.
        commissionInfoViewModel.unpairCommissioningLiveData.observe(this){
            if (it == null) return@observe
            if (commissionInfoViewModel.currentMatterJoinType != matterJoinType) return@observe
            dismissDialog()
            finishMatterActivity()
        }
    }

    /**
     * Loads the access config for a controller model. A non‑blank config with a next page after
     * "/access/firstPage" opens that page; otherwise polling stops and the first failure goes to
     * the access fail page with 10011 and the result as JSON.
     */
    private fun goToAccessPage(model: String) {
        deviceListViewModel.queryAccessConfig(model)
        handleResultWithDialog(deviceListViewModel.accessConfigJsonLiveData) { result ->
            if (!result.isBlank()) {
                val nextPageId = AccessPageRouteManager.getNextPageId("/access/firstPage")
                if (!nextPageId.isNullOrBlank()) {
                    start(
                        ARouter.getInstance().build(nextPageId)
                            .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                            .withBoolean("extra_is_canceled", false)
                            .navigation() as ISupportFragment
                    )
                    return@handleResultWithDialog
                }
            }
            cancelCommissionPolling()
            if (commissionInfoViewModel.ifFailed == false) {
                commissionInfoViewModel.ifFailed = true
                DeviceJoinService.gotoAccessFailPage(10011, result.toJsonStr())
            }
        }
    }

    /**
     * Does nothing without homeId; the answer arrives through controllerDeviceEntities.
     */
    fun getControllerInfoList() {
        homeId?.apply {
            matterViewModel.getControllerInfoList(this, "8.0.2329")
        }
    }

    /**
     * Installs the single callback on the manager instance, replacing any earlier one; onDestroy
     * clears it. Navigation callbacks hop to the UI thread and progress uses postValue, so they
     * work from background threads.
     */
    fun initListener() {
        MelnovikMatterManager.instance.setMatterCompleteListener(object :
            IMelnovikMatterCompleteListener {

            override fun onConnectNetworkResponse(
                nodeId: Long,
                networkType: Long,
                deviceType: Long,
                deviceName: String?,
                vid: Int,
                pid: Int,
                ifConnected: Boolean
            ) {
                // Responses arriving after the fragment has left its activity are dropped.
                if (activity == null || (this@AccessMatterConnectFragment.activity?.isFinishing == true) || this@AccessMatterConnectFragment.isDetached){
                    return
                }
                this@AccessMatterConnectFragment.nodeId = nodeId
                this@AccessMatterConnectFragment.deviceName = deviceName
                this@AccessMatterConnectFragment.networkType = networkType
                this@AccessMatterConnectFragment.deviceType = deviceType
                this@AccessMatterConnectFragment.ifConnected = ifConnected
                this@AccessMatterConnectFragment.vid = vid
                this@AccessMatterConnectFragment.pid = pid
                // Keeps the parsed payload in step with the ids the device reported.
                setupPayload?.vendorId = vid
                setupPayload?.productId = pid
                // Without ids from the payload, the DCL lookup runs now; with them, it already ran
                // in connectDeviceDirectly, so support is checked instead.
                if (!ifPayloadContainsProductInfo) {
                    runCatching {
                        matterViewModel.getDclModel(vid, pid)
                    }.onFailure {
                        Logs.e("connect network response:${it.message}")
                    }
                } else {
                    matterViewModel.queryMatterDeviceIfSupport(vid, pid, deviceType.toInt())
                }
            }

            // The device answered, so the 60‑second timeout is cancelled.
            override fun onDeviceFound(found: Boolean) {
                disposable?.dispose()
            }

            // Code 0 is success and needs no action here; any other code fails once with that
            // code.
            override fun onPairingComplete(nodeId: Long, code: Int) {
                if (code != 0) {
                    Logs.e("pair failed:code:$code ifFailed:${commissionInfoViewModel.ifFailed}")
                    if (commissionInfoViewModel.ifFailed == false) {
                        commissionInfoViewModel.ifFailed = true
                        requireActivity().runOnUiThread {
                            cancelCommissionPolling()
                            AccessMatterFailFragment.jumpFailFragment(
                                fragment = this@AccessMatterConnectFragment,
                                errorCode = code,
                                type = matterJoinType,
                                hasCommissioner = hasCommissioner
                            )
                        }
                    }
                }
            }

            override fun onError(nodeId: Long, extraCode: Long, code: Int, msg: String?) {
                Logs.e("pair failed:code:$code str2:$msg")
                if (activity == null || (this@AccessMatterConnectFragment.activity?.isFinishing == true) || this@AccessMatterConnectFragment.isDetached) {
                    return
                }
                runCatching {
                    requireActivity().runOnUiThread {
                        if (commissionInfoViewModel.ifFailed == false) {
                            commissionInfoViewModel.ifFailed = true
                            cancelCommissionPolling()
                            AccessMatterFailFragment.jumpFailFragment(
                                fragment = this@AccessMatterConnectFragment,
                                errorCode = code,
                                type = matterJoinType,
                                hasCommissioner = hasCommissioner
                            )
                        }
                    }
                }
            }

            // Forwards raw progress to the step page through the shared model; postValue makes
            // this work from any thread.
            override fun onCommissioningStatusUpdate(
                nodeId: Long,
                extra: Long,
                step: Int,
                code: Int
            ) {
                commissionInfoViewModel.commissionStepLivedata.postValue(
                    MatterAccessStep(
                        nodeId,
                        extra,
                        step,
                        code
                    )
                )
            }

            override fun onCommissioningComplete(nodeId: Long, code: Int) {

            }

            override fun onUnpairComplete(nodeId: Long, code: Int) {

            }

            override fun ignoreDeviceAttestation(): Boolean {
                return false
            }
        })
    }

    /**
     * Picks the lowest set bit among bits 0 to 2. For example, 6 (bits 1 and 2) gives 1, 5 gives
     * 0, and 0 or 8 give 0, because higher bits are ignored.
     */
    fun obtainNetworkTypeByBit(networkType: Long): Int {
        val bit0 = networkType and 1 // 获取第0位的值
        val bit1 = networkType shr 1 and 1 // 获取第1位的值
        val bit2 = networkType shr 2 and 1 // 获取第2位的值

        Logs.d("bit0: $bit0")
        Logs.d("bit1: $bit1")
        Logs.d("bit2: $bit2")
        return when {
            bit0 == 1L -> {
                0
            }
            bit1 == 1L -> {
                1
            }
            bit2 == 1L -> {
                2
            }
            else -> 0
        }
    }

    /**
     * Always consumes back and asks for confirmation. On exit, GATT is released. Commissioner join
     * then shows loading and asks the commissioner to unpair, closing when
     * unpairCommissioningLiveData emits; other joins close at once.
     */
    override fun onBackPressedSupport(): Boolean {
        val tipDialog = TipsDialog()
        tipDialog.title = getString(R.string.access_interrupt_network_tip)
        tipDialog.left = getString(R.string.common_cancel)
        tipDialog.right = getString(R.string.common_exit)
        tipDialog.canCancelFromOutside = false
        tipDialog.setClickListener({ dialog ->
            dialog?.dismiss()
        }, { dialog ->
            dialog?.dismiss()
            BluetoothManager.getInstance()?.releaseGatt()
            if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                showLoadingDialog()
                commissionInfoViewModel.unpairCommissionerJoin(commissionerId.orEmpty())
            } else {
                finishMatterActivity()
            }
        })
        tipDialog.show(_mActivity)
        return true
    }

    private var preferredCredentialsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iThread = ARouter.getInstance().build("/thread_network/IThread").navigation() as? IThread
        // Registered in onCreate because registerForActivityResult must be called before the
        // fragment starts. The launcher is handed to query3rdThread.
        preferredCredentialsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult(),
            ) { result: ActivityResult ->
                lifecycleScope.launch {
                    // OK marks the third‑party credentials as handled and continues to the Thread
                    // step page; anything else fails with -1.
                    if (result.resultCode == Activity.RESULT_OK) {
                        thirdThreadHandled = true
                        checkThread()
                    } else {
                        thirdThreadHandled = false
                        AccessMatterFailFragment.jumpFailFragment(
                            this@AccessMatterConnectFragment,
                            -1
                        )
                    }
                }
            }
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_mp_connect
    }

    /**
     * The order matters. The join type is stored before scanning so observers can filter on it.
     * The payload is parsed before the scan because the scan filter reads setupPayload. The
     * listener is installed before connectDevice so device callbacks reach this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dclDeviceName = arguments?.getString(KEY_PRODUCT_NAME)
        commissionInfoViewModel.currentMatterJoinType = matterJoinType
        getMatterDeviceInfo()
        requireView().findViewById<ImageView>(R.id.iv_loading)?.apply {
            loadGif(R.drawable.access_ic_connect)
        }
        requireView().findViewById<TextView>(R.id.tv_loading)?.apply {
            text = getString(R.string.access_connecting_device)
        }
        requireView().findViewById<ImageView>(R.id.iv_nav)?.apply {
            clickWithFilter {
                onBackPressedSupport()
            }
        }

        initListener()
        scanDeviceByMultiProtocol {
            connectDevice()
        }
    }

    private fun getMatterDeviceInfo() {
        payloadStr = arguments?.getString(KEY_DEVICE_CODE)
        payloadStr?.apply {
            try {
                // "MT:" marks a QR payload; anything else is parsed as a manual pairing code. A
                // parse error leaves setupPayload null, so vid and pid become 0.
                setupPayload = if (startsWith("MT:")) {
                    setupPayloadParser.parseQrCode(this)
                } else setupPayloadParser.parseManualPairingCode(
                    this
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        vid = setupPayload?.vendorId ?: 0
        pid = setupPayload?.productId ?: 0
        Logs.i("setupPayload: $setupPayload")
    }

    /**
     * Routes by network type. Wi‑Fi already connected goes straight to the Wi‑Fi step page. Thread
     * goes to the third‑party query when joining directly, else to the Thread step page. Wi‑Fi not
     * yet connected opens the Wi‑Fi list, and any other type goes to the Wi‑Fi step page.
     */
    private fun proceed() {
        val networkTypeByBit = obtainNetworkTypeByBit(networkType)
        Logs.d("networkType:$networkType  networkTypeByBit:$networkTypeByBit")
        if (networkTypeByBit == MatterConstants.NetworkTypeByBit.Wifi.type && ifConnected) {
            startWifiConnect()
        } else if (networkTypeByBit == MatterConstants.NetworkTypeByBit.Thread.type) {
            if (directJoin)
                queryThreadFrom3rdAndContinue()
            else
                checkThread()
        } else if (networkTypeByBit == MatterConstants.NetworkTypeByBit.Wifi.type) {
            chooseWifi()
        } else {
            startWifiConnect()
        }
    }

    /**
     * The query runs only until its launcher result has come back OK. Continuation happens in that
     * launcher callback, since onSuccess only calls super.
     */
    private fun queryThreadFrom3rdAndContinue() {
        if (thirdThreadHandled) return
        if (iThread != null) {
            iThread!!.query3rdThread(
            requireActivity(),
            preferredCredentialsLauncher,
            object : IThreadCallback {
                override fun onSuccess(epskc: ByteArray?) {
                    super.onSuccess(epskc)
                }

                override fun onFailure(code: String?) {
                    thirdThreadHandled = false
                    AccessMatterFailFragment.jumpFailFragment(
                        this@AccessMatterConnectFragment,
                        -1
                    )
                }
            })
        } else {
            thirdThreadHandled = false
            AccessMatterFailFragment.jumpFailFragment(
                fragment = this,
                errorCode = -1
            )
        }
    }

    /**
     * Missing Thread name or dataset is sent as an empty string; the DCL product name is preferred
     * over the name the device reported.
     */
    internal fun checkThread() {
        requireActivity().runOnUiThread {
            AccessMatterStepFragment.startThreadConnect(
                fragment = this,
                nodeId = nodeId,
                threadName = threadNetworkName.orEmpty(),
                operationalDataset = threadNetworkData.orEmpty(),
                deviceName = dclDeviceName ?: deviceName,
                homeId = homeId,
                homeName = homeName,
                leaderId = leaderId,
                threadExtPanId = threadExtPanId,
                matterJoinType = matterJoinType,
                hasCommissioner = hasCommissioner,
                isMatterDirectConnect = directJoin
            )
        }
    }

    private fun addThread() {
        requireActivity().runOnUiThread {
            start(
                ARouter.getInstance().build("/access/addThreadPage")
                    .navigation() as ISupportFragment
            )
        }
    }
    /**
     * Opened for a result; REQUEST_THREAD_CODE returns the leader and dataset used by the LAN
     * check.
     */
    private fun chooseThread() {
        requireActivity().runOnUiThread {
            val fragment = ARouter.getInstance().build("/access/chooseThreadPage")
                .withBoolean("key_child_device", true).navigation() as ISupportFragment
            startForResult(fragment, REQUEST_THREAD_CODE)
        }
    }

    /**
     * Checks over mDNS whether leaderIp is on the same LAN, with an empty string when none was
     * chosen. An error counts as false, and the subscription ends with this fragment's lifecycle.
     */
    private fun checkSameWifi() {
        Logs.e("checkSameWifi:$leaderIp")
        matterViewModel.checkIfSameLanWithMdns(requireContext(), leaderIp.orEmpty())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                matterViewModel.sameNetworkResultLiveData.postValue(it)
            }, {
                matterViewModel.sameNetworkResultLiveData.postValue(false)
            })
    }

    /**
     * Unless told to skip, the guide page replaces this fragment on the stack, passing along the
     * code and home.
     */
    private fun connectDevice() {
        if (arguments?.getBoolean(KEY_SKIP_MATTER_GUIDE_PAGE) == true) {
            Logs.i("skip_guide_page")
            connectDeviceDirectly()
        } else {
            val fragment = ARouter.getInstance().build("/access/matterGuidePage")
                .withString(KEY_DEVICE_CODE, payloadStr)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
                .withBoolean("access_guide_for_result", true)
                .navigation() as ISupportFragment
            startWithPop(fragment)
        }
    }

    /**
     * Commissioner join sends a pairing request. Otherwise a payload missing vid or pid goes to
     * the controller list, and one with both ids starts with a DCL lookup.
     */
    private fun connectDeviceDirectly() {
        if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
            Logs.i("commissioner_join")
            startCommissionerJoin()
        } else {
            if (vid == 0 || pid == 0) {
                getControllerInfoList()
            } else {
                ifPayloadContainsProductInfo = true
                runCatching {
                    matterViewModel.getDclModel(vid, pid)
                }.onFailure {
                    Logs.e("connect network response:${it.message}")
                }
            }
        }
    }

    /**
     * The multi‑protocol check runs by default. It can be switched off by argument; a denied or
     * forbidden permission also continues without scanning. Only when every permission is granted
     * does the BLE scan run first.
     */
    private fun scanDeviceByMultiProtocol(goon: () -> Unit) {
        if (arguments?.getBoolean("key_jump_multi_protocol_page", true) == false) {
            Logs.i("unSupportJumpMultiProtocol")
            goon()
            return
        }
        _mActivity.requestLocationPermission({
            _mActivity.requestPermission(
                *PermissionUtils.PERMISSIONS_BLE_GROUP,
                onAllow = {
                    scanDeviceByBleAndMDns {
                        goon()
                    }
                }, onDeny = {
                    goon()
                }, onForbid = {
                    goon()
                })
        }, {
            goon()
        })
    }

    /**
     * Waits up to 15 seconds for the first unpaired advert that matches the payload. goon runs
     * after a timeout or error, or when checkMultiProtocol returns false; when it returns true,
     * goon is not called here.
     */
    private fun scanDeviceByBleAndMDns(goon: () -> Unit) {
        val delay = 15L
        scanViewModel.scanMatterDeviceByBle().filter {
            !it.isPaired() && filterDiscriminator(it, setupPayload)
        }.take(1).timeout(delay, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).`as`(
            AutoDispose.autoDisposable(
                mScopeProvider
            )
        )
            .subscribe({
                Logs.d("搜索到结果：$it")
                if (!AccessRouter.checkMultiProtocol(
                        this@AccessMatterConnectFragment,
                        it
                    )
                ) {
                    Logs.i("CheckMultiProtocol return true for device $it")
                    goon()
                }

            }, {
                it.printStackTrace()
                goon()
            })
    }

    /**
     * Without a payload, the check uses discriminator 0, no short discriminator, and vendor and
     * product -1.
     */
    private fun filterDiscriminator(
        entity: MatterBLEBroadcastEntity,
        setupPayload: OnboardingPayload?
    ): Boolean {
        return entity.checkDiscriminator(
            setupPayload?.getLongDiscriminatorValue() ?: 0,
            setupPayload?.hasShortDiscriminator ?: false,
            setupPayload?.vendorId ?: -1,
            setupPayload?.productId ?: -1
        )
    }

    @SuppressLint("AutoDispose")
    private fun delayOperation() {

        Logs.e("DelayOperation", "delayOperation called")
        disposable?.dispose()
        disposable = Observable.timer(delaySeconds, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
            this
        ))).subscribe { l ->
            try {
                if (commissionInfoViewModel.ifFailed == false) {
                    commissionInfoViewModel.ifFailed = true
                    cancelCommissionPolling()
                    if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                        AccessMatterFailFragment.jumpFailFragment(
                            this,
                            1,
                            type = matterJoinType,
                            hasCommissioner = hasCommissioner
                        )
                    } else {
                        AccessMatterFailFragment.jumpFailFragment(
                            this,
                            10024,
                            type = matterJoinType,
                            hasCommissioner = hasCommissioner
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     * startWifi is private and never reset, so the Wi‑Fi list opens at most once per fragment
     * instance even if START arrives again.
     */
    private fun chooseWifi(support5G: Boolean = true) {
        if (!startWifi) {
            startWifi = true
            disposable?.dispose()
            requireActivity().runOnUiThread {
                val fragment = ARouter.getInstance().build("/access/matterWifiListPage")
                    .withSerializable("access_matter_join_type", matterJoinType)
                    .withBoolean("extra_support_5g", support5G)
                    .navigation() as ISupportFragment
                startForResult(fragment, REQUEST_WIFI_CODE)
            }
        }
    }

    @Volatile
    private var startWifi = false
    @Volatile
    var ifJumpToStepPageForCommissionerJoin = false

    /**
     * Several stage updates call this, so the flag and synchronization make the step page open
     * only once. It also stops the timeout.
     */
    @Synchronized
    private fun jumpToStepPage() {
        if (!ifJumpToStepPageForCommissionerJoin) {
            ifJumpToStepPageForCommissionerJoin = true
            disposable?.dispose()
            AccessMatterStepFragment.startCommissionerConnect(this, commissionerId.orEmpty())
        }
    }

    /**
     * Wi‑Fi credentials come from AccessPageRouteManager, where the Wi‑Fi list page leaves them.
     */
    private fun startWifiConnect() {
        requireActivity().runOnUiThread {
            AccessMatterStepFragment.startWifiConnect(
                fragment = this,
                nodeId = nodeId,
                ssid = AccessPageRouteManager.wifiName,
                pwd = AccessPageRouteManager.wifiPwd,
                deviceName = dclDeviceName ?: deviceName,
                homeId = homeId,
                homeName = homeName,
                leaderId = leaderId,
                threadName = threadNetworkName,
                threadData = threadNetworkData,
                threadExtPanId = threadExtPanId ?: AccessPageRouteManager.wifiName,
                matterJoinType = matterJoinType,
                ifDeviceAlreadyConnected = ifConnected,
                hasCommissioner = hasCommissioner,
                isMatterDirectConnect = directJoin
            )
        }
    }

    /**
     * Only OK results count. Each one clears ifFailed so the resumed flow can report a new
     * failure.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        Log.d(TAG, "onFragmentResult")
        if (resultCode != Activity.RESULT_OK) return
        commissionInfoViewModel.ifFailed = false
        // Exit pops this page. Direct join drops any commissioner state and pairs; otherwise
        // nothing further happens.
        if (requestCode == REQUEST_ADD_CONTROLLER_HINT_CODE) {
            if (data?.getBoolean("key_exit_add_flow") == true) {
                pop()
            } else {
                this.directJoin = data?.getBoolean("key_direct_join") == true
                if (directJoin) {
                    this.hasCommissioner = false
                    commissionerDids.clear()
                    pairDevice()
                }
            }
        } else if (requestCode == REQUEST_WIFI_CODE) {
            // In commissioner join, the chosen Wi‑Fi is sent with the current session and the step
            // page opens; otherwise pairing continues on the Wi‑Fi step page.
            if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                val data = JSONObject().apply {
                    put("func", "pairing_wifi_info")
                    put("value", JSONObject().apply {
                        put("session", commissionInfoViewModel.randomNumber)
                        put("ssid", AccessPageRouteManager.wifiName)
                        put("passwd", AccessPageRouteManager.wifiPwd)
                    })
                }
                commissionInfoViewModel.reportCommissionInfo(commissionerId.orEmpty(), data.toString())
                jumpToStepPage()
            } else {
                startWifiConnect()
            }
        } else if (requestCode == REQUEST_THREAD_CODE) {
            this.leaderIp = data?.getString("key_leader_ip")
            this.leaderId = data?.getString("key_leader_id")
            this.threadNetworkName = data?.getString("thread_name")
            this.threadNetworkData = data?.getString("thread_dataset")
            // The extended PAN id parsed from the dataset wins over the one the page returned.
            this.threadExtPanId = ThreadDatasetUtils.extractExtPanId(threadNetworkData) ?: data?.getString("thread_ext_pan_id")
            checkSameWifi()
        } else if (requestCode == 15) {
            if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                startCommissionerJoin()
            } else {
                checkSameWifi()
            }
        } else if (requestCode == REQUEST_GUIDE_CODE) {
            connectDeviceDirectly()
        } else if (requestCode == 501) {
            connectDeviceDirectly()
        }
    }

    /**
     * Needs payloadStr. Without homeId, no pairing call is made but the timeout still starts.
     */
    private fun pairDevice() {
        payloadStr?.apply {
            homeId?.let {
                MelnovikMatterManager.instance.pairDevice(_mActivity, it, this)
            }
            delayOperation()
        }
    }

    private fun startCommissionerJoin() {
        // A fresh session number makes late updates from an earlier attempt fail the session check
        // in the commissioner observer.
        commissionInfoViewModel.refreshRandomNumber()
        val data = JSONObject().apply {
            put("func", "pairing")
            put("value", JSONObject().apply {
                put("session", commissionInfoViewModel.randomNumber)
                put("code", payloadStr.orEmpty())
            })
        }
        commissionInfoViewModel.reportCommissionInfo(commissionerId.orEmpty(), data.toString())
        delayOperation()
    }

    /**
     * Picks the direct‑join hint page when MatterControllerHintPageConfig allows it for this store
     * flag and these ids.
     */
    private fun getAddControllerHintPage(): String {
        return if (
            MatterControllerHintPageConfig.supportDirectJoin(
                matterDevicePairEnabled = isGooglePlay,
                vid = vid,
                pid = pid
            )
        ) {
            "/access/addControllerDirectHintPage"
        } else {
            "/access/addControllerHintPage"
        }
    }

    /**
     * Stops pairing for the "nodeId" argument (0 when absent) and detaches the listener; any
     * exception is logged instead of thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logs.e(TAG, "onDestroy")
        kotlin.runCatching {
            MelnovikMatterManager.instance
                .stopPairing(requireContext(), arguments?.getLong("nodeId") ?: 0)
            MelnovikMatterManager.instance.setMatterCompleteListener(null)
        }.onFailure {
            Logs.e(TAG, "stop pair failed")
            it.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // Polling is cancelled before the view goes away so no more commissioner updates are
        // fetched for it.
        cancelCommissionPolling()
        super.onDestroyView()
        DeviceDiscoveryManager.getInstance()?.stopScan()
    }

    /**
     * Resetting the report result to null means observers that register later skip it instead of
     * acting on the old result.
     */
    internal fun cancelCommissionPolling() {
        commissionInfoViewModel.reportCommissionerLiveData.value = null
        commissionInfoViewModel.cancelCommissionPolling()
    }
}
