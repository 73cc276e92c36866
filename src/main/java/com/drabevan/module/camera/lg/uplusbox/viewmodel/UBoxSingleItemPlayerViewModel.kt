/*
 * Turns a single video into the one-item list that the shared gallery player observes.
 * setVideoList records the device id, wraps the video in a UBoxGalleryData and publishes it
 * through the galleryDataList LiveData. The position is fixed at 0, the position and data-set-size
 * hooks do nothing, deletion is refused, and get() returns this same instance as the provider.
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxGalleryData

class UBoxSingleItemPlayerViewModel : GalleryPlayerViewModel(), GalleryPlayerViewModelProvider {
    private val galleryDataList = MutableLiveData<List<GalleryData<*, *>>>()
    private var did: String = ""

    override val currentPosition: Int
        get() = 0

    override fun getGalleryDataSetSize() {
        return
    }

    override fun get(): GalleryPlayerViewModel {
        return this
    }

    override fun getGalleryDataList(): MutableLiveData<List<GalleryData<*, *>>> {
        return galleryDataList
    }

    override fun setCurrentPosition(position: Int) {
        return
    }

    override fun isCanBeDeleted(): Boolean {
        return false
    }

    fun setVideoList(video: Video, accessToken: String?, did: String) {
        // This must be stored before the list is built, because each UBoxGalleryData reads the did
        // field rather than a parameter.
        this.did = did
        setVideoListToGalleryDataList(listOf(video), accessToken)
    }

    private fun setVideoListToGalleryDataList(videoList: List<Video>, accessToken: String?) {
        val galleryDataListSet = MutableList<GalleryData<*, *>>(videoList.size) { index ->
            UBoxGalleryData(accessToken, did, videoList[index])
        }
        // Assigning value replaces the whole list and notifies observers synchronously, so per
        // LiveData rules this must run on the main thread.
        galleryDataList.value = galleryDataListSet
    }
}
