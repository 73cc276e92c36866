package com.drabevan.module.camera.setting.fence

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.RouterHub

/**
 * Opens the virtual fence editor for a camera. A portrait camera gets the portrait editor
 * (CameraFencePortActivity), every other model the landscape one (CameraFenceActivity); both read
 * the camera from the "camera_entity" extra.
 */
object FenceManager {

    @JvmStatic
    fun jumpFenceEdit(cameraEntity: CameraEntity?) {
        val entity = cameraEntity ?: return
        val path = if (CameraConfig.isPortraitCamera(entity.model)) {
            RouterHub.CAMERA_MELNOVIK_FENCE_PORT_ACTIVITY
        } else {
            RouterHub.CAMERA_MELNOVIK_FENCE_ACTIVITY
        }
        ARouter.getInstance().build(path)
            .withParcelable("camera_entity", entity)
            .navigation()
    }
}
