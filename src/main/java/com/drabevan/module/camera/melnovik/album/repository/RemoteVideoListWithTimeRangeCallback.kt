/*
 * Holds every parameter of a ranged, paged and filtered video query and, on each invoke, builds a
 * new RemoteVideoListWithTimeRangeRequest bound to that emitter.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import io.reactivex.FlowableEmitter

internal class RemoteVideoListWithTimeRangeCallback(
    private val model: String,
    private val videoTypeList: Set<Int>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val startTime: Long,
    private val endTime: Long,
    private val startIndex: Int,
    private val pageSize: Int,
    private val filterTypeList: Set<Int>,
    private val aiTagList: Set<String>,
    private val faceIdArray: LongArray,
    private val eventIdList: List<String>?,
    private val reversed: Int
) : (FlowableEmitter<ApiResponseWithJava<GallerySetData>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<GallerySetData>>) {
        // All 13 values are forwarded positionally in the constructor's order. startTime and
        // endTime are both Long and startIndex and pageSize are both Int, so a swap would still
        // compile. A null eventIdList is forwarded as null.
        RemoteVideoListWithTimeRangeRequest(
            it,
            model,
            videoTypeList,
            repository,
            did,
            startTime,
            endTime,
            startIndex,
            pageSize,
            filterTypeList,
            aiTagList,
            faceIdArray,
            eventIdList,
            reversed
        )
    }

}
