/*
 * Hosts a routed settings screen by resolving an internal fragment through ARouter and loading it
 * as the root of its container. Its own arguments are forwarded unchanged to that fragment. Back
 * presses pop the child stack while more than one entry remains, and only then fall back to the
 * base handling. Dark mode is always reported on.
 */
package com.evririo.melnovik.device.settingWidget

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.foundation.R

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/module_setting/device_setting_no_model/fragment")
class SettingPageContainerFragment: BaseFragment() {

    override fun getResLayoutId(): Int {
        return R.layout.activity_common
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onBackPressedSupport(): Boolean {
        // A single remaining entry is the root fragment, so it is never popped here; the base
        // class decides what closing means.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after super.onViewCreated so the container view exists before the fragment is
        // loaded into it.
        val fragment : ISupportFragment = ARouter.getInstance().build("/device/device_setting_no_model/fragment/internal").with(
            arguments
        ).navigation() as ISupportFragment
        loadRootFragment(R.id.container, fragment)
    }
}
