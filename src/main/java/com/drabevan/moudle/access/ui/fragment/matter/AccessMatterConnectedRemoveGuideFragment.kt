package com.drabevan.moudle.access.ui.fragment.matter

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import kotlinx.android.synthetic.main.access_matter_guide_remove_fragment.*
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Opened instead of the connect page when the device is already in another Matter fabric: the
 * guide to remove it there; the button goes on to the connect page with the same arguments.
 */
@Route(path = "/access/matterConnectedRemoveGuidePage")
class AccessMatterConnectedRemoveGuideFragment : AccessBaseFragment() {

    override fun getResLayoutId(): Int = R.layout.access_matter_guide_remove_fragment

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        iv_nav?.clickWithFilter { onBackPressedSupport() }
        tv_title?.text = getString(R.string.device_remove_matter, "")
        tv_content1?.text = getString(R.string.device_remove_matter_fios)
        btn_share?.clickWithFilter {
            val next = ARouter.getInstance().build("/access/matterConnectPage").with(arguments).navigation()
            startWithPop(next as ISupportFragment)
        }
    }
}
