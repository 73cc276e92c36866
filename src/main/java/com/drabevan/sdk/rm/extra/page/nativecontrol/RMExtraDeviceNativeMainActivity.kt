/*
 * Hosts the native control page for a device and is reached through its route path. initData reads
 * "model" from the launch intent, getFragment chooses a root fragment for that model, and
 * loadRootFragment puts it into the container. Only M2 models map to a fragment. Any other or
 * missing model leaves the container empty. The intent extras are handed unchanged to the fragment
 * as its arguments.
 */
package com.drabevan.sdk.rm.extra.page.nativecontrol

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.sdk.rm.extra.common.constants.RMExtraDeviceModels
import com.drabevan.sdk.rm.extra.page.nativecontrol.m2.SubMeldaDorListFragment
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/rmextra/device/native/main")
class RMExtraDeviceNativeMainActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Returns null for any model that matches no case.
     */
    private fun getFragment(model: String): ISupportFragment? {
        var mFragment: ISupportFragment? = null
        when {
            RMExtraDeviceModels.isM2(model) -> {
                mFragment =SubMeldaDorListFragment()
                mFragment.arguments = intent.extras
            }
        }
        return mFragment

    }

    override fun initData(savedInstanceState: Bundle?) {
        val mBundle = intent.extras
        // Missing extras or a missing model become "", which matches no case.
        val model = mBundle?.getString("model") ?: ""
        val frg = getFragment(model)
        if (null != frg) {
            loadRootFragment(R.id.container, frg)
        }
    }

    /**
     * 布局
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_rm_extra_activity_device_main
    }
}
