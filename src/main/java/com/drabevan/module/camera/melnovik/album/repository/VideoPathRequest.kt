/*
 * Looks up the video path string for one event on a device, identified by trigger time and video
 * type, and emits it unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class VideoPathRequest(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val triggerTime: Long,
    private val videoType: Int
) :
    NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // All three keys go straight to getVideoItem, with no shifting of the type as the lock
        // paths of the video list requests do.
        return repository.api(CameraAlbumApi::class.java).getVideoItem(did, triggerTime, videoType)
    }

}
