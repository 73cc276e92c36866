package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

internal class DevicePrivateUrlCallback(
    private val model: String,
    private val repository: CameraAlbumRepository
) : (n_2<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Builds a request bound to the given observer; the instance is not kept here.
     */
    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
        DevicePrivateUrlRequest(it, model, repository)
    }

}
