/*
 * Hosts the replace-device progress page by forwarding every launch extra unchanged to the
 * fragment routed at the progress fragment path and loading it as the root of the container layout
 * that initView supplies.
 */
package com.evririo.melnovik.device.devicepage.replace

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/replace_device_progress")
class ReplaceDeviceProgressActivity : BaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // The route result is cast directly, so the route must resolve to an ISupportFragment or
        // the cast throws.
        val rootFragment = ARouter.getInstance().build("/device/replace_device_progress/fragment")
                .with(extras)
                .navigation() as ISupportFragment
        // The layout returned by initView must contain R.id.container for this load to have a
        // target.
        loadRootFragment(R.id.container, rootFragment)

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

}
