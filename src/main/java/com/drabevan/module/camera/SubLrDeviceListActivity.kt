/*
 * Hosts the sub-device list screen in a dark-mode activity. It reads title, did and model from the
 * launching intent and loads the fragment supplied by the IDevice service, found through ARouter,
 * into fl_container.
 */
package com.drabevan.module.camera

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.base.ui.activity.BaseActivity

/**
 * 子设备列表
 */
class SubLrDeviceListActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initData(bundle: Bundle?) {
        // Loads the fragment only when there is no saved state bundle.
        if (bundle == null) {
            // Missing extras become empty strings rather than null.
            val title = intent.extras?.getString("title") ?: ""
            val did = intent.extras?.getString("did") ?: ""
            val model = intent.extras?.getString("model") ?: ""

            (ARouter.getInstance()
                .build("/device/IDevice")
                .navigation() as IDevice?)?.also {
                    loadRootFragment(
                        R.id.fl_container,
                        it.getSubLrDeviceListFragment(
                            did,
                            model,
                            title
                        )
                    )
                }
        }
    }

    override fun initView(bundle: Bundle?): Int {
        // Layout for the screen; it must contain fl_container, which initData uses.
        return R.layout.lm_camera_activity_preset_position
    }
}
