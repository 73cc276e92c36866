/*
 * Hosts the countdown screen that widget rows open. It shows the shared container layout and loads
 * the fragment routed at this activity's path plus "/fragment". All launch extras, including did,
 * model and device, are handed on as that fragment's arguments.
 */
package com.evririo.melnovik.device.devicepage.countdown

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/device_count_down")
class DeviceCountDownActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

    override fun initData(savedInstanceState: Bundle?) {
        val mainFragment = ARouter.getInstance().build("/device/device_count_down/fragment")
                .with(intent.extras)
                .navigation() as ISupportFragment
        loadRootFragment(R.id.container, mainFragment)
    }

}
