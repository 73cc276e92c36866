package com.drabevan.module.camera.widget.guide.preinstall

import com.drabevan.module.camera.widget.guide.BaseXFragment
import com.drabevan.module.camera.widget.guide.InstallGuideManager
import com.drabevan.module.camera.widget.guide.UniversalGuideFragment
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfigProvider
import me.yokeyword.fragmentation.ISupportFragment

/**
 * A page shown before a device's install guide (arguments "arg_model", "arg_device_name" and the
 * camera as "config"). Finishing it opens the guide's first page; skipping leaves the guide for
 * the detection settings, as the guide's own skip button does.
 */
abstract class BasePreInstallFragment : BaseXFragment() {

    fun notifyPreInstallCompleted() {
        start(UniversalGuideFragment.newInstance(cameraEntity))
    }

    fun notifySkipGuide() {
        InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
    }
}

/** Gives the G400's pre-install page for its model. */
class G400PreInstallProvider : DeviceGuideConfigProvider.PreInstallFragmentProvider {
    override fun createFragment(model: String, deviceName: String): ISupportFragment =
        G400PreInstallFragment.newInstance(model, deviceName)
}
