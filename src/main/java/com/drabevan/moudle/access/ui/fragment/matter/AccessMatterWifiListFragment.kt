package com.drabevan.moudle.access.ui.fragment.matter

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.ui.fragment.AccessWifiListFragment

/**
 * The Wi-Fi list that the Matter Wi-Fi page opens for a result: the networks around, the picked one
 * handed back as a ScanResult under "extra_wifi_info".
 */
@Route(path = "/access/matterWifiListDetailPage")
class AccessMatterWifiListFragment : AccessWifiListFragment() {
    override var pageId = "/access/matterWifiListDetailPage"
}
