/*
 * Routed activity that supplies the preset position layout and hosts a PresetPositionListFragment,
 * which is built from the launch intent's extras and placed in fl_container.
 */
package com.drabevan.module.camera.component.presetposition

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/CameraPresetPositionList")
class PresetPositionListActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity_preset_position
    }

    override fun initData(savedInstanceState: Bundle?) {
        //初始化Fragment
        if (null == savedInstanceState) {
            loadRootFragment(
                R.id.fl_container, PresetPositionListFragment.newInstance(
                    intent.extras
                )
            )
        }
    }
}
