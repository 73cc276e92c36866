/*
 * Fetches the detail items for a subject: getRemoteData calls CameraApi queryParamDataList with
 * subjectId, uiType, model and definitionId in that order, and processResponse returns the list
 * unchanged. It also replaces the fetch-failure hook with one that does nothing.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.EventDetailItemBean
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryEventDetailListResource(
    observer: FlowableEmitter<ApiResponseWithJava<List<EventDetailItemBean>>>,
    private val repository: ConnectEventRepository,
    private val subjectId: String,
    private val uiType: String,
    private val model: String,
    private val definitionId: String
) : NetworkResource<List<EventDetailItemBean>, List<EventDetailItemBean>>(observer) {

    /**
     * Empty body: tag and code are ignored, and because super is not called, no failure handling
     * from the base hook runs for this request.
     */
    override fun onFetchFailed(tag: String?, code: Int?) {

    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<EventDetailItemBean>>> =
        repository.api(CameraApi::class.java).queryParamDataList(subjectId, uiType, model, definitionId)

    override fun processResponse(list: List<EventDetailItemBean>): List<EventDetailItemBean> {
        return list
    }


}
