package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.n_2

internal class UpdateFaceNameRequest(
    private val faceIdArray: LongArray,
    private val faceName: String,
    private val did: String,
    private val repository: CameraAlbumRepository
) : Function1<n_2<ApiResponseWithJava<String>>, Unit> {

    /**
     * Constructs the resource and drops it, so the caller gets nothing back but Unit.
     */
    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
        UpdateFaceNameResource(it, faceIdArray, faceName, did, repository)
    }
}
