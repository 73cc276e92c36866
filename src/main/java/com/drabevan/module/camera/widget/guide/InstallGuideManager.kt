package com.drabevan.module.camera.widget.guide

import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.setting.detection.DetectionSettingFragment

/**
 * Steps through the camera's first-use guide: the four install pages, then the choice of what the
 * camera detects, each opened on top of the page that asks for it with the same camera.
 */
object InstallGuideManager {

    fun jumpInstallGuide(fragment: BaseXFragment, cameraEntity: CameraEntity?) {
        fragment.start(GuideInstall1Fragment.newInstance(cameraEntity))
    }

    /**
     * The install steps are left (finished or skipped) for the detection choices, in guide mode.
     */
    fun jumpDetectionGuide(fragment: BaseXFragment, cameraEntity: CameraEntity?) {
        fragment.start(DetectionSettingFragment.newInstance(cameraEntity, true))
    }
}
