package com.drabevan.module.camera

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R

/**
 * Applies the UI for one playback tab type. A null or unknown tabType does nothing beyond logging.
 */
class CameraPlaybackTabAction(
    private val tabType: Int?,
    private val playbackFragment: CameraPlaybackFragment
) :
    () -> Unit {
    override fun invoke() {
        Logs.d(
            "GROUP_CAMERA_PLAYER_P2pCameraTAG", "|lifecycleScope.safeLaunch| it = ${this.tabType}"
        )
        when (this.tabType) {
            // Type 0 uses the cloud source icon and "tab2", and always enables filtering. It shows
            // binding.btnStyle and observes both the album play timestamp and the first visible event
            // timestamp.
            0 -> {
                playbackFragment.updateFilterEnable(true)

                playbackFragment.binding.btnSwitchSource.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        playbackFragment.resources,
                        R.drawable.lm_camera_source_cloud,
                        playbackFragment.context?.theme
                    )
                )

                playbackFragment.switchBottomTab("tab2")
                playbackFragment.binding.btnStyle.visibility = View.VISIBLE

                playbackFragment.cameraPlaybackViewModel.currentPlayTsLiveData.observe(
                    playbackFragment.viewLifecycleOwner, playbackFragment.albumTsObserver
                )

                playbackFragment.cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.observe(
                    playbackFragment.viewLifecycleOwner, playbackFragment.firstVisibleEventItemTsObserver
                )
            }

            // Type 1 uses the P2P icon and "tab4", and hides binding.btnStyle. It observes only the P2P
            // play timestamp, and filtering depends on the loaded records.
            1 -> {
                // Filtering is only enabled when some slot has a type other than 0, 1 or 21
                val isFilterEnable = playbackFragment.recordBeanDateWrappers.any { beans ->
                    beans.recordBeans.any { bean ->
                        bean.type != 0 && bean.type != 1 && bean.type != 21
                    }
                }
                playbackFragment.updateFilterEnable(isFilterEnable)

                playbackFragment.binding.btnSwitchSource.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        playbackFragment.resources,
                        R.drawable.lm_camera_source_p2p,
                        playbackFragment.context?.theme
                    )
                )

                playbackFragment.switchBottomTab("tab4")

                playbackFragment.cameraPlaybackViewModel.currentP2pPlayTsLiveData.observe(
                    playbackFragment.viewLifecycleOwner, playbackFragment.p2pTsObserver
                )

                playbackFragment.binding.btnStyle.visibility = View.GONE
            }
        }
    }
}
