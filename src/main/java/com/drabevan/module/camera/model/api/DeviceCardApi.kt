/*
 * Declares the Retrofit endpoints for device cards: fetching the card list for a position and
 * subject, reading trait values, and setting card relations.
 */
package com.drabevan.module.camera.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import com.drabevan.module.camera.model.repository.DeviceCardRepository

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * relateType and filterActive are filled into path segments, so the default filterActive of false
 * produces a path ending in /false.
 */
interface DeviceCardApi {

    /**
     * 获取卡片列表
     */
    @GET("/app/v1.0/lumi/app/qlink/relate/endpoint/{relateType}/{filterActive}")
    fun queryDeviceCardData(
        @Path("relateType") relateType: Int,
        @Path("filterActive") filterActive: Boolean = false,
        @Query("positionId") positionId: String,
        @Query("subjectId") subjectId: String,
    ): Single<ApiResponseWithJava<List<DeviceCardEntity>>>

    /**
     * 读取trait数据
     */
    @POST("/app/v1.0/lumi/app/qlink/trait/read")
    suspend fun readTrait(
        @Body body: JSONObject,
    ): ApiResponseWithJava<List<DeviceCardRepository.TraitResult>>

    /**
     * 设置卡片
     */
    @POST("/app/v1.0/lumi/app/device/relate/set")
    fun setDeviceCardRelate(
        @Body body: HashMap<String, Any>,
    ): Single<ApiResponseWithJava<String>>
}
