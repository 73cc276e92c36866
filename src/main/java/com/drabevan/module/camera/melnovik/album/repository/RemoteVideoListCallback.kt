/*
 * Holds the parameters of a one-item recent-video query and, on each invoke, builds a new
 * RemoteVideoListRequest bound to the emitter it is given.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import io.reactivex.FlowableEmitter

internal class RemoteVideoListCallback(
    private val model: String,
    private val videoTypeList: Set<Int>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val startIndex: Int
) : (FlowableEmitter<ApiResponseWithJava<GallerySetData>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<GallerySetData>>) {
        // Arguments are positional, and model and did are both String, so swapping them would
        // still compile.
        RemoteVideoListRequest(
            it,
            model,
            videoTypeList,
            repository,
            did,
            startIndex
        )
    }

}
