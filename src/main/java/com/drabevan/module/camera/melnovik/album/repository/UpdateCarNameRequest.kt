/*
 * Wraps car ids, one new name, a did and the repository as a function that, given an emitter,
 * creates an UpdateCarNameResource.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class UpdateCarNameRequest(
    private val carIdArray: LongArray,
    private val carName: String,
    private val did: String,
    private val repository: CameraAlbumRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {

    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        // Only construction happens here; the new instance is not kept or called.
        UpdateCarNameResource(it, carIdArray, carName, did, repository)
    }
}
