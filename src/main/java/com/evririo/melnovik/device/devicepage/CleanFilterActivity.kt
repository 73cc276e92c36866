/*
 * Hosts the clean-filter screen. initView supplies the shared container layout, and initData fills
 * its container with the fragment reached through the "/device/clean_filter/fragment" route,
 * handing it this activity's intent extras unchanged.
 */
package com.evririo.melnovik.device.devicepage

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/clean_filter")
class CleanFilterActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun initData(bundle: Bundle?) {
        val container = R.id.container
        // The routed object is cast to ISupportFragment, so the route must resolve to such a
        // fragment.
        loadRootFragment(
            container, ARouter.getInstance().build(
                "/device/clean_filter/fragment"
            ).with(intent.extras).navigation() as ISupportFragment
        )
    }


    override fun initView(bundle: Bundle?): Int {
        return R.layout.activity_common
    }

}
