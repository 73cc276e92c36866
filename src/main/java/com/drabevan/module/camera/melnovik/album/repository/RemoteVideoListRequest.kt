/*
 * Fetches at most one gallery item from the last 30 days for a device, starting at startIndex.
 * Lock models use the lock video endpoint with one type shifted down by 1000, while other models
 * send the whole type set to the by-type endpoint. The result is emitted unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.model.repository.CameraModels
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import java.util.concurrent.TimeUnit

class RemoteVideoListRequest(
    observer: FlowableEmitter<ApiResponseWithJava<GallerySetData>>,
    private val model: String,
    private val videoTypeList: Set<Int>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val startIndex: Int
) :
    NetworkResource<GallerySetData, GallerySetData>(observer) {
    override fun processResponse(result: GallerySetData): GallerySetData {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<GallerySetData>> {
        // Despite its name, endTime is the moment 30 days ago and is passed as the window start,
        // while current is the window end.
        val endTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        val current = System.currentTimeMillis()
        return if (CameraModels.isLockModel(model)) {
            //门锁视频类型需减去1000
            val typeList = videoTypeList.map { it - 1000 }
            repository.api(CameraAlbumApi::class.java).getMelnovikLockAwsVideoList(
                did,
                typeList.first(),
                startIndex = startIndex,
                pageSize = 1,
                startTime = endTime,
                endTime = current
            )
        } else {
            // contentToString renders the type set as text such as "[1, 2]"; pageSize 1 limits the
            // page to a single item.
            repository.api(CameraAlbumApi::class.java).getMelnovikAwsVideoListByType(
                did,
                null,
                videoTypeList.toIntArray().contentToString(),
                pageSize = 1,
                startIndex = startIndex,
                startTime = endTime,
                endTime = current
            )
        }
    }

}
