/*
 * Hosts the curtain range-setting fragment. The activity looks up the fragment by its route and
 * passes it the launching intent's extras unchanged. It then loads the fragment as the root of the
 * container in the common layout.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 窗帘极限位置设置界面
 */
@Route(path = "/device/curtain_range_setting")
class CurtainRangeSettingActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cast throws if navigation returns anything other than an ISupportFragment, including
        // null.
        val fragment = ARouter.getInstance().build("/device/curtain_range_setting/fragment").with(this.intent.extras).navigation() as ISupportFragment
        loadRootFragment(R.id.container, fragment)
    }
}
