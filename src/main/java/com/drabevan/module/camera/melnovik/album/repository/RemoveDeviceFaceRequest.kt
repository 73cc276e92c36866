/*
 * Wraps a did, face ids and repository as a function that, given an emitter, creates a
 * RemoveDeviceFaceResource for the removal.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class RemoveDeviceFaceRequest(
    private val did: String,
    private val faceIds: Array<Long>,
    private val repository: CameraAlbumRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {

    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        // Only construction happens here; the new instance is not kept or called.
        RemoveDeviceFaceResource(it, did, faceIds, repository)
    }
}
