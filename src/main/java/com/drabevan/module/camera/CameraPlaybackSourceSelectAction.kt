/*
 * Handles a playback source selection. When the playback view model's dataSource is 0, it opens
 * the camera-all page for the device id and the current position id. Any other value starts the
 * local videos container fragment on the root fragment and passes it the camera entity.
 */
package com.drabevan.module.camera

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.position.model.manager.PositionManager
import me.yokeyword.fragmentation.ISupportFragment

class CameraPlaybackSourceSelectAction(
    private val playbackFragment: CameraPlaybackFragment,
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        // The list argument is never read; only dataSource decides which page opens.
        if (playbackFragment.cameraPlaybackViewModel.dataSource == 0) {
            // The position id is whatever the LiveData holds now, which can be null if no value
            // has been set yet.
            JumpToPageUtil.jumpToCameraAllFragment(playbackFragment.cameraRootViewModel.did, PositionManager.getInstance().getPositionIdLiveData().value)
        } else {
            (CameraUtils2.findRootFragment(playbackFragment) as BaseSupportFragment)
                .start(
                    ARouter.getInstance().build("/lm_camera/MELNOVIK_LOCAL_VIDEOS_CONTAINER_FRAGMENT")
                        .withParcelable("key_camera_entity", playbackFragment.cameraViewModel.cameraEntity)
                        .navigation() as ISupportFragment
                )
        }
    }

}
