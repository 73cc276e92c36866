/*
 * Hosts the control-mode settings screen. It uses the shared activity_common layout, then loads
 * the fragment registered under the matching router path as the root of R.id.container.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/switch_control_mode_setting")
class SwitchControlModeSettingActivity : BaseActivity() {
    override fun initData(savedInstanceState: Bundle?) {
        // The activity's intent extras are passed to the fragment so it receives the arguments the
        // activity was started with.
        loadRootFragment(
            R.id.container, ARouter.getInstance().build(
                "/device/switch_control_mode_setting/fragment")
                .with(intent.extras)
                .navigation() as ISupportFragment
        )
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }
}
