/*
 * Wraps the delete-by-date request as a function over an RxJava FlowableEmitter of string
 * responses. Invoking it only constructs a DeleteRemoteVideoByDateListNetworkResource from the
 * emitter, the captured video types, model, device id, dates and repository, and discards the
 * reference.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class DeleteRemoteVideoByDateListLambda(private val videoTypeList: Set<Int>,
                                                 private val model: String,
                                                 private val did: String,
                                                 private val dateList: List<String>,

                                                 private val repository: CameraAlbumRepository) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        DeleteRemoteVideoByDateListNetworkResource(it, videoTypeList, model, did, dateList, repository)
    }
}
