/*
 * Reads one device's resources through the camera API and returns the server's list of
 * ReadResourceRespondEntity without changes. getRemoteData puts a single ReadResRequestData,
 * holding the device id as subjectId and attrs as options, into a one-element list on the request
 * entity.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadResRequestData
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ReadResourceResource(
    observer: FlowableEmitter<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>,
    private val did: String,
    private val attrs: List<String?>,
    private val repository: CameraRepository
) :
    NetworkResource<ArrayList<ReadResourceRespondEntity>, ArrayList<ReadResourceRespondEntity>>(
        observer
    ) {
    override fun processResponse(result: ArrayList<ReadResourceRespondEntity>)
            : ArrayList<ReadResourceRespondEntity> = result

    override fun getRemoteData()
            : Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        val entity = ReadResourceRequestEntity()
        // This list always ends up with exactly one entry, so each call covers a single device.
        val dataList: MutableList<ReadResRequestData> = ArrayList()
        val data = ReadResRequestData()
        data.subjectId = did
        // options takes the attribute list as given, including any null entries or an empty list.
        data.options = attrs
        dataList.add(data)
        entity.writeResRequestData = dataList
        return repository.api(CameraApi::class.java).readResource(entity)
    }
}
