/*
 * Requests the current values of a device's points from the camera API and passes the response on
 * unchanged. getRemoteData wraps the device id and the whole requested list into one request
 * entity, then returns the API call as a Single. processResponse returns its input, so the emitter
 * gets the same ReadPointValueRespondEntity the call produced.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadPointValueRequestEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ReadPointValueResource(
    observer: FlowableEmitter<ApiResponseWithJava<ReadPointValueRespondEntity>>,
    private val did: String,
    private val pointValueList: List<String?>,
    private val repository: CameraRepository
) :
    NetworkResource<ReadPointValueRespondEntity, ReadPointValueRespondEntity>(observer) {
    override fun processResponse(result: ReadPointValueRespondEntity): ReadPointValueRespondEntity = result

    override fun getRemoteData(): Single<ApiResponseWithJava<ReadPointValueRespondEntity>> {
        val entity = ReadPointValueRequestEntity()
        entity.subjectId = did
        val beans: MutableList<ReadPointValueRequestEntity.DataInfoBean> = ArrayList()
        // All requested names go into a single DataInfoBean, so the request always holds exactly
        // one bean. Any null entries in pointValueList are passed through as they are.
        beans.add(ReadPointValueRequestEntity.DataInfoBean(pointValueList))
        entity.dataInfoBeans = beans
        return repository.api(CameraApi::class.java).readPointValue(entity)
    }
}
