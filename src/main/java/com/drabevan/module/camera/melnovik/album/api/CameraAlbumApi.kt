/*
 * Declares the Retrofit contract for the camera album's server calls. It covers paged video
 * queries by device or by position, checks for days that hold events, and deletes videos by id
 * list or by date. It also reads labels, cloud recognition types, event colours, AI feedback, and
 * face or car records and limits. Retrofit turns each annotated method into one HTTP request, so
 * calls share no state. Every response is wrapped in ApiResponseWithJava; most methods return an
 * RxJava Single, one returns a Flowable, and the suspend ones must be called from a coroutine.
 */
package com.drabevan.module.camera.melnovik.album.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackRespondEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.melnovik.album.entity.DeivceTagEntity
import com.drabevan.module.camera.melnovik.album.entity.DeviceTagResultEntity
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.FeedbackRequestBody
import com.drabevan.module.camera.melnovik.album.entity.FeedbackTypeListRespondEntity
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.camera.melnovik.album.entity.RemoveVideoByDateListRequestBody
import com.drabevan.module.camera.melnovik.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import com.drabevan.module.camera.melnovik.album.entity.UpdateCarNameRequestBody
import com.drabevan.module.camera.melnovik.album.entity.UpdateFaceNameRequestBody
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CameraAlbumApi {
    /**
     * A nullable query value is left out of the URL when null, so a caller can send videoType
     * alone, videoTypeList alone, or both. Defaults are filled in at the Kotlin call site, so
     * reversed=0 is always sent unless the caller overrides it, while the four filter lists stay
     * absent.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/query")
    fun getMelnovikAwsVideoListByType(
        @Query("did") deviceId: String,
        @Query("videoType") videoType: Int?,
        @Query("videoTypeList") videoTypeList: String?,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("startIndex") startIndex: Int,
        @Query("size") pageSize: Int,
        @Query("filterTypeList") filterTypeList: String? = null,
        @Query("aiTagList") aiTagList: String? = null,
        @Query("idList") idList: String? = null,
        @Query("linkEventIdList") linkEventIdList: String? = null,
        @Query("reversed") reversed: Int = 0,
    ): Single<ApiResponseWithJava<GallerySetData>>

    /**
     * deviceIds is a list, so Retrofit repeats the parameter once per element: [a, b] gives
     * deviceIds=a&deviceIds=b, and an empty list adds nothing. positionId and videoTagType are
     * dropped when null, and the Kotlin parameter endtime is sent as endTime.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/intelligent/query")
    fun getMelnovikAwsIntelligentVideoListByType(
        @Query("positionId") positionId: String?,
        @Query("startTime") startTime: Long,
        @Query("endTime") endtime: Long,
        @Query("startIndex") startIndex: Int,
        @Query("size") size: Int,
        @Query("reversed") reversed: Int = 0,
        @Query("videoTagType") videoTagType: Int?,
        @Query("input") input: String? = null,
        @Query("sortType") sortType: String? = null,
        @Query("videoTypeList") videoTypeList: String?,
        @Query("deviceIds") deviceIds: MutableList<String>,
    ): Single<ApiResponseWithJava<GallerySetData>>

    /**
     * This is the same endpoint as the Single overload. Map keys must use the same query names
     * (positionId, startTime, ...) because nothing here maps them, and each value is sent as its
     * toString().
     */
    @GET(value = "/app/v1.0/lumi/devex/camera/video/intelligent/query")
    suspend fun getMelnovikAwsIntelligentVideoListByType(
        @QueryMap params: Map<String, Any>
    ): ApiResponseWithJava<GallerySetData>

    /**
     * The result is typed as a raw String rather than GallerySetData.
     */
    @GET(value = "/app/v1.0/lumi/devex/camera/video/query/single")
    fun getVideoItem(@Query("did")
                     did: String,
                     @Query("triggerTime") triggerTime: Long,
                     @Query("videoType") videoType: Int):
    Single<ApiResponseWithJava<String>>

    /**
     * Every parameter is required here, and videoType is a single Int with no list or filter
     * options.
     */
    @GET(value = "/app/v1.0/lumi/devex/lock/video/query")
    fun getMelnovikLockAwsVideoList(@Query("did")
                             did: String,
                             @Query("videoType") videoType: Int,
                             @Query("startTime") startTime: Long,
                             @Query("endTime") endTime: Long,
                             @Query("startIndex") startIndex: Int,
                             @Query("size") pageSize: Int):
            Single<ApiResponseWithJava<GallerySetData>>

    /**
     * The body is serialized by whichever converter the Retrofit instance was built with, and it
     * has the same type as the coroutine overload and the lock delete.
     */
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    fun deleteMelnovikAwsVideoList(
        @Body body: RemoveVideoListRequestBody
    ): Single<ApiResponseWithJava<GallerySetData>>

    /**
     * This coroutine version posts to the same path with the same body as deleteMelnovikAwsVideoList.
     */
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    suspend fun doDeleteMelnovikAwsVideoList(
        @Body body: RemoveVideoListRequestBody
    ): ApiResponseWithJava<GallerySetData>

    @POST("/app/v1.0/lumi/devex/lock/video/delete")
    fun deleteMelnovikLockAwsVideoList(
        @Body body: RemoveVideoListRequestBody
    ): Single<ApiResponseWithJava<GallerySetData>>

    /**
     * Deletes by date rather than by id, and the payload is a plain String.
     */
    @POST("/app/v1.0/lumi/devex/camera/video/all/delete")
    fun deleteMelnovikAwsByDate(
        @Body body: RemoveVideoByDateListRequestBody
    ): Single<ApiResponseWithJava<String>>

    /**
     * The default System.currentTimeMillis() is evaluated on each call, so every request carries
     * the current time unless the caller passes one. month and the three id filters are omitted
     * when null.
     */
    @GET(value = "/app/v1.0/lumi/devex/camera/video/query/event/exist")
    fun getAlbumDayAvailable(@Query("did") did: String, @Query("videoTypeList") videoTypeList: String?,
                             @Query("filterTypeList") filterTypeList: String? = null,
                             @Query("idList") idList: String? = null,
                             @Query("linkEventIdList") linkEventIdList: String? = null,
                             @Query("nowTime") nowTime: Long = System.currentTimeMillis(),
                             @Query("month") month: String? = null):
            Single<ApiResponseWithJava<List<String>>>

    /** The AI labels (video types) that a model's album can be filtered by. */
    @GET(value = "/app/v1.0/lumi/devex/camera/video/label")
    fun getAlbumLabels(@Query("model") model: String): Flowable<ApiResponseWithJava<List<Long>>>

    /**
     * Same path as getIntelligentRecognitionList, but without attrType, so only deviceId is sent.
     */
    @GET(value = "/app/v1.0/lumi/devex/camera/video/cloud/type")
    suspend fun fetchCloudAlgorithmType(@Query("deviceId") deviceId: String): ApiResponseWithJava<List<CloudAlgorithmVideoTypeEntity>>

    @GET(value = "/app/v1.0/lumi/devex/camera/video/cloud/type")
    suspend fun getIntelligentRecognitionList(@Query("deviceId") deviceId: String, @Query("attrType") type: String): ApiResponseWithJava<List<CloudAlgorithmVideoTypeEntity>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, whereas
     * slash-prefixed paths resolve from the host root. The body is the whole list of
     * DeivceTagEntity.
     */
    @POST(value = "app/v1.0/lumi/app/query/language")
    fun getDeviceTermUrl(@Body body: List<DeivceTagEntity>): Single<ApiResponseWithJava<List<DeviceTagResultEntity>>>

    @POST(value = "app/v1.0/lumi/app/ai/feedback/create")
    fun createNewFeedback(@Body body: FeedbackRequestBody): Single<ApiResponseWithJava<String>>

    @GET(value = "app/v1.0/lumi/app/ai/feedback/detail")
    fun queryFeedback(@Query("resourceId") resourceId: Int, @Query("deviceId") deviceId: String,
                      @Query("timestamp") timestamp: Long): Single<ApiResponseWithJava<AlbumFeedbackRespondEntity>>

    @GET(value = "app/v1.0/lumi/app/ai/feedback/enum")
    fun queryFeedbackTypeList(@Query("feedbackCategory") feedbackCategory: String): Single<ApiResponseWithJava<FeedbackTypeListRespondEntity>>

    /**
     * The body is a free-form map, so its keys are not checked at compile time and must match what
     * the server expects. The same holds for removeDeviceFace and removeDeviceCar.
     */
    @POST(value = "app/v1.0/lumi/app/ai/feedback/delete")
    fun removeFeedback(@Body body: Map<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * The limit is looked up by positionId here, while getFaceLimit and getCarLimit look it up by
     * deviceId and return LimitEntity.
     */
    @GET(value = "app/v1.0/lumi/app/face/limit")
    fun queryFamilyFaceLimit(@Query("positionId") positionId: String): Single<ApiResponseWithJava<FamilyLimitEntity>>

    @GET(value = "app/v1.0/lumi/devex/face/limit")
    fun getFaceLimit(@Query("deviceId") deviceId: String): Single<ApiResponseWithJava<LimitEntity>>

    @GET(value = "app/v1.0/lumi/devex/car/limit")
    fun getCarLimit(@Query("deviceId") deviceId: String): Single<ApiResponseWithJava<LimitEntity>>

    @POST(value = "/app/v1.0/lumi/devex/face/update")
    fun updateFaceName(@Body updateFaceNameRequestBody: UpdateFaceNameRequestBody): Single<ApiResponseWithJava<String>>

    @POST(value = "/app/v1.0/lumi/devex/car/update")
    fun updateCarName(@Body updateCarNameRequestBody: UpdateCarNameRequestBody): Single<ApiResponseWithJava<String>>

    /**
     * videoEventTypeList is one String value, so any list must be joined by the caller first.
     */
    @GET("app/v1.0/lumi/app/config/video/type/color")
    fun getEventTypeColor(
        @Query("deviceId") deviceId: String,
        @Query("videoEventTypeList") videoEventTypeList: String,
    ): Single<ApiResponseWithJava<List<TypeColorEntity>>>

    /**
     * Both arguments are nullable, and a null one is dropped, so the request can carry only did,
     * only id, or neither.
     */
    @GET("/app/v1.0/lumi/devex/face/info")
    fun getFaceInfo(@Query("did") deviceId: String?, @Query("id") cameraId: Long?): Single<ApiResponseWithJava<List<FaceInfo>>>

    @GET("/app/v1.0/lumi/devex/car/info")
    fun getCarInfo(@Query("did") deviceId: String?, @Query("id") cameraId: Long?): Single<ApiResponseWithJava<List<CarInfo>>>


    /**
     * As a suspend function, it returns the wrapper directly and throws on an HTTP failure instead
     * of emitting an error.
     */
    @GET(value = "/app/v1.0/lumi/app/face/info")
    suspend fun getFaceInfoByHomeId(@Query("positionId") positionId: String?): ApiResponseWithJava<MutableList<FaceInfo>>


    @POST(value = "app/v1.0/lumi/devex/face/del")
    fun removeDeviceFace(@Body updateFaceNameRequestBody: Map<String, Any>): Single<ApiResponseWithJava<String>>

    @POST(value = "app/v1.0/lumi/devex/car/del")
    fun removeDeviceCar(@Body updateFaceNameRequestBody: Map<String, Any>): Single<ApiResponseWithJava<String>>

}
