/*
 * Hosts the custom ringtone screen: it loads the fragment routed at this path plus "/fragment",
 * passing the launch extras as its arguments, and it passes activity results down to its
 * fragments.
 */
package com.evririo.melnovik.device.devicepage.customring

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/ringtone/CustomRingActivity")
class CustomRingActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

    override fun initData(savedInstanceState: Bundle?) {
        val fragment = ARouter.getInstance().build("/ringtone/CustomRingActivity/fragment")
            .with(intent.extras)
            .navigation() as ISupportFragment
        loadRootFragment(R.id.container, fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result reaches every fragment this manager holds directly. Child fragments are not
        // in this list, so they only get results if their parent passes them on.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }
}
