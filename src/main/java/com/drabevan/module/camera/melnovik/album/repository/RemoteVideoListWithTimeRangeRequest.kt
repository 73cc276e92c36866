/*
 * Fetches one page of gallery items for a device within a caller-given time window. Lock models
 * call the lock endpoint with one type shifted down by 1000 and ignore the filter, AI tag, face,
 * event and order arguments. Other models turn every filter into bracketed text for the by-type
 * endpoint. The result is emitted unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.model.repository.CameraModels
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RemoteVideoListWithTimeRangeRequest(
    observer: FlowableEmitter<ApiResponseWithJava<GallerySetData>>,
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
) :
    NetworkResource<GallerySetData, GallerySetData>(observer) {
    override fun processResponse(result: GallerySetData): GallerySetData {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<GallerySetData>> {
        return if (CameraModels.isLockModel(model)) {
            //门锁视频类型需减去1000
            val typeList = videoTypeList.map { it - 1000 }
            repository.api(CameraAlbumApi::class.java).getMelnovikLockAwsVideoList(
                did,
                typeList.first(),
                startIndex = startIndex,
                pageSize = pageSize,
                startTime = startTime,
                endTime = endTime
            )
        } else {
            // The startIndex log is written only on the non-lock path.
            Logs.d("Repository", "startIndex $startIndex")
            // Type sets render like "[1, 2]" and face ids like "[12, 34]". Each AI tag becomes an
            // object, so {"a"} gives [{"tag":"a","weight": 1}] and an empty set gives "[]".
            // eventIdList ["e1"] becomes ["e1"] with quotes, and a null list is sent as null
            // rather than "[]".
            repository.api(CameraAlbumApi::class.java).getMelnovikAwsVideoListByType(
                did,
                null,
                videoTypeList.toIntArray().contentToString(),
                startTime,
                endTime,
                startIndex,
                pageSize,
                filterTypeList.toIntArray().contentToString(),
                aiTagList.joinToString(", ", "[", "]") {
                    "{\"tag\":\"${it}\",\"weight\": 1}"
                },
                faceIdArray.contentToString(),
                eventIdList?.joinToString(", ", "[", "]") { "\"$it\"" },
                reversed
            )
        }
    }

}
