/*
 * Exposes the camera album's data operations as Rx Flowables or suspend calls: cloud video lists
 * and deletions, event conditions, feedback, car and face records, event colors and labels. Most
 * Flowable methods pass createRequest either a lambda that builds a request object from the
 * emitter, or a request object built up front, and hand the repository itself to that object as an
 * argument. The suspend methods wrap a CameraAlbumApi call in doRemoteSource. Only the local video
 * list reads storage directly, emitting loading, then the sorted files, then completion. The class
 * declares no fields of its own, so its methods impose no call order on each other.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.camera.album.CurPageReqParams
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.album.toMap
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackRespondEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.FeedbackTypeListRespondEntity
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.camera.melnovik.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.io.File

class CameraAlbumRepository : BaseModel() {

    /**
     * 获取远程视频列表
     */
    suspend fun getVideoList(params: CurPageReqParams) = doRemoteSource {
        // The paging parameters are flattened with toMap before the API call, so the request only
        // carries what that map contains.
        api(CameraAlbumApi::class.java).getMelnovikAwsIntelligentVideoListByType(params.toMap())
    }


    /**
     * 获取摄像头事件条件
     */
    fun getCameraEventCondition(
        did: String
    ): Flowable<ApiResponseWithJava<List<EventConditionEntity>>> {
        // createRequest receives a factory taking the emitter; the repository passes itself as the
        // last constructor argument so the resource can reach it.
        return createRequest { emitter ->
            GetCameraEventConditionNetworkResource(emitter, did, this)
        }
    }

    /**
     * count defaults to 30 and queryNew (sent as reversed) to 0; null face/car ids go as an empty
     * list.
     */
    fun getRemoteVideoListWithTimeRange(
        did: String,
        model: String,
        videoTypeList: Set<Int>,
        startTime: Long,
        endTime: Long,
        startIndex: Int,
        count: Int = 30,
        filterTypeList: Set<Int> = emptySet(),
        subTags: Set<String> = emptySet(),
        objects: LongArray? = null,
        eventIdList: List<String>? = null,
        queryNew: Int = 0
    ): Flowable<ApiResponseWithJava<GallerySetData>> = createRequest(
        RemoteVideoListWithTimeRangeCallback(
            model, videoTypeList, this, did, startTime, endTime, startIndex, count,
            filterTypeList, subTags, objects ?: longArrayOf(), eventIdList, queryNew
        )
    )

    /**
     * A null labelIds is replaced by an empty LongArray, while a null eventIds is passed on
     * unchanged, so the callback must accept a null event list.
     */
    fun getAlbumDataExistList(
        did: String,
        model: String,
        startTime: Long,
        endTime: Long,
        videoTypeList: Set<Int>,
        filterTypeList: Set<Int> = emptySet(),
        labelIds: LongArray? = null,
        eventIds: List<String>? = null
    ): Flowable<ApiResponseWithJava<List<AlbumDataExistEntity>>> {
        // The callback takes startTime first and endTime last, with the other arguments in between
        // in a different order from this method's parameters; keep the positions in step when
        // editing either side.
        return createRequest(
            GetAlbumDataExistListLambda(startTime, this, did, videoTypeList, filterTypeList, labelIds ?: longArrayOf(), eventIds, endTime)
        )
    }

    fun getVideoPath(
        did: String,
        triggerTime: Long,
        videoType: Int
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            VideoPathRequest(emitter, this, did, triggerTime, videoType)
        }
    }

    /**
     * Unlike the time-range variant, this page-based request has no count, filter or object
     * arguments.
     */
    fun getRemoteVideoList(
        did: String,
        model: String,
        videoTypeList: Set<Int>,
        pageIndex: Int
    ): Flowable<ApiResponseWithJava<GallerySetData>> = createRequest { emitter ->
        RemoteVideoListRequest(emitter, model, videoTypeList, this, did, pageIndex)
    }

    fun deleteRemoteVideoList(
        did: String,
        model: String,
        videoList: List<String>
    ): Flowable<ApiResponseWithJava<GallerySetData>> {
        return createRequest { emitter ->
            DeleteRemoteVideoListNetworkResource(emitter, did, videoList, model, this)
        }
    }

    fun deleteRemoteAllVideoList(
        did: String,
        model: String,
        videoTypeList: Set<Int>
    ): Flowable<ApiResponseWithJava<String>> {
        // Deleting everything reuses the by-date path with a fresh empty date list, so any change
        // to how that path treats an empty list also changes this method.
        return deleteRemoteVideoByDateList(did, model, videoTypeList, ArrayList())
    }

    fun deleteRemoteVideoByDateList(
        did: String,
        model: String,
        videoTypeList: Set<Int>,
        dateList: List<String>
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            DeleteRemoteVideoByDateListNetworkResource(emitter, videoTypeList, model, did, dateList, this)
        }
    }

    /**
     * 获取本地视频列表
     */
    fun getLocalVideoList(did: String): Flowable<ApiResponseWithJava<List<File>>> {
        // With BackpressureStrategy.DROP, values emitted while the subscriber has no outstanding
        // demand are discarded rather than buffered.
        return Flowable.create<ApiResponseWithJava<List<File>>>({ emitter ->
            emitter.onNext(ApiResponseWithJava.loading(null))
            try {
                // A null listing makes the !! throw, which the catch below turns into onError
                // instead of an empty list; the list is then sorted in place, and for files
                // modified at 100 and 200 the comparator returns 200.compareTo(100) = 1, so the
                // newer file comes first.
                val fileList = CameraLocalStoreUtil.listCameraFiles(did)!!
                // newest first
                fileList.sortWith { file, file1 ->
                    file1.lastModified().compareTo(file.lastModified())
                }
                // Success carries two empty strings and the sorted list, and is followed directly
                // by completion, so exactly one data value follows the loading value.
                emitter.onNext(ApiResponseWithJava.success("", "", fileList))
                emitter.onComplete()
            } catch (e: Exception) {
                // Any exception ends the stream with onError; no further loading or success value
                // is sent after it.
                emitter.onError(e)
            }
        }, BackpressureStrategy.DROP)
    }

    fun createFeedback(
        videoType: Int,
        triggerTime: Long,
        feedbackType: Int,
        desc: String,
        extra: String,
        did: String
    ): Flowable<ApiResponseWithJava<String>> {
        // The request object is built before createRequest is called, and its constructor takes
        // desc, did, videoType, feedbackType, extra and triggerTime in that order, not this
        // method's order.
        return createRequest(CreateFeedbackLambda(desc, did, videoType, feedbackType, extra, triggerTime, this))
    }

    fun queryFeedback(
        videoType: Int,
        did: String,
        ts: Long
    ): Flowable<ApiResponseWithJava<AlbumFeedbackRespondEntity>> {
        // ts is the trigger time of the clip whose feedback is queried, passed along with the
        // video type and device id.
        return createRequest { emitter ->
            QueryFeedbackResource(emitter, this, videoType, did, ts)
        }
    }

    fun removeFeedback(feedbackId: String): Flowable<ApiResponseWithJava<String>> {
        // Only the feedback id is needed here; the device and video type are not sent.
        return createRequest(RemoveFeedbackRequest(feedbackId, this))
    }

    fun queryFeedbackTypeList(videoType: Int): Flowable<ApiResponseWithJava<FeedbackTypeListRespondEntity>> {
        return createRequest { emitter ->
            QueryFeedbackTypeListResource(emitter, videoType, this)
        }
    }


    fun getCarLimit(did: String): Flowable<ApiResponseWithJava<LimitEntity>> {
        return createRequest { emitter ->
            GetCarLimitNetworkResource(emitter, this, did)
        }
    }

    /**
     * A null carId is passed through unchanged to the request, which is the default when no single
     * car is named.
     */
    fun getCarInfo(did: String, carId: Long? = null): Flowable<ApiResponseWithJava<List<CarInfo>>> {
        return createRequest { emitter ->
            GetCarInfoNetworkResource(emitter, this, did, carId)
        }
    }

    /**
     * Car ids arrive as a boxed Array<Long> here, whereas updateCarName takes a primitive
     * LongArray; callers must convert between the two.
     */
    fun removeDeviceCar(did: String, carIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            RemoveDeviceCarResource(emitter, did, carIds, this)
        }
    }

    fun updateCarName(
        did: String,
        carIdArray: LongArray,
        carName: String
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            UpdateCarNameResource(emitter, carIdArray, carName, did, this)
        }
    }

    /**
     * As with getCarInfo, faceId defaults to null and is forwarded as is.
     */
    fun getFaceInfo(did: String, faceId: Long? = null): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return createRequest { emitter ->
            FaceInfoRequest(emitter, this, did, faceId)
        }
    }

    /**
     * This limit is looked up by position id rather than by device id, unlike getFaceLimit below.
     */
    fun queryFamilyFaceLimit(positionId: String): Flowable<ApiResponseWithJava<FamilyLimitEntity>> {
        return createRequest { emitter ->
            FamilyFaceLimitRequest(emitter, this, positionId)
        }
    }

    fun updateFaceName(
        did: String,
        faceIdArray: LongArray,
        faceName: String
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            UpdateFaceNameResource(emitter, faceIdArray, faceName, did, this)
        }
    }

    fun getFaceLimit(did: String): Flowable<ApiResponseWithJava<LimitEntity>> {
        return createRequest { emitter ->
            FaceLimitRequest(emitter, this, did)
        }
    }

    fun removeDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            RemoveDeviceFaceResource(emitter, did, faceIds, this)
        }
    }

    /**
     * Without an explicit list, the request is made for the single type 0.
     */
    fun getEventTypeColor(
        did: String,
        typeList: List<Int> = listOf(0)
    ): Flowable<ApiResponseWithJava<List<TypeColorEntity>>> {
        return createRequest { emitter ->
            EventTypeColorRequest(emitter, this, did, typeList)
        }
    }


    fun getDevicePrivateUrl(
        model: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Only the device model is sent; no device id is involved.
        return createRequest { emitter ->
            DevicePrivateUrlRequest(emitter, model, this)
        }
    }

    /**
     * 删除aws上的视频列表
     */
    suspend fun doDeleteMelnovikAwsVideoList(
        params: RemoveVideoListRequestBody
    ) = doRemoteSource {
        // The request body is sent exactly as the caller built it.
        api(CameraAlbumApi::class.java).doDeleteMelnovikAwsVideoList(params)
    }

    suspend fun getFaceInfoByHomeId(positionId: String?) = doRemoteSource {
        // A null positionId is forwarded to the API unchanged.
        api(CameraAlbumApi::class.java).getFaceInfoByHomeId(positionId)
    }


    /**
     * This call returns the API Flowable directly, bypassing createRequest, so it does not get the
     * wrapping the other Flowable methods share.
     */
    fun getAlbumLabels(model: String): Flowable<ApiResponseWithJava<List<Long>>> =
        api(CameraAlbumApi::class.java).getAlbumLabels(model)

    /**
     * 获取摄像头自定义标签
     */
    suspend fun fetchCloudAlgorithmType(
        deviceId: String
    ) = doRemoteSource {
        // The device id is the only argument; the response type is whatever the API declares for
        // the algorithm types.
        api(CameraAlbumApi::class.java).fetchCloudAlgorithmType(deviceId)
    }
}
