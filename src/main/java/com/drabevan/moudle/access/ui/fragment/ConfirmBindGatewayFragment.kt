/*
 * A routed page asks the user to confirm binding a gateway. Its title, tip text, image and both
 * button labels come from pageData, and each text falls back to an empty string when pageData or
 * the key is missing. onViewCreated fills the views. The left button records a click and goes
 * back. The right button records a click and moves on to the next page.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.loadNotCache
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.utils.StatisticsUtils

@Route(path = "/access/bindGatewayPage")
class ConfirmBindGatewayFragment: AccessBaseFragment() {

    /**
     * The lazy values read pageData on first use in onViewCreated, not when the fragment is built.
     */
    private val title: String by lazy {
        (pageData?.getString("descTitle"))?:""
    }

    private val tipMain: String by lazy {
        (pageData?.getString("descTip"))?:""
    }

    private val tvLeft: String by lazy {
        (pageData?.getString("descLeft"))?:""
    }

    private val tvRight: String by lazy {
        (pageData?.getString("descRight"))?:""
    }

    private val imageUrl :String by lazy {
        // The raw value, which may be null, is turned into the full icon URL by getAccessIconUrl.
        val imageurl = pageData?.getString("imgUrlCommon")
        DeviceJoinService.getAccessIconUrl(imageurl)
    }

    override var pageId: String = "/access/bindGatewayPage"

    override fun getResLayoutId() = R.layout.access_confirm_bind_gateway_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(title)

        val iv_tips = requireView().findViewById<ImageView>(R.id.iv_tips)
        iv_tips.loadNotCache(imageUrl)

        val tv_accessTips = requireView().findViewById<TextView>(R.id.tv_accessTips)
        tv_accessTips.setTextAndVisibility(tipMain)

        val btn_next = requireView().findViewById<Button>(R.id.btn_next)
        btn_next.setTextAndVisibility(tvLeft)
        // The click is recorded before leaving the page, so both buttons log it whichever way the
        // user goes.
        btn_next.setOnClickListener {
            StatisticsUtils.trackAccessClickEvent()
            onBackPressedSupport()
        }
        val btn_next_2 = requireView().findViewById<Button>(R.id.btn_next_2)
        btn_next_2.setTextAndVisibility(tvRight)
        btn_next_2.setOnClickListener {
            StatisticsUtils.trackAccessClickEvent()
            jumpNextPage()
        }
    }
}
