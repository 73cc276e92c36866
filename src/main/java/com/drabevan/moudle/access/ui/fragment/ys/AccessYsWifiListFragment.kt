package com.drabevan.moudle.access.ui.fragment.ys

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.ui.fragment.AccessWifiListFragment

/**
 * The Wi-Fi list that the camera's Wi-Fi page opens for a result: the networks around, the picked
 * one handed back as a ScanResult under "extra_wifi_info".
 */
@Route(path = "/access/ys_WifiListPage")
class AccessYsWifiListFragment : AccessWifiListFragment() {
    override var pageId = "/access/ys_WifiListPage"
}
