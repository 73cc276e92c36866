/*
 * Renames a connect event by building a request map from the event, the new name and did, and
 * sending it through CameraApi renameSubjectEvent; the String reply is returned unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

import java.util.LinkedHashMap

class RenameConnectEventResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val updateEntity: ConnectEventEntity,
    private val newName: String,
    private val did: String,
    private val repository: ConnectEventRepository,
) : NetworkResource<String, String>(
    observer
) {
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // LinkedHashMap keeps insertion order, so the map iterates as eventId, eventName,
        // observerSubjectId. A null eventId is sent as "", so eventId null with newName "Door"
        // gives {eventId=, eventName=Door, observerSubjectId=did}.
        val map = LinkedHashMap<String, String>()
        map["eventId"] = updateEntity.eventId ?: ""
        map["eventName"] = newName
        map["observerSubjectId"] = did

        return repository.api(CameraApi::class.java).renameSubjectEvent(map)
    }


    override fun processResponse(result: String) = result

}
