/*
 * Lets the user pick a Thread network or its leading Matter controller, either for a device or
 * sub-device being set up or, in the signup and switch-controller scenes, as the commissioner a
 * node registers with. initData calls queryThreadInfo, and a view-model observer clears every
 * inTheLan flag, sorts the list and starts a timed mDNS scan. Each LAN hit marks threads
 * reachable, and updateUIInternal rebuilds the rows through ThreadControllerListUiBuilder. Clicks
 * end in selectThreadInfo, answered on selectThreadInfoLivedata, or in doSignup, which polls for a
 * bind result. initData resets the shared state, such as threadInfoEntities,
 * currentControllerInTheLan, cachedDeviceIds and isSignupRequestPending, before each reload.
 */
package com.drabevan.moudle.access.ui.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.thread.IThread
import com.drabevan.api.thread.IThreadCallback
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.LumiAccessSDKManager
import com.drabevan.moudle.access.callback.LumiResultCallBack
import java.lang.ref.WeakReference
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.AccessDeviceDetails
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.model.entity.checkLeaderOnline
import com.drabevan.moudle.access.push.AccessPushCenter
import com.drabevan.moudle.access.push.ThreadDiagnosticsMessage
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.ui.adapter.AccessThreadAndControllerAdapter
import com.drabevan.moudle.access.ui.adapter.ThreadControllerClickListener
import com.drabevan.moudle.access.ui.dialog.ThirdThreadNetworkDialog
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterFailFragment
import com.drabevan.moudle.access.ui.widget.AccessState
import com.drabevan.moudle.access.ui.widget.AccessStateView
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.ThreadDatasetUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@Route(path = "/access/chooseThreadPage")
class AccessThreadAndControllerListFragment : AccessBaseFragment() {

    /**
     * Created in initAdapter from onViewCreated, so any path that reads it before the view exists
     * would throw.
     */
    private lateinit var adapter: AccessThreadAndControllerAdapter
    /**
     * Handle to the bind-result polling loop. doSignup replaces it, and it is disposed when a
     * result, an error or the tick limit ends the loop, and again in initData and onDestroy.
     */
    private var pollingDisposable: Disposable? = null

    companion object {
        /**
         * Read into isSubDevice. It is also one of the fallbacks the scene property uses when no
         * scene name was routed.
         */
        const val KEY_CHILD_DEVICE = "key_child_device"
        /**
         * Holds a ControllerListScene name; the scene property turns it back into the enum with a
         * name lookup.
         */
        const val KEY_LIST_SCENE = "key_list_scene"
        /**
         * The scene property treats a value of zero or more as the signup scene whenever no scene
         * name was passed.
         */
        const val KEY_NODE_ID = "key_node_id"

        /**
         * Opens this page in the switch-controller scene for an existing node. The optional
         * gateway id becomes key_gateway_id, which canConfirmReplaceThread uses to refuse any
         * thread containing that device.
         */
        @JvmStatic
        fun startReplaceControllerList(
            fragment: AccessBaseFragment,
            nodeId: Long,
            homeId: String?,
            homeName: String?,
            newCommissionerId: String?,
            excludeGatewayId: String? = null
        ) {
            val builder = ARouter.getInstance()
                .build("/access/chooseThreadPage")
            withScene(builder, ControllerListScene.SWITCH_CONTROLLER)
                .withLong(KEY_NODE_ID, nodeId)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
                .withString("access_matter_commissioner_id", newCommissionerId)
            // The gateway id is added to builder after the chain, so it travels only because the
            // chained calls extended this same postcard.
            excludeGatewayId?.let {
                builder.withString("key_gateway_id", it)
            }
            // navigation() may return null when nothing is routed to the path; in that case the
            // start call is skipped and nothing opens.
            builder.navigation()?.let { nextFragment -> fragment.start(nextFragment as ISupportFragment) }
        }

        /**
         * Opens the signup scene; only the scene, node id and home fields are passed, so no device
         * id is set and did reads as empty on the new page.
         */
        @JvmStatic
        fun startSignupControllerList(fragment: AccessBaseFragment, nodeId: Long, homeId: String?, homeName: String?) {
            val builder = ARouter.getInstance()
                .build("/access/chooseThreadPage")
            withScene(builder, ControllerListScene.SIGNUP_TO_CONTROLLER)
                .withLong(KEY_NODE_ID, nodeId)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
                .navigation()
                ?.let { nextFragment -> fragment.start(nextFragment as ISupportFragment) }
        }

        /**
         * Passes only the scene, with no device id and no KEY_CHILD_DEVICE flag, so the new page
         * reads did as empty and isSubDevice as false.
         */
        @JvmStatic
        fun startSubDeviceChooseThread(fragment: AccessBaseFragment) {
            val builder = ARouter.getInstance()
                .build("/access/chooseThreadPage")
            withScene(builder, ControllerListScene.SUB_DEVICE_CHOOSE_THREAD)
                .navigation()
                ?.let { nextFragment -> fragment.start(nextFragment as ISupportFragment) }
        }

        /**
         * Extras are added only when they differ from their defaults, so the receiving page reads
         * editMode as 0, ssid as null and model as empty when the caller leaves them out.
         */
        @JvmStatic
        fun startChooseThreadForDevice(
            fragment: AccessBaseFragment,
            deviceId: String,
            model: String? = null,
            ssid: String? = null,
            currentEditMode: Int = 0,
            switchNetwork: Boolean = false
        ) {
            val builder = ARouter.getInstance()
                .build("/access/chooseThreadPage")
            withScene(builder, ControllerListScene.CHOOSE_THREAD_FOR_DEVICE)
                .withString("key_device_id", deviceId)
            if (model != null) {
                builder.withString("key_device_model", model)
            }
            if (ssid != null) {
                builder.withString("key_wifi_ssid", ssid)
            }
            if (currentEditMode != 0) {
                builder.withInt("key_select_mode", currentEditMode)
            }
            if (switchNetwork) {
                builder.withBoolean("key_switch_network", true)
            }
            builder.navigation()?.let { nextFragment -> fragment.start(nextFragment as ISupportFragment) }
        }

        /**
         * Stores the enum name rather than the ordinal; a name that no longer matches any constant
         * makes the scene property fall back to its argument-based rules.
         */
        private fun withScene(builder: Postcard, scene: ControllerListScene): Postcard {
            return builder.withString(KEY_LIST_SCENE, scene.name)
        }
    }

    /**
     * Called from every redraw. all on an empty list is true, so an empty or fully found list
     * stops the scanner at once; a null list leaves it running.
     */
    private fun checkMdnsScan() {
        threadInfoEntities?.run {
            // stop scanning once every thread has been found in the LAN
            if (all { it.inTheLan }) {
                mWifiScanner.stopScan()
            }
        }
    }

    /**
     * Handles one mDNS hit in the choose-thread-for-device scene. Hits from other leaders are held
     * in cachedDeviceIds until the device being configured (did) has itself been seen. Once it
     * has, each cached leader's thread and all of its devices are marked in the LAN and stamped.
     * For example, leader A is found first and cached; when did is found, A's thread is marked,
     * the cache is cleared, and the list is re-sorted.
     */
    private fun compareDevicesAndUpdate(lanDeviceEntity: LANDeviceEntity) {
        val foundDid = lanDeviceEntity.did
        // Logs the same did twice, because foundDid was just read from the entity.
        Logs.e(" device did:$foundDid found did:${lanDeviceEntity.did}")
        if (did == foundDid) {
            currentControllerInTheLan = true
            // 如果之前有缓存最后的备份组网中，需要替换备份组网为主要组网。然后处理其他的绑定是备份的情况
            if (cachedDeviceIds.isNotEmpty()) {
                for (id in cachedDeviceIds) {
                    // A thread matches only when the cached id is both one of its devices and its
                    // matterLeader, so a cached id that belongs to a plain member device marks
                    // nothing.
                    val backThread =
                        threadInfoEntities?.firstOrNull { entity ->
                            entity.deviceInfo?.firstOrNull { it.did == id && it.did == entity.matterLeader } != null
                        }

                    backThread?.let {
                        // Cancels the three-second fallback redraw, because queryInTheLan redraws
                        // as soon as currentControllerInTheLan is set.
                        minTimeDisposable?.dispose()
                        it.inTheLan = true
                        it.timeStamp = System.currentTimeMillis()
                        it.deviceInfo?.forEach { device ->
                            device.inTheLan = true
                        }
                    }
                }
                cachedDeviceIds.clear()
            }

            // Marks the thread that did itself leads, if any. Only the thread flag is set here;
            // its devices are not individually marked as in the LAN.
            val useThread = threadInfoEntities?.firstOrNull { entity ->
                entity.deviceInfo?.firstOrNull { it.did == did && it.did == entity.matterLeader } != null
            }
            useThread?.inTheLan = true
            // Sorting builds a new list for the field, so the adapter only sees the new order on
            // the next updateUIInternal.
            threadInfoEntities = threadInfoEntities?.let { ThreadControllerMdnsHelper.sort(it) }
        } else {
            // Until did has been seen, later hits are only cached; queryInTheLan does not redraw
            // in this state.
            if (!currentControllerInTheLan) {
                // 因为先判断当前网关，如果当前网关没有被搜索到，则往后面缓存，后面设配用到了此网关，则确认此网关为最终组网
                cachedDeviceIds.add(foundDid!!)
                return
            }

            // In this branch the leader is identified by the device's isMatterLeader flag rather
            // than by comparing it with the thread's matterLeader field.
            val entity = threadInfoEntities?.firstOrNull { e ->
                e.deviceInfo?.firstOrNull {
                    it.did == foundDid && it.isMatterLeader
                } != null
            }

            // A thread that is already marked keeps its first timestamp, and no re-sort happens
            // for repeated hits.
            if (entity?.inTheLan == true) return

            // 如果是主要组网，立刻此状态
            entity?.let {
                minTimeDisposable?.dispose()
                it.inTheLan = true
                it.timeStamp = System.currentTimeMillis()
                it.deviceInfo?.forEach { device ->
                    device.inTheLan = true
                }
            }
            threadInfoEntities = threadInfoEntities?.let { ThreadControllerMdnsHelper.sort(it) }
        }
    }

    /**
     * getGlobalVisibleRect returns true when any part of the view is on screen, so a title that is
     * only partly scrolled away still counts as visible.
     */
    fun isVisibleInScreen(view: View?): Boolean {
        if (view == null) return false  // 视图为空直接返回false
        val r: Rect = Rect()
        return view.getGlobalVisibleRect(r)  // 获取可视范围
    }

    /**
     * Used by the sub-device and controller scenes. The helper returns the updated list and a
     * flag; when the flag is true, the pending three-second redraw is cancelled because the caller
     * redraws right away.
     */
    private fun compareDevicesAndUpdateForSubDevice(lanDeviceEntity: LANDeviceEntity) {
        val applyResult = ThreadControllerMdnsHelper.applySubDeviceResult(
            threadInfoEntities,
            lanDeviceEntity
        )
        if (applyResult.second) {
            minTimeDisposable?.dispose()
        }
        threadInfoEntities = applyResult.first
    }

    /**
     * Resolved in onCreate through the router and is null when nothing provides that route. The
     * import icon and queryThreadFrom3rd both check for it.
     */
    internal var iThread: IThread? = null
    /**
     * Set only from the preferred-credentials result in onCreate and cleared by initData and every
     * failure path; showThirdThreadDialog reads its name, PAN id and dataset.
     */
    internal var thirdThreadInfoEntity: ThreadInfoEntity? = null
    /**
     * Set by the configNetwork success callback. onSupportVisible consumes it once to reload the
     * list when the user comes back.
     */
    internal var ifSwitchWifiSuccess = false
    /**
     * True once the device being configured (did) shows up in the mDNS scan. It controls both
     * caching in compareDevicesAndUpdate and whether the timeout dialog may appear.
     */
    private var currentControllerInTheLan = false
    /**
     * Scan window in milliseconds, 15 000, passed to findDeviceByMDnsByTime; when it ends, the
     * scanner can report a TimeoutException.
     */
    private val SCAN_TIMEOUT = 15 * 1000L
    /**
     * After 3 000 ms updateUiForMinTimeOut draws the list even if the scan has not yet marked any
     * thread.
     */
    private val MIN_SCAN_TIMEOUT = 3 * 1000L
    /**
     * Seconds between bind-result queries. With the 82-tick limit below, polling gives up after
     * about 82 × 15 = 1230 seconds.
     */
    private val POLL_INTERVAL_SEC = 15L
    /**
     * Set when the user confirms leaving. The selectThreadInfoLivedata observer then treats an
     * error as a normal back press instead of showing a failure.
     */
    private var exitByUser = false
    private var offlineDialog: SecondaryConfirmationDialog? = null
    private var changeWifiDialog: SecondaryConfirmationDialog? = null
    private var notSameGroupDialog: SecondaryConfirmationDialog? = null
    private var notFoundThreadDialog: SecondaryConfirmationDialog? = null
    private var thirdThreadNetworkDialog: ThirdThreadNetworkDialog? = null
    private var changeThreadDialog: SecondaryConfirmationDialog? = null

    private val TAG = "AccessChooseThread"

    /**
     * Scoped to the activity, so its LiveData can still hold values from an earlier page.
     * onDestroyView clears some of them for that reason.
     */
    private val viewModel: AccessCommissionInfoViewModel by activityViewModels()

    private val matterViewModel: MatterViewModel by activityViewModels()

    override var pageId: String = "/access/chooseThreadPage"

    /** 缓存网关的 LAN 上的deviceId */
    private var cachedDeviceIds: MutableList<String> = mutableListOf()

    /** 是否为子设备 */
    private var isSubDevice = false

    /**
     * The working list of threads. Its entities are changed in place (inTheLan, timeStamp), while
     * sorting replaces the list reference.
     */
    private var threadInfoEntities: List<ThreadInfoEntity>? = null

    /**
     * The builder's emptyThreadInfo from the last redraw. Skip, exit and set-primary actions send
     * its dataset as the choice.
     */
    private var threadInfo: ThreadInfoEntity? = null
    /**
     * Lets the builder pick an initial selection only until it first returns one; after that,
     * redraws keep the user's choice. initData resets it.
     */
    private var needToUpdateCurrent = true
    private var minTimeDisposable: Disposable? = null
    private var scanDisposable: Disposable? = null
    private var accessDeviceDetails: AccessDeviceDetails? = null

    private var threadName: String? = null
    private var threadData: String? = null
    private var leaderIp: String? = null
    private var leaderId: String? = null
    /**
     * Set when the user taps a thread in a selection mode and passed to the builder so that it
     * does not override that pick.
     */
    private var ifUserSelected: Boolean = false

    private var selectedDeviceInfo: MatterDeviceInfo? = null
    /**
     * Gate for both signup observers. Results that arrive when no signup is in progress, including
     * values replayed from the shared view models, are ignored.
     */
    private var isSignupRequestPending = false
    /**
     * The commissioner id of the latest doSignup. Each poll sends it along with the home and node
     * ids.
     */
    private var selectedGatewayId: String? = null
    private var preferredCredentialsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Request code for the delete-thread page started from the trash icon. onFragmentResult only
     * forwards it to the base class.
     */
    private var REQUEST_DELETE_THREAD = 1001

    override fun getResLayoutId(): Int = R.layout.access_fragment_choose_thread

    /**
     * Sets up buttons and toolbar per scene and subscribes to the thread-diagnostics push. Loading
     * itself waits for onEnterAnimationEnd.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exitByUser = false
        isSubDevice = arguments?.getBoolean(KEY_CHILD_DEVICE) ?: false
        // Both controller scenes mark the shared view model's join type as commissioner join
        // before any data is requested.
        if (isMatterControllerAction(scene)) {
            viewModel.currentMatterJoinType = MatterJoinType.COMMISSIONER_JOIN
        }

        initAdapter()
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
        // Pull-to-refresh runs the full initData reset, so a refresh also drops cached LAN hits
        // and any running signup poll.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setOnRefreshListener {
            initData()
        }

        view.findViewById<Button>(R.id.btn_exit)?.clickWithFilter {
            onBackPressedSupport()
        }
        when (scene) {
            ControllerListScene.SWITCH_CONTROLLER -> {
                view.findViewById<TextView>(R.id.public_toolbar_title)?.text =
                    getString(R.string.access_matter_replace_controller_title)
                view.findViewById<ImageView>(R.id.iv_trash)?.visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_import)?.visibility = View.GONE
                view.findViewById<Button>(R.id.btn_exit)?.visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.layout_change_thread)?.visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btn_create)?.visibility = View.GONE
                view.findViewById<Button>(R.id.btn_confirm)?.visibility = View.VISIBLE
                // Confirm starts disabled; only handleReplaceControllerClick or a redraw with a
                // valid selected thread enables it.
                updateConfirmBtn(false)
                view.findViewById<Button>(R.id.btn_confirm)?.clickWithFilter {
                    // Checked again at click time because the selection and the gateway rules can
                    // change after the button was enabled.
                    val selectedThread = adapter.selectedThread ?: return@clickWithFilter
                    if (!canConfirmReplaceThread(selectedThread)) return@clickWithFilter
                    doSignup(selectedThread.matterLeader)
                }
            }

            ControllerListScene.SIGNUP_TO_CONTROLLER -> {
                view.findViewById<LinearLayout>(R.id.layout_change_thread)?.visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_trash)?.visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_import)?.visibility = View.GONE
                view.findViewById<Button>(R.id.btn_confirm)?.visibility = View.GONE
                view.findViewById<Button>(R.id.btn_create)?.visibility = View.GONE
            }

            else -> Unit
        }

        // Edit mode is any non-zero key_select_mode outside the controller scenes. It shows the
        // delete and third-party import icons instead of the scroll-driven title.
        if (editMode != 0 && !isMatterControllerAction(scene)) {
            view.findViewById<TextView>(R.id.public_toolbar_title)?.text =
                getString(R.string.vmrlGW9zta679)
            view.findViewById<ImageView>(R.id.iv_trash)?.visibility = View.VISIBLE
            // Only threads with no devices are offered for deletion. They are copied with
            // ifSelected cleared so the delete page starts with nothing ticked and the originals
            // here stay unchanged.
            view.findViewById<ImageView>(R.id.iv_trash)?.clickWithFilter {
                // threads without any device are handed to the delete page
                viewModel.emptyThreadEntitiesLiveData.value = threadInfoEntities
                    ?.filter { it.deviceInfo.isNullOrEmpty() }
                    ?.map { it.copy(ifSelected = false) }
                    ?: arrayListOf()
                val deletePage = ARouter.getInstance().build("/access/deleteThreadPage")
                    .withString("key_device_id", did)
                    .navigation()
                startForResult(deletePage as ISupportFragment, REQUEST_DELETE_THREAD)
            }
            if (iThread?.shouldImportFromThird() == true) {
                // show 3rd thread icon
                view.findViewById<ImageView>(R.id.iv_import)?.visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.iv_import)?.visibility = View.GONE
            }

            view.findViewById<ImageView>(R.id.iv_import)?.clickWithFilter {
                // The loading dialog is closed by whichever path finishes the import: the failure
                // callback below or the result handler registered in onCreate.
                showLoadingDialog()
                queryThreadFrom3rd()
            }
        } else if (scene != ControllerListScene.SWITCH_CONTROLLER) {
            // The toolbar title shows only when the list's own title row has left the screen. If
            // the first visible position is above 0, the title is set; otherwise it depends on
            // whether the first row's tv_title is still visible.
            view.findViewById<RecyclerView>(R.id.listView)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager: LinearLayoutManager =
                            (requireView().findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager)
                        // 获取第一个可见 item 的位置
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        if (firstVisibleItemPosition > 0) {
                            requireView().findViewById<TextView>(R.id.public_toolbar_title).text =
                                getString(R.string.aumzeD6kr6991)
                        } else {
                            val layoutManager: LinearLayoutManager =
                                (requireView().findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager)
                            val firstItemView = layoutManager.findViewByPosition(0)
                            val titleView: TextView? = firstItemView?.findViewById<TextView>(R.id.tv_title)
                            if (isVisibleInScreen(titleView)) {
                                requireView().findViewById<TextView>(R.id.public_toolbar_title).text = ""
                            } else {
                                requireView().findViewById<TextView>(R.id.public_toolbar_title).text =
                                    getString(R.string.aumzeD6kr6991)
                            }
                        }
                    }
                })
        }
        // The push is matched by did. When it carries a non-empty operational dataset, the device
        // has reported its network, so the page closes through the base back handler, which skips
        // the leave-confirmation dialog.
        LiveEventBus.get(
            AccessPushCenter.PUSH_MESSAGE_TYPE_THREAD_DIAGNOSTICS,
            ThreadDiagnosticsMessage::class.java
        ).observe(this) { message ->
            if (message.did == did && message.value != null) {
                if (!message.value?.operationalDataset.isNullOrEmpty()) {
                    dismissDialog()
                    if (!AccessThreadAndControllerAdapter.isNoneSelected(editMode)) {
                        Toast.makeText(
                            LumiConfigWrapper.getApp(),
                            LumiConfigWrapper.getApp().getString(R.string.app_device_switch_successful),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    super.onBackPressedSupport()
                }
            }
        }

    }

    /**
     * A routed scene name wins. Otherwise a node id of 0 or more means signup, the child flag
     * means sub-device, and anything else means choose-thread-for-device. With no arguments at
     * all, the node id reads as -1 and the result is choose-thread-for-device.
     */
    private val scene: ControllerListScene by lazy {
        val routedScene = arguments?.getString(KEY_LIST_SCENE)
            ?.let { sceneName ->
                ControllerListScene.values().firstOrNull { it.name == sceneName }
            }
        routedScene ?: when {
            (arguments?.getLong(KEY_NODE_ID, -1L) ?: -1L) >= 0L -> ControllerListScene.SIGNUP_TO_CONTROLLER
            arguments?.getBoolean(KEY_CHILD_DEVICE) == true -> ControllerListScene.SUB_DEVICE_CHOOSE_THREAD
            else -> ControllerListScene.CHOOSE_THREAD_FOR_DEVICE
        }
    }

    /**
     * Unlike the scene check, which uses a default of -1, this read defaults to 0.
     */
    private val signupNodeId: Long by lazy {
        arguments?.getLong(KEY_NODE_ID) ?: 0L
    }

    /**
     * The switch-controller scene always uses mode 1 for the adapter and builder, whatever
     * key_select_mode was passed; every other scene uses editMode.
     */
    private val selectionMode: Int by lazy {
        when (scene) {
            ControllerListScene.SWITCH_CONTROLLER -> 1
            else -> editMode
        }
    }

    private val did by lazy {
        arguments?.getString("key_device_id") ?: ""
    }

    private val model by lazy {
        arguments?.getString("key_device_model") ?: ""
    }

    private val ssid by lazy {
        arguments?.getString("key_wifi_ssid")
    }

    private val gatewayId by lazy {
        arguments?.getString("key_gateway_id")
    }

    /**
     * getInt returns 0 when the key is absent, which is why the start helper only adds the key
     * when it is non-zero.
     */
    private val editMode: Int by lazy {
        arguments?.getInt("key_select_mode") ?: 0
    }

    /**
     * Shown when the mDNS scan times out. It returns early for sub-devices, for controller scenes,
     * once the current controller was found, or when the fragment is no longer attached.
     */
    private fun showTimeoutDialogForController() {
        if (isSubDevice || isMatterControllerAction(scene) || currentControllerInTheLan || isDetached || !isAdded || activity == null) return
        // The dialog is built only once and kept, so its title and button actions use the ssid and
        // modes from the first time it was shown.
        if (changeWifiDialog == null) {
            val title = if (ssid?.isNotBlank() == true) {
                String.format(getString(R.string.fpPa1Pb0VU652), ssid)
            } else {
                getString(R.string.nrB56aX41h653)
            }
            changeWifiDialog = SecondaryConfirmationDialog()
                .setUIType(1001)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setCanceledOnTouchOutside(false)
                .setCancelClickListener(
                    if (!isSubDevice && AccessThreadAndControllerAdapter.isNoneSelected(editMode)) getString(R.string.common_skip)
                    else getString(R.string.common_exit),
                    object : OnClickListener {
                        override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                            dialogFragment.dismissAllowingStateLoss()
                            if (!AccessThreadAndControllerAdapter.isNoneSelected(editMode)) {
                                activity?.onBackPressed()
                            } else {
                                if (isSubDevice) {
                                    finishMatterActivity()
                                    return
                                }
                                // Skipping sends the empty-thread entry's dataset, which may be
                                // null, as the choice; the answer arrives on
                                // selectThreadInfoLivedata.
                                viewModel.selectThreadInfo(did, threadInfo?.operationalDataset)
                            }
                        }
                    })
                .setConfirmClickListener(getString(R.string.common_try_again), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing =
                            true
                        // Retry shows the refresh spinner again and reloads from scratch, which
                        // also starts a new scan.
                        initData()
                    }
                })
        }
        changeWifiDialog?.show(childFragmentManager, "changeWifiDialog")
    }

    /**
     * The earlier dialog is always dismissed first, then a new one is built for the tapped device
     * so that its leader name is current.
     */
    private fun showOfflineDialog(deviceInfo: MatterDeviceInfo?) {
        offlineDialog?.dismissAllowingStateLoss()
        createOfflineDialog(deviceInfo)
        offlineDialog?.show(childFragmentManager, "offlineDialog")
    }

    /**
     * Builds one of three dialogs. For sub-devices and for controller scenes it only informs the
     * user. In the device scene it also offers Continue, which selects the offline leader's
     * dataset anyway.
     */
    private fun createOfflineDialog(deviceInfo: MatterDeviceInfo?) {
        deviceInfo ?: return
        offlineDialog = if (isSubDevice) {
            SecondaryConfirmationDialog()
                .setUIType(1002)
                .setGravity(Gravity.CENTER)
                .setTitle(String.format(getString(R.string.vNNjSWpggo022), deviceInfo.leaderDeviceName))
                .setCanceledOnTouchOutside(false)
                .setTitleGravity(3)
                .setContentInfo(getString(R.string.gdyII3SSXL024))
                .setContentGravity(3)
                .setConfirmBgResource(R.drawable.access_ys_shape_gray_round_rect)
                .setConfirmTextColor(resources.getColor(R.color.public_colorPrimary))
                .setConfirmClickListener(getString(R.string.doorlock_got_it), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                    }
                })
        } else if (isMatterControllerAction(scene)) {
            SecondaryConfirmationDialog()
                .setUIType(1002)
                .setGravity(Gravity.CENTER)
                .setTitle(String.format(getString(R.string.pdXwkYMvVm821), deviceInfo.leaderDeviceName))
                .setContentInfo(getString(R.string.gdyII3SSXL024))
                .setCanceledOnTouchOutside(false)
                .setContentGravity(3)
                .setTitleGravity(3)
                .setConfirmBgResource(R.drawable.access_ys_shape_gray_round_rect)
                .setConfirmTextColor(resources.getColor(R.color.public_colorPrimary))
                .setConfirmClickListener(getString(R.string.doorlock_got_it), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                    }
                })
        } else {
            SecondaryConfirmationDialog()
                .setUIType(1001)
                .setGravity(Gravity.CENTER)
                .setTitle(String.format(getString(R.string.pdXwkYMvVm821), deviceInfo.leaderDeviceName))
                .setContentInfo(getString(if (AccessThreadAndControllerAdapter.isNoneSelected(editMode)) R.string.gdyII3SSXL024 else R.string.jr1uNXrTYy822))
                .setCanceledOnTouchOutside(false)
                .setContentGravity(3)
                .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                    }
                })
                .setConfirmClickListener(getString(R.string.common_continue), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                        selectThreadInfo(deviceInfo.operationalDataset)
                    }
                })
        }
    }

    /**
     * Asks the user to confirm before an existing device moves to another network; on Continue,
     * selectThreadInfo sends the dataset.
     */
    private fun showChangeThreadDialog(dataSet: String?) {
        changeThreadDialog?.dismiss()
        changeThreadDialog = SecondaryConfirmationDialog()
            .setUIType(1001)
            .setGravity(Gravity.CENTER)
            .setTitle(getString(R.string.yBn2SPY7JL823))
            .setTitleGravity(3)
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                    dialogFragment.dismissAllowingStateLoss()
                }
            })
            .setConfirmClickListener(getString(R.string.common_continue), object : OnClickListener {
                override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                    dialogFragment.dismissAllowingStateLoss()
                    showLoadingDialog()
                    selectThreadInfo(dataSet)
                }
            })
        changeThreadDialog?.show(childFragmentManager, "changeThreadDialog")
    }

    /**
     * Explains that the chosen controller is not reachable on the current network. The title names
     * the ssid only when one is known and the device is not wired.
     */
    private fun showGroupAlertDialog(deviceInfo: MatterDeviceInfo?) {
        deviceInfo ?: return
        notSameGroupDialog?.dismissAllowingStateLoss()
        val title = if (!deviceInfo.ssid.isNullOrBlank() && !deviceInfo.isWiredNetwork()) {
            if (isSubDevice) {
                getString(R.string.vQ1CoGt9ml018, deviceInfo.deviceName, deviceInfo.ssid)
            } else {
                getString(R.string.rNRcBitL9V807, deviceInfo.deviceName, deviceInfo.ssid)
            }
        } else if (isSubDevice) {
            getString(R.string.seHjmygGrT377, deviceInfo.deviceName)
        } else {
            getString(R.string.w3WdCliVen817, deviceInfo.deviceName)
        }
        // In a selection mode, the confirm action starts configNetwork for this device instead of
        // only closing the dialog.
        if (!AccessThreadAndControllerAdapter.isNoneSelected(editMode)) {
            notSameGroupDialog = SecondaryConfirmationDialog()
                .setUIType(1001)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setCanceledOnTouchOutside(false)
                .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                    }
                })
                .setTitleGravity(3)
                .setConfirmClickListener(getString(R.string.zoRxapFJqo809), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                        LumiAccessSDKManager.getInstance()
                            .configNetwork(
                                did,
                                model,
                                1,
                                null,
                                null,
                                null,
                                object : LumiResultCallBack {
                                    // Only the flag is set here; the reload happens in
                                    // onSupportVisible when this page is shown again. Failures are
                                    // ignored.
                                    override fun success(activity: WeakReference<Activity>, source: String?) {
                                        // refresh the list when the page becomes visible again
                                        ifSwitchWifiSuccess = true
                                    }

                                    override fun fail(errorCode: Int?, errorMsg: String?) {}
                                }
                            )
                    }
                })
        } else {
            notSameGroupDialog = SecondaryConfirmationDialog()
                .setUIType(1002)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setConfirmBgResource(R.drawable.access_ys_shape_gray_round_rect)
                .setCanceledOnTouchOutside(false)
                .setConfirmTextColor(resources.getColor(R.color.public_colorPrimary))
                .setTitleGravity(3)
                .setConfirmClickListener(getString(R.string.doorlock_got_it), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                    }
                })
        }
        notSameGroupDialog?.show(childFragmentManager, "notSameDialog")
    }

    private fun showNoThirdThreadDialog() {
        notFoundThreadDialog?.dismissAllowingStateLoss()
        // Built once and reused; every call dismisses it and then shows it again.
        if (notFoundThreadDialog == null) {
            notFoundThreadDialog = SecondaryConfirmationDialog()
                .setUIType(1002)
                .setGravity(Gravity.CENTER)
                .setTitle(getString(R.string.add_matt_dev_no_thread_network))
                .setConfirmBgResource(R.drawable.access_ys_shape_gray_round_rect)
                .setCanceledOnTouchOutside(false)
                .setConfirmTextColor(resources.getColor(R.color.public_colorPrimary))
                .setTitleGravity(3)
                .setConfirmClickListener(getString(R.string.doorlock_got_it), object : OnClickListener {
                    override fun onClick(dialogFragment: DialogFragment, requester: String?) {
                        dialogFragment.dismissAllowingStateLoss()
                    }
                })
        }
        notFoundThreadDialog?.show(childFragmentManager, "notFoundThreadDialog")
    }

    /**
     * Resets every per-load flag, the LAN cache and the signup state before querying. It also
     * disposes the timers, polling and scan, so late callbacks from an earlier load cannot change
     * the new list.
     */
    private fun initData() {
        needToUpdateCurrent = true
        ifUserSelected = false
        isSignupRequestPending = false
        currentControllerInTheLan = false
        cachedDeviceIds.clear()
        selectedGatewayId = null
        minTimeDisposable?.dispose()
        scanDisposable?.dispose()
        pollingDisposable?.dispose()
        mWifiScanner.stopScan()
        view?.findViewById<LinearLayout>(R.id.layout_change_thread)?.visibility = View.GONE
        thirdThreadInfoEntity = null
        queryThreadInfo()
    }

    /**
     * Only starts the request. Results come back on threadInfoLiveData for controller scenes, or
     * on detailsAndThreadInfoLiveData otherwise, both observed in initObserver.
     */
    private fun queryThreadInfo() {
        Logs.d(TAG, "queryThreadInfo scene=$scene")
        when (scene) {
            ControllerListScene.SWITCH_CONTROLLER,
            ControllerListScene.SIGNUP_TO_CONTROLLER -> {
                // Uses the home id, falling back to the shared positionId when it is null.
                viewModel.queryCommissioners(homeId ?: DeviceJoinService.positionId)
            }

            else -> {
                // Sub-devices query without a device id; otherwise the details are looked up for
                // did.
                viewModel.queryDetailsAndThreadInfo(
                    DeviceJoinService.positionId,
                    if (isSubDevice) null else did
                )
            }
        }
    }

    /**
     * Only the failure callback is handled here. A successful query comes back through
     * preferredCredentialsLauncher and its handler in onCreate.
     */
    private fun queryThreadFrom3rd() {
        val thread = iThread
        if (thread != null) {
            thread.query3rdThread(
                requireActivity(),
                preferredCredentialsLauncher,
                object : IThreadCallback {
                    override fun onFailure(error: String?) {
                        if (!isAdded || view == null || isDetached) return
                        thirdThreadInfoEntity = null
                        dismissDialog()
                        // querying failure
                        showNoThirdThreadDialog()
                    }
                }
            )
        } else if (isAdded && view != null && !isDetached) {
            thirdThreadInfoEntity = null
            dismissDialog()
            showNoThirdThreadDialog()
        }
    }

    /**
     * Disposes any earlier scan and starts a 15-second mDNS search. Hits are handled on the main
     * thread and the subscription ends with the fragment's lifecycle.
     */
    private fun queryInTheLan() {
        scanDisposable?.dispose()
        scanDisposable = mWifiScanner.findDeviceByMDnsByTime(SCAN_TIMEOUT)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))
            ).subscribe({ entity ->
                if (isSubDevice || isMatterControllerAction(scene)) {
                    compareDevicesAndUpdateForSubDevice(entity)
                    updateUIInternal()
                } else {
                    compareDevicesAndUpdate(entity)
                    if (currentControllerInTheLan) {
                        updateUIInternal()
                    }
                }
            }) {
                // Only a timeout leads to the dialog, and showTimeoutDialogForController itself
                // does nothing in most scenes. Other errors are only logged.
                if (it is TimeoutException) {
                    Logs.e("queryInTheLan timeout")
                    showTimeoutDialogForController()
                } else {
                    Logs.e("queryInTheLan error: ${it.message}")
                }
            }
    }

    /**
     * Rebuilds the whole list from threadInfoEntities and accessDeviceDetails, then sets the
     * buttons for the scene. It runs after each relevant scan hit, after the three-second timer,
     * and directly when the list is empty.
     */
    private fun updateUIInternal() {
        checkMdnsScan()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing =
            false
        val mode = when (scene) {
            ControllerListScene.SWITCH_CONTROLLER -> ThreadControllerListUiBuilder.UiMode.SWITCH_CONTROLLER
            ControllerListScene.SIGNUP_TO_CONTROLLER,
            ControllerListScene.SUB_DEVICE_CHOOSE_THREAD -> ThreadControllerListUiBuilder.UiMode.SUB_DEVICE

            else -> ThreadControllerListUiBuilder.UiMode.DEFAULT
        }
        // Backup entries are hidden only in the device scene when a selection mode is active.
        val showBackupEntries = scene != ControllerListScene.CHOOSE_THREAD_FOR_DEVICE ||
            AccessThreadAndControllerAdapter.isNoneSelected(selectionMode)
        // The three id arguments differ by scene. For switch-controller they are the current
        // commissioner, the excluded gateway (or the commissioner when there is none), and null.
        // Every other scene passes did three times.
        val result = ThreadControllerListUiBuilder.build(
            threadInfoEntities,
            accessDeviceDetails,
            selectionMode,
            mode,
            showBackupEntries,
            if (scene == ControllerListScene.SWITCH_CONTROLLER) {
                commissionerId
            } else {
                did
            },
            if (scene == ControllerListScene.SWITCH_CONTROLLER) {
                gatewayId ?: commissionerId
            } else {
                did
            },
            if (scene == ControllerListScene.SWITCH_CONTROLLER) {
                null
            } else {
                did
            },
            needToUpdateCurrent,
            ifUserSelected
        )
        threadInfo = result.emptyThreadInfo
        // The builder suggests a selection only while needToUpdateCurrent is true. Once applied,
        // later redraws leave the adapter's selection alone.
        result.selectedThreadToUpdate?.let {
            needToUpdateCurrent = false
            adapter.updateSelectedThread(it)
        }

        // replace controller
        if (scene == ControllerListScene.SWITCH_CONTROLLER) {
            view?.findViewById<Button>(R.id.btn_exit)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.layout_change_thread)?.visibility =
                View.VISIBLE
            view?.findViewById<Button>(R.id.btn_create)?.visibility = View.GONE
            view?.findViewById<Button>(R.id.btn_confirm)?.visibility = View.VISIBLE
            updateConfirmBtn(canConfirmReplaceThread(adapter.selectedThread))
        } else if (!AccessThreadAndControllerAdapter.isNoneSelected(selectionMode)) {// show change thread info layout
            view?.findViewById<Button>(R.id.btn_exit)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.layout_change_thread)?.visibility =
                View.VISIBLE
            updateConfirmBtn(false)
            // These click listeners are set again on every redraw. Create sends a null dataset,
            // and Confirm checks the tapped device's state before asking to change networks.
            view?.findViewById<Button>(R.id.btn_create)?.clickWithFilter {
                showLoadingDialog()
                viewModel.selectThreadInfo(did, null)
            }
            view?.findViewById<Button>(R.id.btn_confirm)?.clickWithFilter {
                selectedDeviceInfo?.let {
                    if (it.isLeaderOffline) {
                        showOfflineDialog(it)
                    } else if (!it.inTheLan) {
                        showGroupAlertDialog(it)
                    } else {
                        showChangeThreadDialog(it.operationalDataset)
                    }
                } ?: kotlin.run {
                    showChangeThreadDialog(adapter.selectedThread?.operationalDataset)
                }
            }
        } else {
            view?.findViewById<Button>(R.id.btn_exit)?.run {
                // For sub-devices, the exit button stays visible until at least one thread is in
                // the LAN, has devices and has its leader online.
                visibility = if (isSubDevice) {
                    // exit stays visible until a reachable controller is found in the LAN
                    val list = threadInfoEntities?.filter {
                        it.inTheLan && !it.deviceInfo.isNullOrEmpty() && it.checkLeaderOnline()
                    }
                    if (list.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            }
        }
        // Replaces all rows and notifies the RecyclerView's adapter of a full change.
        adapter.data.clear()
        adapter.addData(result.list)
        view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Sub-devices return the choice directly to the caller without a server call. Other scenes ask
     * the view model to store the dataset for did and wait for selectThreadInfoLivedata.
     */
    private fun selectThreadInfo(dataset: String?) {
        if (isSubDevice) {
            dismissDialog()
            popBackWithData()
        } else {
            viewModel.selectThreadInfo(did, dataset)
        }
    }

    private fun initAdapter() {
        // Row taps are routed by scene: the signup and switch scenes have their own handlers, and
        // other scenes act on the view tag, which is either a device row or a thread row.
        adapter = AccessThreadAndControllerAdapter(object : ThreadControllerClickListener {
            override fun onControllerInfoClick(view: View) {
                if (scene == ControllerListScene.SIGNUP_TO_CONTROLLER) {
                    handleSignupControllerClick(view)
                } else if (scene == ControllerListScene.SWITCH_CONTROLLER) {
                    handleReplaceControllerClick(view)
                } else if (view.tag is MatterDeviceInfo) {
                    selectedDeviceInfo = view.tag as MatterDeviceInfo
                    threadName = selectedDeviceInfo?.networkName
                    threadData = selectedDeviceInfo?.operationalDataset
                    leaderIp = selectedDeviceInfo?.leaderLanIp
                    leaderId = selectedDeviceInfo?.leaderDeviceId
                    // In a selection mode a tap only selects. Confirm is enabled when the tapped
                    // device's thread differs from the thread that already contains did, so
                    // tapping the current network leaves Confirm disabled.
                    if (!AccessThreadAndControllerAdapter.isNoneSelected(selectionMode)) {
                        // update the confirm button
                        updateConfirmBtn(adapter.data.firstOrNull { ppData ->
                            ppData is ThreadInfoEntity && ppData.deviceInfo?.firstOrNull {
                                it.did == selectedDeviceInfo?.did
                            } != null
                        } != adapter.data.firstOrNull { ppData ->
                            ppData is ThreadInfoEntity && ppData.deviceInfo?.firstOrNull {
                                it.did == did
                            } != null
                        })


                        // Throws a ClassCastException when no row contains the tapped device,
                        // because the lookup result is cast without a null check.
                        adapter.updateSelectedThread(
                            adapter.data.firstOrNull { ppData ->
                                ppData is ThreadInfoEntity && ppData.deviceInfo?.firstOrNull {
                                    it.did == selectedDeviceInfo?.did
                                } != null
                            } as ThreadInfoEntity)
                        return
                    }
                    // Outside selection mode, a tap applies at once: offline leaders get a
                    // warning, reachable ones are selected, and unreachable ones get the
                    // network-mismatch dialog.
                    if (selectedDeviceInfo?.isLeaderOffline == true) {
                        showOfflineDialog(selectedDeviceInfo)
                    } else if (selectedDeviceInfo?.inTheLan == true) {
                        showLoadingDialog()
                        selectThreadInfo(selectedDeviceInfo?.operationalDataset)
                    } else {
                        showGroupAlertDialog(selectedDeviceInfo)
                    }


                } else if (view.tag is ThreadInfoEntity) {
                    // Thread rows carry no single device, so selectedDeviceInfo is cleared.
                    // Confirm then falls back to the adapter's selected thread.
                    selectedDeviceInfo = null
                    val entity = view.tag as ThreadInfoEntity
                    threadName = entity.networkName
                    threadData = entity.operationalDataset
                    if (!AccessThreadAndControllerAdapter.isNoneSelected(selectionMode)) {
                        // Compares the tapped thread with the thread that already contains did;
                        // tapping the device's current thread leaves Confirm disabled.
                        updateConfirmBtn(entity != adapter.data.firstOrNull { ppData ->
                            ppData is ThreadInfoEntity && ppData.deviceInfo?.firstOrNull {
                                it.did == did
                            } != null
                        })

                        ifUserSelected = true
                        adapter.updateSelectedThread(entity)
                        return
                    }
                    showLoadingDialog()
                    selectThreadInfo(threadData)
                }
            }

            override fun onControllerSearchClick(view: View) {
                val deviceInfo = view.tag
                if (deviceInfo is MatterDeviceInfo && view is AccessStateView) {
                    // Repeated taps are ignored while an identify request is running. The view
                    // returns to NORMAL on the UI thread only if the fragment is still attached
                    // when the callback arrives.
                    if (view.currentState != AccessState.LOADING) {
                        view.updateState(AccessState.LOADING)
                        viewModel.identifyDevice(deviceInfo.did) { _ ->
                            if (isAdded && !isDetached) {
                                requireActivity().runOnUiThread {
                                    view.updateState(AccessState.NORMAL)
                                }
                            }
                        }
                    }
                }
            }

            override fun onSetPrimaryClick(view: View) {
                // Sends the dataset of the builder's empty-thread entry, as the skip and exit
                // paths do.
                selectThreadInfo(threadInfo?.operationalDataset)
            }
        }, isSubDevice, selectionMode)
        view?.findViewById<RecyclerView>(R.id.listView)?.adapter = adapter
    }

    /**
     * Searches the adapter's current rows rather than threadInfoEntities, so it only finds threads
     * that are shown. Blank ids give null.
     */
    private fun findThreadByDeviceId(deviceId: String?): ThreadInfoEntity? {
        if (deviceId.isNullOrBlank()) return null
        return adapter.data.firstOrNull { ppData ->
            ppData is ThreadInfoEntity && ppData.deviceInfo?.firstOrNull {
                it.did == deviceId
            } != null
        } as? ThreadInfoEntity
    }

    /**
     * A device row is resolved to the thread that contains it. The thread is then checked in
     * order: leader online, reachable in the LAN, and only then selected. Confirm is enabled only
     * if canConfirmReplaceThread accepts it.
     */
    private fun handleReplaceControllerClick(view: View) {
        val deviceInfo = (if (view.tag is MatterDeviceInfo) {
            findThreadByDeviceId((view.tag as MatterDeviceInfo).did)
        } else if (view.tag is ThreadInfoEntity) {
            view.tag as ThreadInfoEntity
        } else {
            null
        }) ?: return
        val leaderDevice = deviceInfo.deviceInfo?.firstOrNull { it.did == deviceInfo.matterLeader }
        if (!deviceInfo.checkLeaderOnline()) {
            showOfflineDialog(leaderDevice)
            return
        }
        if (!deviceInfo.inTheLan) {
            showToast(getString(R.string.w3WdCliVen817, deviceInfo.networkName.orEmpty()))
            return
        }
        selectedDeviceInfo = leaderDevice
        threadName = deviceInfo.networkName
        threadData = deviceInfo.operationalDataset
        leaderIp = leaderDevice?.lanIp
        leaderId = deviceInfo.matterLeader
        ifUserSelected = true
        adapter.updateSelectedThread(deviceInfo)
        updateConfirmBtn(canConfirmReplaceThread(deviceInfo))
    }

    /**
     * A replacement must have a non-blank leader, must not be led by the current commissioner, and
     * must not contain the excluded gateway. For example, with commissionerId "A", a thread led by
     * "A" returns false.
     */
    private fun canConfirmReplaceThread(deviceInfo: ThreadInfoEntity?): Boolean {
        return deviceInfo != null &&
            !deviceInfo.matterLeader.isNullOrBlank() &&
            deviceInfo.matterLeader != commissionerId &&
            !containsGatewayId(deviceInfo)
    }

    /**
     * A blank or missing gateway id excludes nothing. Otherwise any device in the thread with that
     * did makes this true.
     */
    private fun containsGatewayId(deviceInfo: ThreadInfoEntity): Boolean {
        val gatewayId = this.gatewayId
        if (gatewayId.isNullOrBlank()) return false
        val devices = deviceInfo.deviceInfo
        if (devices.isNullOrEmpty()) return false
        return devices.any { it.did == gatewayId }
    }

    /**
     * Unlike the replace flow, a valid tap signs up at once, with no confirm step. A device row
     * uses its leaderDeviceId, or its own did when that is null.
     */
    private fun handleSignupControllerClick(view: View) {
        if (view.tag is MatterDeviceInfo) {
            val info = view.tag as MatterDeviceInfo
            selectedDeviceInfo = info
            if (info.isLeaderOffline) {
                showOfflineDialog(info)
                return
            }
            if (!info.inTheLan) {
                showGroupAlertDialog(info)
                return
            }
            doSignup(info.leaderDeviceId ?: info.did)
        } else if (view.tag is ThreadInfoEntity) {
            val entity = (view.tag as ThreadInfoEntity).also {
                selectedDeviceInfo = null
            }
            val target = entity.deviceInfo?.firstOrNull { device -> device.did == entity.matterLeader }
            if (!entity.checkLeaderOnline()) {
                showOfflineDialog(target)
                return
            }
            if (!entity.inTheLan) {
                showGroupAlertDialog(target)
                return
            }
            doSignup(entity.matterLeader)
        }
    }

    /**
     * Returns without doing anything when the target or the home id is blank. The stale bind
     * result is cleared before the signup request so that the observer cannot accept an old value
     * as this signup's answer.
     */
    private fun doSignup(targetCommissionerId: String?) {
        if (targetCommissionerId.isNullOrBlank() || homeId.isNullOrBlank()) return
        showLoadingDialog()
        isSignupRequestPending = true
        selectedGatewayId = targetCommissionerId
        viewModel.matterBindResultLiveData.value = null
        matterViewModel.matterSignup(homeId!!, signupNodeId.toString(), targetCommissionerId)
        startPollingBindResult()
    }

    private fun startPollingBindResult() {
        // 取消以前的Observable对象
        pollingDisposable?.dispose()
        // interval(0, …) fires the first query at once, then every 15 seconds. The query runs in
        // doOnNext on the io scheduler, and ticks are then delivered on the main thread.
        val observableServer = Observable.interval(0, POLL_INTERVAL_SEC, TimeUnit.SECONDS)
            .doOnNext {
                viewModel.queryMatterBindResult(homeId, signupNodeId.toString(), selectedGatewayId)
            }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // 订阅
        pollingDisposable = observableServer
            .`as`(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))
            )
            .subscribe({ tick ->
                // give up after 82 polls without a bind result
                if (tick >= 82L) {
                    // Reaching tick 82 means no bind result arrived in about 1230 seconds. A
                    // successful result is handled by the bind-result observer, not by this
                    // subscriber.
                    isSignupRequestPending = false
                    pollingDisposable?.dispose()
                    dismissDialog()
                    showToast(getString(R.string.app_device_access_register_timeout))
                }
            }, {
                isSignupRequestPending = false
                pollingDisposable?.dispose()
                dismissDialog()
                // API errors add their error code to the timeout text; other errors show the plain
                // text.
                val message = if (it is ApiException) {
                    getString(R.string.app_device_access_register_timeout) + "（Code:${it.errCode}）"
                } else {
                    getString(R.string.app_device_access_register_timeout)
                }
                showToast(message)
            })
    }

    /**
     * Both observers are registered only for the controller scenes and act only while a signup is
     * pending. They stop polling as soon as they have an answer.
     */
    private fun observeSignupAndBindResult() {
        matterViewModel.matterSignupResultLiveData.observe(this) { pair ->
            if (!isSignupRequestPending) return@observe
            val code = pair?.first ?: return@observe
            // Code 7161 goes straight to the signup fail page; any other non-zero code shows a
            // toast with the code; 0 keeps waiting for the polled bind result.
            if (code == 7161) {
                isSignupRequestPending = false
                pollingDisposable?.dispose()
                dismissDialog()
                jumpToFailPageForSignup(code)
            } else if (code != 0) {
                isSignupRequestPending = false
                pollingDisposable?.dispose()
                dismissDialog()
                showToast(getString(R.string.app_device_access_register_timeout) + "（Code:$code）")
            }
        }
        viewModel.matterBindResultLiveData.observe(this) { result ->
            if (!isSignupRequestPending) return@observe
            if (result == null) return@observe
            // Results for a different node id are ignored, so polling continues until this node's
            // result arrives.
            if (result.nid != signupNodeId.toString()) return@observe
            isSignupRequestPending = false
            pollingDisposable?.dispose()
            dismissDialog()
            val code = result.code ?: 0
            handleMatterBindResultForSignup(
                code = if (code in setOf(1, 2, 3)) 14 else code,
                nodeId = result.nid,
                did = result.did,
                positionId = result.roomId,
                failMessage = "code:($code)"
            )
        }
    }

    /**
     * Code 0 is success. The listed codes report failure to the registered callback and open the
     * fail page. Any other code only shows a toast.
     */
    private fun handleMatterBindResultForSignup(
        code: Int,
        nodeId: String?,
        did: String?,
        positionId: String?,
        failMessage: String?
    ) {
        when (code) {
            0 -> {
                Logs.d(TAG, "handleMatterBindResult bind success")
                // Both controller scenes close the whole flow on success; other scenes go to the
                // success page through jumpToSuccessForSignup.
                if (scene == ControllerListScene.SWITCH_CONTROLLER
                    || scene == ControllerListScene.SIGNUP_TO_CONTROLLER
                ) {
                    finishMatterActivity()
                } else {
                    val bindResult = viewModel.matterBindResultLiveData.value
                    jumpToSuccessForSignup(
                        did = did,
                        deviceName = bindResult?.deviceName,
                        positionId = positionId
                    )
                }
            }

            14, 11, 12, 13, 7161 -> {
                val callback = AccessMatterManager.getInstance().callback
                callback?.onFail(
                    1,
                    "access failed"
                )
                jumpToFailPageForSignup(code, failMessage)
            }

            else -> {
                showToast(getString(R.string.app_matter_register_device) + (failMessage ?: ""))
            }
        }
    }

    /**
     * With a registered callback or on a tablet, success is reported and the flow closes.
     * Otherwise the success page is opened with the did, the device name (a fixed default when
     * null) and the position as JSON.
     */
    private fun jumpToSuccessForSignup(did: String?, deviceName: String?, positionId: String?) {
        viewModel.commissionStepLivedata?.value = null
        val callback = AccessMatterManager.getInstance().callback
        if (callback != null || isTablet()) {
            callback?.onSuccess(0, null)
            finishMatterActivity()
            return
        }

        val info = JSONObject()
        info["did"] = did
        info["deviceName"] = deviceName ?: "Matter Device"
        info["positionId"] = positionId
        Logs.d(TAG, "access success: ${info.toJsonStr()}")
        DeviceJoinService.gotoAccessSuccessPage(requireActivity(), info.toJsonStr())
    }

    private fun jumpToFailPageForSignup(code: Int, failMessage: String? = null) {
        AccessMatterFailFragment.jumpFailFragment(
            this,
            code,
            MatterJoinType.COMMISSIONER_JOIN,
            true,
            failMessage
        )
    }

    /**
     * Created on first use from the application context. initData, checkMdnsScan and onDestroyView
     * stop it, and queryInTheLan drives its scans.
     */
    val mWifiScanner: WifiScanner by lazy {
        WifiScanner(applicationContext)
    }

    /**
     * A disabled Confirm is dimmed to 30% opacity; an enabled one is fully opaque.
     */
    private fun updateConfirmBtn(enable: Boolean) {
        if (enable) {
            view?.findViewById<Button>(R.id.btn_confirm)?.isEnabled = true
            view?.findViewById<Button>(R.id.btn_confirm)?.alpha = 1f
        } else {
            view?.findViewById<Button>(R.id.btn_confirm)?.isEnabled = false
            view?.findViewById<Button>(R.id.btn_confirm)?.alpha = 0.3f
        }
    }

    /**
     * The extended PAN id is taken from the dataset itself when it can be extracted, then from the
     * adapter's selected thread, then from any loaded thread with the same dataset. It stays null
     * when none of these match.
     */
    private fun popBackWithData() {
        val bundle = Bundle()
        bundle.putString("thread_dataset", threadData)
        bundle.putString("thread_name", threadName)
        val extPanId = ThreadDatasetUtils.extractExtPanId(threadData)
            ?: adapter.selectedThread?.extPanId
            ?: threadInfoEntities?.firstOrNull { it.operationalDataset == threadData }?.extPanId
        bundle.putString("thread_ext_pan_id", extPanId)
        bundle.putString("key_leader_ip", leaderIp)
        bundle.putString("key_leader_id", leaderId)
        setFragmentResult(Activity.RESULT_OK, bundle)
        pop()
    }

    /**
     * The launcher is registered while the fragment is being created, before it can reach STARTED,
     * as the Activity Result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        iThread = ARouter.getInstance().build("/thread_network/IThread")
            .navigation() as? IThread
        Logs.e("launcher register")
        preferredCredentialsLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                lifecycleScope.launch {
                    // The result can arrive after the view is gone, so each step checks that the
                    // fragment is still attached first.
                    if (!isAdded || view == null || isDetached) return@launch
                    dismissDialog()
                    iThread?.onReceiveThreadInfo(
                        this@AccessThreadAndControllerListFragment,
                        preferredCredentialsLauncher,
                        result,
                        object : IThreadCallback {
                            override fun onFailure(error: String?) {
                                if (!isAdded || view == null || isDetached) return
                                // querying failure
                                thirdThreadInfoEntity = null
                                showNoThirdThreadDialog()
                            }

                            override fun onSuccess(info: ByteArray?) {
                                if (!isAdded || view == null || isDetached) return
                                // A result that cannot be parsed, or one without a dataset, shows
                                // the no-network dialog instead of the import dialog.
                                thirdThreadInfoEntity = info?.let { ThreadInfoEntity.parse(it) }
                                if (thirdThreadInfoEntity?.operationalDataset.isNullOrBlank()) {
                                    showNoThirdThreadDialog()
                                    return
                                }
                                showThirdThreadDialog()
                            }
                        }
                    )
                }
            }
        super.onCreate(savedInstanceState)
    }

    /**
     * Shows the imported network's name and PAN id. Accepting it selects its dataset through
     * selectThreadInfo; the second action only dismisses the no-network dialog.
     */
    internal fun showThirdThreadDialog() {
        dismissDialog()
        thirdThreadNetworkDialog?.dismissAllowingStateLoss()
        val title = getString(R.string.app_device_android_thread_title)
        val content = getString(R.string.app_device_thread_tip)
        val threadName = thirdThreadInfoEntity?.networkName ?: ""
        val panId = "PAN ID：${thirdThreadInfoEntity?.panId ?: ""}"
        thirdThreadNetworkDialog = ThirdThreadNetworkDialog(
            title,
            content,
            threadName,
            panId,
            {
                showLoadingDialog()
                selectThreadInfo(thirdThreadInfoEntity?.operationalDataset)
            },
            {
                notFoundThreadDialog?.dismissAllowingStateLoss()
            }
        )
        thirdThreadNetworkDialog?.show(childFragmentManager, "thirdThreadNetworkDialog")
    }

    /**
     * Selection modes go back normally. Otherwise leaving asks for confirmation, and the method
     * always returns true so that the back press is consumed here.
     */
    override fun onBackPressedSupport(): Boolean {
        if (!AccessThreadAndControllerAdapter.isNoneSelected(selectionMode)) {
            return super.onBackPressedSupport()
        }
        TipsDialog().also {
            if (isSubDevice)
                it.title = getString(R.string.access_interrupt_network_tip)
            else
                it.title = getString(R.string.access_interrupt_thread_tips)
            it.left = getString(R.string.common_cancel)
            it.right = getString(R.string.common_confirm_ok)
            it.mGravity = Gravity.CENTER
            it.canCancelFromOutside = false
            it.setClickListener(

                    { dialog ->
                        dialog.dismiss()
                    },
                    { dialog ->
                        dialog.dismiss()
                        if (isSubDevice) {
                            finishMatterActivity()
                        } else if (scene != ControllerListScene.SIGNUP_TO_CONTROLLER
                            && scene != ControllerListScene.SWITCH_CONTROLLER) {
                            showLoadingDialog()
                            exitByUser = true
                            // If did already belongs to a loaded thread, a success value is posted
                            // without any server call, so the observer pops as if the device had
                            // been assigned.
                            val selectThreadEntity = threadInfoEntities?.firstOrNull {
                                it.deviceInfo?.firstOrNull {
                                    it.did == did
                                } != null
                            }
                            if (selectThreadEntity == null) {
                                // Otherwise the empty-thread entry's dataset is submitted; with
                                // exitByUser set, an error from this request still leads back.
                                viewModel.selectThreadInfo(did, threadInfo?.operationalDataset)
                            } else {
                                // 不做任何操作，直接将这个操作返回
                                viewModel.selectThreadInfoLivedata.postValue(ApiResponseWithJava.success(true))
                            }
                        } else {
                            super.onBackPressedSupport()
                        }
                    }
                )
            it.show(_mActivity)
        }
        return true
    }

    /**
     * Wires up the result and data observers. The thread-list observer and the signup observers
     * are registered only for the controller scenes.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        viewModel.selectThreadInfoLivedata.observe(this) { java ->
            if (java == null) return@observe
            if (exitByUser && java.isError) {
                dismissDialog()
                exitByUser = false
                super.onBackPressedSupport()
                return@observe
            }
            if (java.isError) {
                dismissDialog()
                // In a selection mode an error is only a toast; otherwise it opens the fail page
                // with the error code and message.
                if (!AccessThreadAndControllerAdapter.isNoneSelected(editMode)) {
                    showToast(java.message)
                } else {
                    AccessMPFailFragment.jumpMPFailFragment(
                        this@AccessThreadAndControllerListFragment,
                        java.errorCode,
                        java.message,
                        app.getString(R.string.device_curtain_config_fail)
                    )
                }
                return@observe
            }
            if (isSubDevice) {
                dismissDialog()
                popBackWithData()
            } else {
                // With key_switch_network set, the page stays open after success; the
                // thread-diagnostics push handler from onViewCreated is what dismisses the loading
                // dialog and goes back.
                if (arguments?.getBoolean("key_switch_network") == true) return@observe
                dismissDialog()
                val bundle = Bundle()
                bundle.putString("thread_dataset", threadData)
                bundle.putString("thread_name", threadName)
                val extPanId = ThreadDatasetUtils.extractExtPanId(threadData)
                    ?: adapter.selectedThread?.extPanId
                    ?: threadInfoEntities?.firstOrNull { it.operationalDataset == threadData }?.extPanId
                bundle.putString("thread_ext_pan_id", extPanId)
                bundle.putString("key_leader_ip", leaderIp)
                bundle.putString("key_leader_id", leaderId)
                bundle.putInt("key_error_code", java.errorCode)
                bundle.putString("key_error_message", java.message)
                setFragmentResult(Activity.RESULT_OK, bundle)
                pop()
            }
        }

        // Ignored in the controller scenes. Every inTheLan flag is cleared first because the
        // entities may still carry flags from an earlier scan. An empty list is drawn at once;
        // otherwise the scan and the three-second fallback start.
        viewModel.detailsAndThreadInfoLiveData.observe(this) { pair ->
            if (pair == null || isMatterControllerAction(scene)) return@observe
            accessDeviceDetails = pair.first
            threadInfoEntities = pair.second.orEmpty().map { entity ->
                entity.inTheLan = false
                entity.deviceInfo?.forEach { it.inTheLan = false }
                entity
            }
            threadInfoEntities = threadInfoEntities?.let { ThreadControllerMdnsHelper.sort(it) }
            if (threadInfoEntities.isNullOrEmpty()) {
                updateUIInternal()
            } else {
                queryInTheLan()
                updateUiForMinTimeOut()
            }
        }

        if (isMatterControllerAction(scene)) {
            // Same reset, sort and scan as the device-scene observer, but fed by the commissioner
            // query from queryThreadInfo.
            viewModel.threadInfoLiveData.observe(this) { threads ->
                if (threads == null) return@observe
                threadInfoEntities = threads.map { entity ->
                    entity.inTheLan = false
                    entity.deviceInfo?.forEach { it.inTheLan = false }
                    entity
                }
                threadInfoEntities = threadInfoEntities?.let { ThreadControllerMdnsHelper.sort(it) }
                if (threadInfoEntities.isNullOrEmpty()) {
                    updateUIInternal()
                } else {
                    queryInTheLan()
                    updateUiForMinTimeOut()
                }
            }
            observeSignupAndBindResult()
        }
    }

    private fun isMatterControllerAction(scene: ControllerListScene): Boolean {
        return scene == ControllerListScene.SIGNUP_TO_CONTROLLER || scene == ControllerListScene.SWITCH_CONTROLLER
    }

    /**
     * Draws the list three seconds after loading even when no LAN hit has arrived.
     * compareDevicesAndUpdate cancels it once a thread is confirmed and a redraw is due anyway.
     */
    private fun updateUiForMinTimeOut() {
        minTimeDisposable = Observable.timer(MIN_SCAN_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this)
                )
            ).subscribe {
                updateUIInternal()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Loading starts only after the enter animation has finished, so the first query and scan
     * begin once the page is fully shown.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initData()
    }

    /**
     * Runs only after a successful configNetwork. It reloads the list without the full initData
     * reset.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (view != null && isAdded && ifSwitchWifiSuccess) {
            ifSwitchWifiSuccess = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                true
            queryThreadInfo()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
    }

    /**
     * Stops the scanner and clears the shared LiveData that this page reads, so activity-scoped
     * view models do not replay old signup, bind or selection results to the next instance.
     */
    override fun onDestroyView() {
        Logs.e("launcher unregister")
        mWifiScanner.stopScan()
        if (isMatterControllerAction(scene)) {
            viewModel.matterBindResultLiveData.value = null
            matterViewModel.matterSignupResultLiveData.value = null
        }
        isSignupRequestPending = false
        selectedGatewayId = null
        if (!AccessThreadAndControllerAdapter.isNoneSelected(editMode)) {
            viewModel.emptyThreadEntitiesLiveData.value = null
            viewModel.detailsAndThreadInfoLiveData.value = null
            viewModel.selectThreadInfoLivedata.value = null
        }
        super.onDestroyView()
    }

    /**
     * Disposes the scan, the fallback timer and the polling loop, in case the lifecycle-bound
     * disposal has not already ended them.
     */
    override fun onDestroy() {
        scanDisposable?.dispose()
        minTimeDisposable?.dispose()
        pollingDisposable?.dispose()
        super.onDestroy()
    }
}
