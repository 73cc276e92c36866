/*
 * Wraps the delete-by-name request as a function over an RxJava FlowableEmitter of GallerySetData
 * responses. Invoking it constructs a DeleteRemoteVideoListNetworkResource from the emitter and
 * the captured device id, names, model and repository, and keeps no reference.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import io.reactivex.FlowableEmitter

internal class DeleteRemoteVideoListLambda(private val did: String,
                                           private val videoList: List<String>,
                                           private val model: String,
                                           private val repository: CameraAlbumRepository) : (FlowableEmitter<ApiResponseWithJava<GallerySetData>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<GallerySetData>>) {
        DeleteRemoteVideoListNetworkResource(it, did, videoList, model, repository = repository)
    }


}
