/*
 * Adapts a device model into an emitter callback: each invoke starts a new DevicePrivateUrlRequest
 * for that model on the emitter it receives.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class DevicePrivateUrlCallback(
    private val model: String,
    private val repository: CameraAlbumRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        DevicePrivateUrlRequest(it, model, repository)
    }

}
