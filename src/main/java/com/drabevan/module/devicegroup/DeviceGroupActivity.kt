/*
 * Hosts the device group flow in one container. On data setup it resolves a fragment by route,
 * forwards the activity's intent extras to it, and loads it as the root fragment.
 */
package com.drabevan.module.devicegroup

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/devicegroup/DeviceGroupActivity")
internal class DeviceGroupActivity : BaseActivity() {

    /**
     * Returns the layout id for the base class to use, rather than inflating the layout here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_group
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadRootFragment(
            R.id.container,
            ARouter.getInstance()
                .build("/devicegroup/DeviceGroupActivity/fragment")
                .with(intent.extras).navigation() as ISupportFragment,
        )
    }
}
