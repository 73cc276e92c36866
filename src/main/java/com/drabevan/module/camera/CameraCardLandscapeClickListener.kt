/*
 * Handles the same card actions as the portrait listener. On phones it also flags the detail
 * entity to lock its orientation and show landscape. Tablets get only the dialog container path.
 */
package com.drabevan.module.camera

import android.view.View

import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.router.LumiRouterManager

class CameraCardLandscapeClickListener(private var cameraCardEntity: CameraListRespondEntityItem) : MelnovikCameraCardView.ActionListener {


    override fun onLongClick(v: View?): Boolean {
        return false
    }

    override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
        // 平板
        if (LumiRouterManager.instance.isTablet()) {
            cameraEntity?.cameraMainPagePath = "/app/PadBaseDialogContainer"
        } else {
            // 手机
            cameraEntity?.cameraMainPagePath = "/lm_camera/MELNOVIK_CAMERA_ACTIVITY"
            // These flags are set only in the phone branch, so a tablet entity keeps whatever
            // orientation values it already had.
            cameraEntity?.lockOrientation = true
            cameraEntity?.showLandscape = true
        }

        return false
    }

    override fun onGoToOfflineHelpPage() {
        // Offline help is keyed by the bound item's device id and model, not by the entity passed
        // to the detail callback.
        JumpToPageUtil.jumpToDeviceOfflinePage(cameraCardEntity.deviceId, cameraCardEntity.deviceModel)
    }

    override fun onGoToCameraConfigPage() {

    }
}
