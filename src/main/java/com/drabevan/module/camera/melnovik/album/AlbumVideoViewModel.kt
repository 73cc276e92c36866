/*
 * Loads a camera's video list through CameraAlbumRepository and publishes it in one LiveData,
 * either replacing the list or merging a newer or older page into it. Any item without storage
 * credentials gets an AwsSpec built from the credential fields of its own page. upperLoadMore and
 * lowerLoadMore copy params into a 91-day window just after the newest item or ending at the
 * oldest one, then pass it to getVideoList, so params must be set before either is called.
 * Deletion also goes through the repository, and the caller's block gets the result on the main
 * thread.
 */
package com.drabevan.module.camera.melnovik.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.CurPageReqParams
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.melnovik.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.utils.AwsSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumVideoViewModel : BaseViewModel() {

    private val repo by lazy { CameraAlbumRepository() }

    private val _cameraListLiveData by lazy { MutableLiveData<ApiResponseWithJava<GallerySetData>>() }

    val cameraListLiveData: LiveData<ApiResponseWithJava<GallerySetData>> by lazy { _cameraListLiveData }

    var did: String = ""

    var params: CurPageReqParams? = null

    /**
     * When isUpperLoadMore is null the response replaces the list. When it is true the page is put
     * in front, and when false it is added at the end. The merged list is then deduplicated by
     * triggerTime, sorted newest first, written back into the list already held and posted again.
     * If nothing was loaded yet, the fresh response is posted instead.
     */
    fun getVideoList(params: CurPageReqParams, isUpperLoadMore: Boolean? = null) {
        viewModelScope.safeLaunch {
            repo.getVideoList(params).also {
                it.data?.cameraFileList?.forEach { galleryData ->
                    if (galleryData.awsSpec == null) {
                        galleryData.awsSpec = updateAwsSpec(it.data!!)
                    }
                }
                if (isUpperLoadMore != null) {
                    val originList = _cameraListLiveData.value?.data?.cameraFileList
                    if (isUpperLoadMore == true) {
                        originList?.addAll(0, it.data!!.cameraFileList)
                    } else {
                        originList?.addAll(it.data!!.cameraFileList)
                    }
                    // For example, held times [300,200] and an upper page [400,300] give
                    // [400,300,300,200]. distinctBy keeps the first 300, so the result is
                    // [400,300,200].
                    val curList = originList?.distinctBy { it.triggerTime }?.sortedByDescending {
                        it.triggerTime
                    }
                    // curList is a new list, so the held list is cleared and refilled to keep the
                    // same object that observers already see.
                    _cameraListLiveData.value?.data?.cameraFileList?.clear()
                    _cameraListLiveData.value?.data?.cameraFileList?.addAll(curList ?: arrayListOf())
                    _cameraListLiveData.postValue(_cameraListLiveData.value ?: it)
                } else {
                    _cameraListLiveData.postValue(it)
                }
            }
        }
    }

    fun upperLoadMore() {
        val copy = params?.copy() ?: return
        // Adding 1 skips the newest item already shown. For example, newest 5000 gives a window
        // from 5001 to 5001+7862400000. With an empty list the start is 0.
        val newStartTime =
            1 + (_cameraListLiveData.value?.data?.cameraFileList?.firstOrNull()?.triggerTime
                ?: -1L)
        copy.startTime = newStartTime
        // 91 days in milliseconds
        copy.endTime = copy.startTime + 7862400000L
        copy.reversed = 0
        getVideoList(copy, true)
    }

    fun lowerLoadMore() {
        val copy = params?.copy() ?: return
        // The end is the oldest item's triggerTime. That item may come back in the page, and
        // distinctBy in getVideoList then drops it. An empty list gives an end of -1.
        val newEndTime = _cameraListLiveData.value?.data?.cameraFileList
            ?.lastOrNull()?.triggerTime
            ?: -1L
        copy.endTime = newEndTime
        // 91 days in milliseconds
        copy.startTime = copy.endTime - 7862400000L
        copy.reversed = 1
        getVideoList(copy, false)
    }

    fun doDeleteMelnovikAwsVideoList(
        did: String,
        videoNames: MutableList<String>,
        block: (response: ApiResponseWithJava<GallerySetData>) -> Unit
    ) {
        viewModelScope.safeLaunch {
            repo.doDeleteMelnovikAwsVideoList(RemoveVideoListRequestBody(did, videoNames))
                .let {
                    withContext(Dispatchers.Main) {
                        block(it)
                    }
                }
        }
    }

    /**
     * Copies the six credential and location fields from the page-level data into one spec.
     */
    private fun updateAwsSpec(setData: GallerySetData): AwsSpec {
        return AwsSpec(
            setData.awsAccessKey,
            setData.awsSecretKey,
            setData.sessionToken,
            setData.region,
            setData.bucketName,
            setData.endpoint
        )
    }

    /**
     * Replaces the list with a new success response and does not merge.
     */
    fun setVideoList(mutableList: List<GalleryData>) {
        _cameraListLiveData.postValue(ApiResponseWithJava.success(GallerySetData().apply {
            cameraFileList = mutableList
        }))
    }

    companion object {
        const val EVENT_KEY_DELETE_VIDEO = "event_key_delete_video"
    }
}
