/*
 * Runs an unbounded BLE and mDNS device scan while this routed page is visible and lists the
 * results, keeping only devices whose pid is in AccessPageRouteManager.baseData's pIdGroup when
 * that group is non-empty. checkPhoneState decides between starting the scan and clearing the list
 * to show AccessPermissionTipDialog. It runs once when observers are set up, and again on
 * Bluetooth or Wi-Fi toggle events that arrive while the page is visible. The scan restarts in
 * onSupportVisible and stops when the page is hidden or the nav icon is tapped. A true
 * access-state event closes the page.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.AccessBaseMarker
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.adapter.AccessMPScannerAdapter
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.widget.AccessPermissionTipDialog
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.utils.applicationViewModels
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairScanViewModel

@Route(path = "/access/searchMagicPairDevicePage")
class AccessMPScanMoreFragment:AccessBaseFragment(),AccessBaseMarker {
    override var pageId: String = "/access/searchMagicPairDevicePage"

    private val scannerViewModel: DeviceMagicPairScanViewModel by applicationViewModels()

    /**
     * Read once, on first use. A null or empty group turns pid filtering off.
     */
    private val filterPidGroup by lazy {
        AccessPageRouteManager.baseData?.pIdGroup
    }

    private val mMPScannerAdapter by lazy {
        AccessMPScannerAdapter {
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_mp_scan_more
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // Runs once at setup, so the scan or the permission dialog starts without waiting for a
        // toggle event.
        checkPhoneState()
        ///蓝牙开关监听
        LiveEventBus.get("ble_state", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                // Events that arrive while the page is hidden are dropped; onSupportVisible
                // restarts the scan when the page shows again.
                if (this@AccessMPScanMoreFragment.isSupportVisible) {
                    checkPhoneState()
                }
            }
        ///wifi开关监听
        LiveEventBus.get("wifi_state", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (this@AccessMPScanMoreFragment.isSupportVisible) {
                    checkPhoneState()
                }
            }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // The scan has no practical end, so it must be stopped here or it keeps running behind
        // other pages.
        scannerViewModel.stopBatchScan()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Long.MAX_VALUE means the scan never times out; only stopBatchScan ends it.
        scannerViewModel.batchScanDeviceByBleAndMDns(scanDuration = Long.MAX_VALUE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.access_mp_auto_search_device))
        view.findViewById<ImageView>(R.id.iv_nav_scan)
            ?.clickWithFilter {
                // Stopped before jumpNextPage so the next page does not start with this scan still
                // running.
                scannerViewModel.stopBatchScan()
                jumpNextPage()
            }
        view.findViewById<RecyclerView>(R.id.list_scanner)
            ?.apply {
                adapter = mMPScannerAdapter
            }
        scannerViewModel.deviceScanResultLiveData.observe(viewLifecycleOwner) {
            // While the adapter is in identify mode, new results are ignored and the shown list
            // stays fixed.
            if (mMPScannerAdapter.isIdentify) return@observe
            val devices=it.data
            if (!filterPidGroup.isNullOrEmpty()) {
                //筛选pid
                devices!!.removeAll { device ->
                    val group = filterPidGroup
                    // The list is edited in place. With group [A, B] and device pids A and C, only
                    // the device with pid A stays.
                    group != null && !group.contains(device.pid)
                }
            }
            mMPScannerAdapter.setDiffNewData(devices)
        }
        ///接入状态
        LiveEventBus.get("event_device_access_state", Boolean::class.java)
            .observe(viewLifecycleOwner, {
                if (it) {
                    // A true value ends this page through the activity's back handling.
                    _mActivity.onBackPressed()
                }
            })

    }

    private fun checkPhoneState(){
        if (AccessPermissionTipDialog.needShowDialog(requireActivity())){
            // The list is emptied so old results do not stay on screen, and no scan is started on
            // this path.
            mMPScannerAdapter.setDiffNewData(null)
            AccessPermissionTipDialog().show(_mActivity)
        }else{
            scannerViewModel.batchScanDeviceByBleAndMDns(scanDuration = Long.MAX_VALUE)
        }
    }
}
