/*
 * Fragment that only inflates the preset position add layout; its view-created and destroy
 * callbacks just call the base class, so it binds no views and keeps no state.
 */
package com.drabevan.module.camera.component.presetposition

import android.os.Bundle
import android.view.View
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

class PresetPositionEditPageFragment : BaseFragment() {
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_preset_position_add
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
