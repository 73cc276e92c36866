/*
 * Sends an add-connect-event request: getRemoteData posts the given AddConnectEventEntity through
 * the repository's CameraApi addSubject call, and processResponse hands the server's String result
 * back unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class AddConnectEventResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: ConnectEventRepository,
    private val addEntity: AddConnectEventEntity
) : NetworkResource<String, String>(observer) {
    /**
     * No field of addEntity is checked or changed here before it is sent.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> = repository.api(CameraApi::class.java).addSubject(addEntity)

    override fun processResponse(result: String) = result
}
