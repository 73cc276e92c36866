/*
 * Hosts one routed fragment: it uses the shared container layout, fetches the fragment registered
 * under its own path plus "/fragment", and loads it as root with every launch extra as its
 * arguments.
 */
package com.evririo.melnovik.device.devicepage.choose.icon

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/scene/ChangeIconActivity")
class ChangeIconActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cast throws if the route does not return an ISupportFragment, so initData fails
        // instead of leaving the container empty.
        var mainSceneFragment = ARouter.getInstance().build("/scene/ChangeIconActivity/fragment")
                .with(intent.extras)
                .navigation() as ISupportFragment

        loadRootFragment(R.id.container,mainSceneFragment)
    }

}
