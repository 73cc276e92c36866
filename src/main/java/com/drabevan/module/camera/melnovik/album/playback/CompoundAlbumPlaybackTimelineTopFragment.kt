/*
 * Timeline variant of the playback top fragment that serves as its album view model the timeline
 * view model obtained from the root fragment.
 */
package com.drabevan.module.camera.melnovik.album.playback

import androidx.fragment.app.viewModels
import com.drabevan.module.camera.melnovik.album.AlbumTimelineViewModel
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.utils.CameraUtils2

class CompoundAlbumPlaybackTimelineTopFragment : CompoundAlbumPlaybackTopFragment() {
    // The view model is shared with the root fragment
    private val albumTimelineViewModel: AlbumTimelineViewModel by viewModels(
        ownerProducer = { CameraUtils2.getRootFragment(this) },
    )
    /**
     * This getter compiles only because AlbumTimelineViewModel is a subtype of AlbumViewModel.
     */
    override val albumViewModel: AlbumViewModel
        get() = albumTimelineViewModel
}
