/*
 * Reacts to a tapped video: while loading it does nothing, otherwise it selects the video and
 * opens a player that shares the list's view model.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import com.drabevan.module.camera.lg.uplusbox.model.entity.Video

internal class VideoSelectHandler(
    private val fragment: UBoxListFragment
) : Function3<Video, Int, Boolean, Unit> {

    override fun invoke(video: Video, position: Int, isLoading: Boolean) {
        if (isLoading) {
            return
        }
        fragment.uPlusBoxListViewModel.setSelectItem(video)
        val videoPlayFragment = GalleryPlayerFragment.newInstance(fragment.uPlusBoxListViewModel)
        fragment.start(videoPlayFragment)
    }
}
