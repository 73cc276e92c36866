/*
 * Declares the Retrofit endpoints for homes, rooms and device positions. Every method except the
 * last returns an RxJava Single of ApiResponseWithJava, so each request starts only when it is
 * subscribed. Several methods return the payload as a raw String, which the caller must parse.
 * getEncryptImageFile instead returns a Call, which EncryptImageUrl executes synchronously.
 */
package com.drabevan.module.position.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.ChangeDevicePosBody
import com.drabevan.module.position.model.entity.request.CheckPosBody
import com.drabevan.module.position.model.entity.request.SortRoomsBody
import com.drabevan.module.position.model.entity.result.CreateNewHomeEntity
import com.drabevan.module.position.model.entity.result.RoomCountEntity
import com.evririo.melnovik.device.bean.Position
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface PositionApi {

    /**
     * Each entry in the QueryMap becomes a query parameter exactly as given, so the caller chooses
     * the parameter names.
     */
    @GET("app/v1.0/lumi/app/position/query/room/list")
    fun queryRoomsInfo(@QueryMap params: Map<String, String>):
            Single<ApiResponseWithJava<String>>

    @GET("app/v1.0/lumi/app/position/query/home/list")
    fun queryHomeInfo(@QueryMap params: Map<String, String>):
            Single<ApiResponseWithJava<String>>

    @GET("app/v1.0/lumi/position/query/list")
    fun queryRoomCount(@Query("positionId") positionId: String, @Query("size") size: Int):
            Single<ApiResponseWithJava<RoomCountEntity>>

    /**
     * The map is written as the request body by whichever converter Retrofit was built with. The
     * same applies to the other POST methods that take a Map.
     */
    @POST("app/v1.0/lumi/app/position/create")
    fun addNewHome(@Body params: Map<String, String>):
            Single<ApiResponseWithJava<CreateNewHomeEntity>>

    @POST("app/v1.0/lumi/app/position/delete")
    fun deletePosition(@Body params: Map<String, String>):
            Single<ApiResponseWithJava<String>>

    @POST("app/v1.0/lumi/app/position/update/info")
    fun updatePosition(@Body params: Map<String, String>):
            Single<ApiResponseWithJava<String>>

    @POST("app/v1.0/lumi/position/update/info/timezone")
    fun updatePositionTimezone(@Body params: Map<String, String>):
            Single<ApiResponseWithJava<String>>

    /**
     * All device ids travel in the single dids query value, and the reply is a list of Position
     * objects.
     */
    @GET("app/v1.0/lumi/position/device/assign/query")
    fun fetchDevicePosInfo(@Query("dids") dids: String):
            Single<ApiResponseWithJava<List<Position>>>

    @POST("app/v1.0/lumi/position/device/assign")
    fun changeDevicePosition(@Body body: ChangeDevicePosBody):
            Single<ApiResponseWithJava<String>>


    @GET("app/v1.0/lumi/position/detail/list")
    fun queryPositionDetails(@Query("positionIds") positionIds: String):
            Single<ApiResponseWithJava<List<PositionDbEntity>>>

    @GET("app/v1.0/lumi/app/tag/query/{pTagId}")
    fun queryRecommendRooms(
        @Path("pTagId") pTagId: String,
        @Query("subjectId") subjectId :String? = null
    ):
            Single<ApiResponseWithJava<String>>

    /**
     * The body objects here and in sortRooms are serialized by the converter, and both endpoints
     * reply with a raw String payload.
     */
    @POST("app/v1.0/lumi/position/query/exist/batch")
    fun checkPosExist(@Body body: CheckPosBody):
            Single<ApiResponseWithJava<String>>

    @POST("app/v1.0/lumi/position/update/sort")
    fun sortRooms(@Body body: SortRoomsBody):
            Single<ApiResponseWithJava<String>>

    @GET("app/v1.0/lumi/position/sensor/query")
    fun querySoftSensing(@Query("positionId") positionId: String):
            Single<ApiResponseWithJava<String>>

    @GET
    @Streaming
    fun getEncryptImageFile(@Url url: String): Call<ResponseBody>
}
