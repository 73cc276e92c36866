/*
 * Hosts the fragment registered at the TimerSettingActivity fragment route and passes it every
 * extra the activity was started with.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_automation/TimerSettingActivity")
class TimerSettingActivity : BaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        // All intent extras are forwarded without change. The cast below throws if navigation does
        // not return an ISupportFragment.
        val fragment = ARouter.getInstance().build("/lm_automation/TimerSettingActivity/fragment")
                .with(intent.extras)
                .navigation()
        loadRootFragment(R.id.container, fragment as ISupportFragment)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }
}
