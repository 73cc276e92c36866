/*
 * Wraps the event-condition lookup as a function over an RxJava FlowableEmitter. Invoking it
 * constructs a GetCameraEventConditionNetworkResource from the emitter, the device id and the
 * repository, and keeps no reference.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.EventConditionEntity
import io.reactivex.FlowableEmitter

internal class GetCameraEventConditionLambda(private val did: String,
                                             private val repository: CameraAlbumRepository) : (FlowableEmitter<ApiResponseWithJava<List<EventConditionEntity>>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<List<EventConditionEntity>>>) {
        GetCameraEventConditionNetworkResource(it, did, repository = repository)
    }
}
