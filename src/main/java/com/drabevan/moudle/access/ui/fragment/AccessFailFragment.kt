package com.drabevan.moudle.access.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R

/**
 * The pairing-failed page of a cloud-described flow: the reset page's tips, check and next button
 * (its page data: descTitle, descDeviceState, descLightState, descCheck, descNextWay, imgUrl) on
 * its own layout, next leading where the flow's link map sends it (usually back to the attempt).
 */
@Route(path = "/access/addFailPage")
class AccessFailFragment : AccessResetFragment() {
    override var pageId = "/access/addFailPage"

    override fun getResLayoutId(): Int = R.layout.access_fail_fragment
}
