/*
 * Hosts the choose-page fragment. The activity inflates the shared container layout, resolves the
 * fragment by its route, and loads it as the root fragment, passing on the intent's extras
 * unchanged.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/open_direct_choose")
class OpenDirectChooseActivity : BaseActivity() {
    override fun initData(savedInstanceState: Bundle?) {
        loadRootFragment(
            R.id.container, ARouter.getInstance()
                .build("/device/open_direct_choose/fragment")
                .with(intent.extras)
                .navigation() as ISupportFragment
        )
    }

    /**
     * Returns the layout whose container view receives the root fragment in initData.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

}
