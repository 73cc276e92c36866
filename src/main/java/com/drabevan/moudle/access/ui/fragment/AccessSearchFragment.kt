/*
 * Runs a device discovery scan and lists what it finds, choosing the scan transports from the
 * entries in AccessPageRouteManager.accessModeList. Control flows from onEnterAnimationEnd to
 * initPermission and then startScan, which starts the view model scans, the header spin and a
 * 180-second timeout. Non-empty results from deviceScanResultLiveData cancel the timeout and are
 * merged into mShowItems, with duplicates by action removed. Tapping a result stops scanning, sets
 * the access mode and target device, then moves on. On timeout, the empty page's button calls
 * onRetry to run the permission and scan steps again.
 */
package com.drabevan.moudle.access.ui.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission

import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.CommonRvSpaceBean
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.load
import com.drabevan.moudle.access.model.entity.BleScanResult
import com.drabevan.moudle.access.model.entity.EthernetScanResult
import com.drabevan.moudle.access.model.entity.WIfiScanResult
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.widget.SwitchAccessModeDialog
import com.drabevan.moudle.access.utils.SpannableUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.DeviceScanViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import com.uber.autodispose.AutoDispose
import schedulers.AppSchedulers
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * 扫描设备信息
 */
@Route(path = "/access/searchDevicePage")
class AccessSearchFragment : BaseListFragment() {

    /**
     * Each display string is read lazily from a pageData key; a null pageData or a missing key
     * yields an empty string.
     */
    private val title by lazy {
        pageData?.getString("descTitle") ?: ""
    }
    private val scanStart by lazy {
        pageData?.getString("descScanStart") ?: ""
    }
    private val scanStop by lazy {
        pageData?.getString("descScanStop") ?: ""
    }
    private val scanTip by lazy {
        pageData?.getString("descScanTip") ?: ""
    }
    private val scanTimeout by lazy {
        pageData?.getString("descTimeout") ?: ""
    }
    private val nextWay by lazy {
        pageData?.getString("descNextWay") ?: ""
    }

    private val imageUrl by lazy {
        DeviceJoinService.getAccessIconUrl(pageData?.getString("imgUrlCommon"))
    }

    private val mDeviceScanViewModel by viewModels<DeviceScanViewModel>()

    /**
     * Holds the overall scan timeout timer; it is disposed on the first non-empty result and in
     * stopScan, so the empty page appears only when nothing was found.
     */
    private var subscribe: Disposable? = null
    /**
     * Holds the delayed tip timer; disposing it also hides group_scan_timeout through its
     * doOnDispose step.
     */
    private var bleTipTimeoutSubscribe: Disposable? = null

    /**
     * In seconds: 3 * 60 = 180.
     */
    private var scanTimeoutTime = 3 * 60L

    /**
     * 蓝牙，zigbee搜索时间超过指定时长之后，显示超时布局
     */
    private var bleScanTipTimeoutTime = 30L

    private var isShowBleZigbeeScanTip = false
    private var isStartAnim = false
    private var rotationAnim: ObjectAnimator? = null

    /**
     * A null accessModeList gives false through "== true"; otherwise any entry containing "ble" in
     * any case counts, so an entry such as "ble_zigbee" also matches.
     */
    private val supportBle by lazy {
        AccessPageRouteManager.accessModeList?.any { it.contains("ble", true) } == true
    }

    private val supportAp by lazy {
        AccessPageRouteManager.accessModeList?.any { it.contains("ap", true) } == true
    }

    private val supportEthernet by lazy {
        AccessPageRouteManager.accessModeList?.any { it.contains("ethernet", true) } == true
    }

    private val supportRJ45 by lazy {
        AccessPageRouteManager.baseData?.model == "lumi.gateway.rj45ecn01"
    }

    override var pageId: String = "/access/searchDevicePage"

    /**
     * Called from onDestroy, item clicks and the scan timeout; ends the view model scans and both
     * timers.
     */
    fun stopScan() {
        mDeviceScanViewModel.stopScan()
        subscribe?.dispose()
        bleTipTimeoutSubscribe?.dispose()
    }

    /**
     * Clearing headers before adding the lazily built header leaves the adapter with exactly one
     * copy when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        mAdapter.removeAllHeaderView()
        mAdapter.addHeaderView(headerView)
        // Shows the stop text and keeps the spin off until startScan runs.
        setStartAnim(false)
        mUiState?.setEmpty(R.layout.access_list_empty_data_page)
        // The empty page's button starts a retry, and its text shows the timeout message.
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(inflated: View?) {
                inflated?.findViewById<Button>(R.id.btn_next)?.apply {
                    setOnClickListener {
                        onRetry()
                    }
                    text = nextWay
                }
                inflated?.findViewById<TextView>(R.id.empty_text)?.apply {
                    text = scanTimeout
                }
            }
        })
    }

    /**
     * Permissions and scanning begin only after the enter animation ends.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initPermission()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
    }

    /**
     * Stops scans and timers before the base class tears down.
     */
    override fun onDestroy() {
        stopScan()
        super.onDestroy()
    }

    /**
     * Only LifeHelperItemViewBean items are handled. The result type picks the first mode that
     * starts with a matching prefix. A null list, no match or another type keeps the current
     * accessMode. The tracking call sits inside the predicate, so it fires once for each entry
     * checked; with ["ble…", "ap…"] and a WiFi result it fires twice.
     */
    override fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, position: Int) {
        if (item !is LifeHelperItemViewBean) return
        StatisticsUtils.trackAccessClickEvent()
        stopScan()
        //扫描完之后设置好access mode
        val bestAccessMode = when (val scanResult = item.data) {
            is WIfiScanResult -> {
                AccessPageRouteManager.accessModeList?.firstOrNull {
                    StatisticsUtils.trackAccessSwitchEvent(201, 0)
                    it.startsWith("ap", true)
                }
            }
            is BleScanResult -> {
                AccessPageRouteManager.accessModeList?.firstOrNull {
                    StatisticsUtils.trackAccessSwitchEvent(200, 0)
                    it.startsWith("ble", true)
                }
            }
            is EthernetScanResult -> {// 扫描到的item是gateway,存在有线接入预留页面
                AccessPageRouteManager.accessModeList?.firstOrNull {
                    StatisticsUtils.trackAccessSwitchEvent(202, 0)
                    it.startsWith("ethernet", true)
                }
            }
            else -> {
                null
            }
        } ?: AccessPageRouteManager.accessMode
        // The mode is switched before the target device is stored and the page jumps, so the next
        // page sees both.
        AccessPageRouteManager.switchAccessMode(bestAccessMode)
        AccessPageRouteManager.targetDevice = item.data
        jumpNextPage()
    }

    /**
     * Runs the permission and scan steps again and replaces the empty page with the list state.
     */
    override fun onRetry() {
        super.onRetry()
        initPermission()
        showSuccess()
    }

    /**
     * Location permission comes first, then the named permission; only allow starts the scan, and
     * every refusal pops the page. The isAdded checks skip the callbacks once the fragment is
     * detached.
     */
    private fun initPermission() {
        requireContext().requestLocationPermission({
            requireContext().requestPermission("android.permission.WIFI_SERVICE", onAllow = {
                if (isAdded) startScan()
            }, onDeny = {
                if (isAdded) pop()
            }, onForbid = { if (isAdded) pop() })
        }, { if (isAdded) pop() })
    }

    /**
     * Showing arms a 30-second timer only in "ble_zigbee" mode; when it fires, group_scan_timeout
     * appears. Any earlier timer is disposed first. Hiding hides the group and cancels the timer,
     * and AutoDispose ends it with mScopeProvider.
     */
    private fun setShowBleZigbeeScanTip(show: Boolean) {
        isShowBleZigbeeScanTip = show
        if (show) {
            if (AccessPageRouteManager.accessMode == "ble_zigbee") {
                bleTipTimeoutSubscribe?.dispose()
                bleTipTimeoutSubscribe = Single.timer(bleScanTipTimeoutTime, TimeUnit.SECONDS)
                    .observeOn(AppSchedulers.mainThread())
                    .doOnDispose {
                        view?.findViewById<Group>(R.id.group_scan_timeout)?.visibility = View.GONE
                    }
                    .`as`(AutoDispose.autoDisposable(mScopeProvider))
                    .subscribe({
                        view?.findViewById<Group>(R.id.group_scan_timeout)?.visibility = View.VISIBLE
                    }, {

                    })
            }
        } else {
            view?.findViewById<Group>(R.id.group_scan_timeout)?.visibility = View.GONE
            bleTipTimeoutSubscribe?.dispose()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning with request code 1025 restarts the permission flow.
        if (requestCode == 1025) {
            initPermission()
        }
    }

    /**
     * Built once and reused. tv_select_tip_2 gets an appended underlined, coloured line that opens
     * the access-mode dialog when clicked.
     */
    private val headerView by lazy {
        val headerView = View.inflate(_mActivity, R.layout.access_item_device_search_item, null)

        headerView.findViewById<TextView>(R.id.tv_select_tip_2)?.apply {
            val spannableString = SpannableUtils.create("\n${getString(R.string.access_switch_wifi)}")
                    .foregroundColor(Color.parseColor("#FF7096E5"))
                    .underline()
                    .build()
            append(spannableString)
            clickWithFilter {
                val dialog = SwitchAccessModeDialog()
                dialog.onItemClickListener = OnItemClickListener { adapter, view, position ->
                    val accessModeBean = adapter.getItem(position) as? JSONObject
                    val pamAccessMode = accessModeBean?.getString("accessModeId")
                    val pamAccessName = accessModeBean?.getString("accessNetTitle")
                    // Picking a different mode switches it, jumps to the page after
                    // "/access/firstPage" and shows a toast. A null or unchanged mode only
                    // dismisses the dialog.
                    if (pamAccessMode != null && pamAccessMode != dialog.currentAccessMode) {
                        AccessPageRouteManager.switchAccessMode(pamAccessMode)
                        jumpByPageId(AccessPageRouteManager.getNextPageId("/access/firstPage"))
                        showToast(
                                dialog.getString(
                                        R.string.access_switch_mode_toast,
                                        pamAccessName
                                )
                        )
                    }
                    dialog.dismiss()
                }
                dialog.show(_mActivity)
            }
        }
        headerView
    }

    private fun setStartAnim(start: Boolean) {
        isStartAnim = start
        // The hint text follows the flag: scanStart while scanning, scanStop otherwise.
        headerView.findViewById<TextView>(R.id.tv_hint).text = if (isStartAnim) scanStart else scanStop
        val ivRoundCircle = headerView.findViewById<ImageView>(R.id.iv_round_circle)
        ivRoundCircle?.run {
            load(imageUrl)
        }
        // The animator is created once: 720° in 5600 ms is two full turns per cycle at constant
        // speed. It plays 1001 times, about 5606 s in total.
        if (rotationAnim == null) {
            rotationAnim = ObjectAnimator.ofFloat(ivRoundCircle, "rotation", 0f, 720f)
            rotationAnim?.interpolator = LinearInterpolator()
            rotationAnim?.duration = 5600L
            rotationAnim?.repeatCount = 1000
        }
        if (isStartAnim) {
            // A spin that is already running is left alone; otherwise end() then start() restarts
            // it from 0°.
            if (rotationAnim?.isRunning == false) {
                rotationAnim?.end()
                rotationAnim?.start()
            }
        } else {
            rotationAnim?.cancel()
        }
    }

    private fun startScan() {
        setStartAnim(true)
        // Any earlier view model scan is stopped first, so a retry does not stack scans.
        mDeviceScanViewModel.stopScan()
        // The transports are independent checks, so several can scan at once.
        if (supportRJ45) {
            mDeviceScanViewModel.startScanRJ45()
        }
        if (supportAp) {
            mDeviceScanViewModel.startScanByAp()
        }
        if (supportEthernet) {
            mDeviceScanViewModel.startScanByMDNS()
        }
        if (supportBle) {
            // The BLE scan waits for the BLE permission group, but the tip timer starts at once.
            requireContext().requestPermission(*PermissionUtils.PERMISSIONS_BLE_GROUP, onGranted = {
                mDeviceScanViewModel.startScanByBle()
            })
            setShowBleZigbeeScanTip(true)
        }
        // The earlier timeout is disposed so only one timer runs.
        subscribe?.dispose()
        subscribe = Single.timer(scanTimeoutTime, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                //超时时间到了
                showEmpty()
                // When the 180 s pass with no results, the empty page shows, the spin stops and
                // all scanning ends.
                setStartAnim(false)
                stopScan()
            }, {

            })
        // The observer is skipped when the fragment is detached.
        if (isDetached) return
        mDeviceScanViewModel.deviceScanResultLiveData.observe(viewLifecycleOwner) { mList ->
            if (mList.isNotEmpty()) {
                subscribe?.dispose()
                setShowBleZigbeeScanTip(false)
                // New results are appended, then the first item kept for each action. For example,
                // [space, A] plus [A', B] gives [space, A, B]. mFilterList keeps the order, and
                // the space bean's "header" action is deduplicated too.
                mShowItems.addAll(mList)
                // 过滤掉一样的数据
                val mSet = HashSet<Any>()//HashSet 不会维持当前的添加顺序
                val mFilterList = ArrayList<Any>()
                for (item in mShowItems) {
                    if (mSet.add((item as RecycleActionBean).action)) {
                        mFilterList.add(item)
                    }
                }
                mShowItems.clear()
                // The "choose a device" space header is added only when the filtered list does not
                // already start with a CommonRvSpaceBean.
                if (mFilterList.firstOrNull() !is CommonRvSpaceBean) {
                    mShowItems.add(CommonRvSpaceBean(true, true, getString(R.string.device_choose_add_device)).apply { action = "header" })
                }
                mShowItems.addAll(mFilterList)
                mAdapter.setList(mShowItems)
            }
        }
    }

}
