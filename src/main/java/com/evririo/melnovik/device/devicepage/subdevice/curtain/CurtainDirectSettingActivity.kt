/*
 * Hosts the curtain style setting screen: it shows a common layout with a container and, in
 * initData, builds the fragment by route path, passes its own intent extras on as arguments and
 * loads it as the root fragment.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/curtain_style_setting")
class CurtainDirectSettingActivity :BaseActivity(){

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The extras must carry the keys the fragment reads: dataKey, curValue, title, valueList
        // and params.
        val fragment = ARouter.getInstance().build("/device/curtain_style_setting/fragment")
            .with(intent.extras)
            .navigation() as ISupportFragment
        loadRootFragment(R.id.container, fragment)
    }

}
