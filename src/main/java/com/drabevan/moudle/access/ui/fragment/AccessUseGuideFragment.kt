/*
 * Shows a guide page whose title, image, tip text and two button labels come from `pageData`, with
 * the title falling back to the device name in `AccessPageRouteManager.baseData`. Each button
 * records a click event before navigating. The left button always moves to the next page. The
 * right button first asks an `IAccessService`, looked up through ARouter, to open a device usage
 * guide, and moves to the next page only when that request returns false.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.IAccessService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.loadNotCache
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.StatisticsUtils
import kotlinx.android.synthetic.main.access_confirm_bind_gateway_fragment.*

@Route(path = "/access/usedGuidePage")
class AccessUseGuideFragment : AccessBaseFragment() {

    override var pageId = "/access/usedGuidePage"

    // Each lazy value is read from `pageData` once, on first access in `onViewCreated`, and is
    // cached after that. The title tries `descTitle`, then the device name, then an empty string.
    private val title: String by lazy {
        pageData?.getString("descTitle")
            ?: AccessPageRouteManager.baseData?.deviceName ?: ""
    }

    private val tipMain: String by lazy {
        pageData?.getString("descTip") ?: ""
    }

    private val tvLeft: String by lazy {
        pageData?.getString("descLeft") ?: ""
    }

    private val tvRight: String by lazy {
        pageData?.getString("descRight") ?: ""
    }

    // The `imgUrl` entry may be null here; it is passed to `getAccessIconUrl` unchanged.
    private val imageUrl: String by lazy {
        DeviceJoinService.getAccessIconUrl(
            pageData?.getString("imgUrl")
        )
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_confirm_bind_gateway_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)

        iv_tips.loadNotCache(imageUrl)
        tv_accessTips.setTextAndVisibility(tipMain)
        btn_next.setTextAndVisibility(tvLeft)
        btn_next.setOnClickListener {
            StatisticsUtils.trackAccessClickEvent()
            jumpNextPage()
        }

        btn_next_2.setTextAndVisibility(tvRight)
        btn_next_2.setOnClickListener {
            StatisticsUtils.trackAccessClickEvent()
            // A false result covers both cases: the service is unavailable, or it declined to open
            // a guide. In either case the user still moves forward.
            if (!jumpDeviceUsedGuide())
                jumpNextPage()
        }
    }

    private fun jumpDeviceUsedGuide(): Boolean {
        val deviceName = AccessPageRouteManager.baseData?.deviceName ?: ""
        val deviceModel = AccessPageRouteManager.baseData?.model ?: ""
        // The safe cast gives null when no service is registered at this path or it has another
        // type, so the method returns false.
        val iService = ARouter.getInstance().build("/accessService/IAccessService").navigation() as? IAccessService
        // The service receives the device name and model, plus a lambda that calls `jumpNextPage`.
        return iService?.gotoDeviceUsedGuide(deviceName, deviceModel) { jumpNextPage() } ?: false
    }
}
