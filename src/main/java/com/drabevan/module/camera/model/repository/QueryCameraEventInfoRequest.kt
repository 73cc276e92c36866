/*
 * NetworkResource that fetches timeline events for one observerSubjectId between startTime and
 * endTime through queryCameraEventInfo, and returns the TimelineEventInfoList unchanged. All five
 * constructor values are forwarded in their declared order.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfoList
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 根据observerSubjectId获取对应事件信息
 */
class QueryCameraEventInfoRequest(
        observer: FlowableEmitter<ApiResponseWithJava<TimelineEventInfoList>>,
        val repository: CameraRepository,
        val observerSubjectId: String,
        val startTime: Long,
        val endTime: Long,
        val scrollId: String,
        val size: Int

) : NetworkResource<TimelineEventInfoList, TimelineEventInfoList>(observer) {
    override fun processResponse(result: TimelineEventInfoList): TimelineEventInfoList {
        return result
    }

    /**
     * No range or order check is made here, so a startTime after endTime or a size of zero reaches
     * the server as given.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<TimelineEventInfoList>>  = repository.api(CameraApi::class.java).queryCameraEventInfo(observerSubjectId, startTime, endTime, scrollId, size)
}
