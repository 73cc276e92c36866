/*
 * Handles actions from a camera card. It picks the camera main page path by device type and opens
 * the offline help page for the bound item. Config and long-click actions do nothing.
 */
package com.drabevan.module.camera

import android.view.View

import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.router.LumiRouterManager

class CameraCardClickListener(private var item: CameraListRespondEntityItem) : MelnovikCameraCardView.ActionListener {
    /**
     * Only writes the page path into the entity, and does nothing when the entity is null. No page
     * is opened here.
     */
    override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
        // 平板
        if (LumiRouterManager.instance.isTablet()) {
            cameraEntity?.cameraMainPagePath = "/app/PadBaseDialogContainer"
        } else {
            // 手机
            cameraEntity?.cameraMainPagePath = "/lm_camera/MELNOVIK_CAMERA_ACTIVITY"
        }
        return false
    }

    override fun onGoToOfflineHelpPage() {
        JumpToPageUtil.jumpToDeviceOfflinePage(item.deviceId, item.deviceModel)
    }

    override fun onGoToCameraConfigPage() {

    }

    override fun onLongClick(v: View?): Boolean {
        return false
    }

}
