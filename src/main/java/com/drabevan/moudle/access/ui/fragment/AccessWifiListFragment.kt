/*
 * Lets the user pick a Wi-Fi network and returns the chosen `ScanResult` to the caller as a
 * fragment result. Once location permission is granted, the cached scan results are drawn at once.
 * A `findDeviceByWifi` stream then redraws the list each time it emits. Every redraw filters,
 * sorts and maps the results into list rows. Tapping a row sets result code 500 with the network
 * and closes the page; denying permission closes it with the default result set in `onCreate`.
 */
package com.drabevan.moudle.access.ui.fragment

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.module.smart_connect.utils.WifiUtil
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.CommonRvSpaceBean
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.utils.StatisticsUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.uber.autodispose.AutoDispose

@Route(path = "/access/WifiListPage")
open class AccessWifiListFragment : BaseListFragment() {
    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_WIFI_INFO = "extra_wifi_info"
        const val EXTRA_SUPPORT_5G = "extra_support_5g"
        const val RESULT_CODE = 500
    }

    override var pageId = "/access/WifiListPage"
    /**
     * The initial false is replaced in `onViewCreated` before any list is built.
     */
    var isSupport5G = false

    private val wifiViewModel by lazy { WifiScanner(_mActivity.applicationContext) }

    private var subscribe: Disposable? = null

    private fun timerScanWifiResult() {
        val list = wifiViewModel.mWifiManager.scanResults
        updateUI(list)
        // Disposing first ensures only one scan stream updates the list.
        subscribe?.dispose()
        subscribe = wifiViewModel.findDeviceByWifi(3000)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                showSuccess()
                updateUI(it.toMutableList())
            }, {
                showApiError(it?.message)
            })
    }

    private fun updateUI(result: MutableList<ScanResult>) {
        with(result) {
            // Drops unsupported 5 GHz networks and networks without a visible SSID
            removeAll { (!isSupport5G && WifiUtil.isNon24GhzFrequency(it.frequency)) || it.SSID.isNullOrBlank() }
            // RSSI is in dBm, so a network at -45 is listed before one at -70.
            if (size > 1) {
                sortByDescending { it.level }
            }
            val showList = map {
                // `calculateSignalLevel` maps the RSSI to a level from 0 to 4. That level picks
                // the drawable `access_wifi_0` through `access_wifi_4`.
                val level = WifiManager.calculateSignalLevel(it.level, 5)
                LifeHelperItemViewBean().apply {
                    leftMainImageId = resources.getIdentifier("access_wifi_$level", "drawable", _mActivity.packageName)
                    leftMainInfo = it.SSID
                    isShowBottomLine = true

                    leftMainImagePadding = resources.getDimension(R.dimen.px8).toInt()
                    data = it
                    action = it.SSID
                }
            }
            mShowItems.clear()
            mShowItems.addAll(showList)
            // A spacer row always ends the list. It carries no `ScanResult`.
            mShowItems.add(CommonRvSpaceBean())
            mAdapter.setList(mShowItems)
        }
    }

    /**
     * Items without a `ScanResult`, such as the spacer, still close the page but leave result code
     * 0.
     */
    override fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, position: Int) {
        StatisticsUtils.trackAccessClickEvent()
        (item.data as? ScanResult)?.let { wifiInfo ->
            val result = Bundle().apply {
                putParcelable(EXTRA_WIFI_INFO, wifiInfo)
            }
            setFragmentResult(RESULT_CODE, result)
        }
        pop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a default result of code 0 with an empty bundle, so leaving without a pick reports
        // 0.
        setFragmentResult(0, Bundle())
    }

    /**
     * Scanning stops whenever the page is hidden.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        subscribe?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(EXTRA_TITLE) ?: ""
        // With no arguments, 5 GHz networks are allowed. With arguments but no `EXTRA_SUPPORT_5G`
        // key, `getBoolean` returns false, so 5 GHz networks are filtered out.
        isSupport5G = arguments?.getBoolean(EXTRA_SUPPORT_5G) ?: true
        setTitle(title)
        requireContext().requestLocationPermission(
            onGranted = {
                timerScanWifiResult()
            },
            onDenied = {
                if (isAdded) {
                    // The `isAdded` check keeps `pop()` from running after the fragment has been
                    // detached while the permission prompt was open.
                    pop()
                }
            }
        )
    }
}
