/*
 * Retrofit endpoints for matter writes, qlink trait reads and writes, spec and language
 * configuration, icons and device categories. Write calls take a caller-built JSONObject body and
 * return only a String payload inside ApiResponseWithJava. Suspend methods must be called from a
 * coroutine, while the Single-returning ones send no request until subscribed.
 */
package com.drabevan.module.alink.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.alink.model.entitis.HomeQiaoLinkEntity
import com.drabevan.module.alink.model.entitis.QLinkConfigEntity
import com.drabevan.module.alink.model.entitis.QlinkIconConfigEntity
import com.drabevan.module.alink.model.entitis.TraitResult

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Suspend calls must run inside a coroutine; the others return Single and are not suspending.
 */
interface CardDataApi {


    /**
     * matter集群写
     */
    @POST("/app/v1.0/lumi/matter/write")
    suspend fun writeCommand(@Body bean: JSONObject): ApiResponseWithJava<String>


    /**
     * Returns one TraitResult per trait requested in the caller-built body.
     */
    @POST("/app/v1.0/lumi/app/qlink/trait/read")
    suspend fun readTrait(@Body bean: JSONObject): ApiResponseWithJava<List<TraitResult>>



    /**
     * matter 批量集群写
     */
    @POST("/app/v1.0/lumi/matter/write/batch")
    suspend fun writeCommands(@Body bean: JSONObject): ApiResponseWithJava<String>


    /**
     * qlink 单个trait写
     */
    @POST("/app/v1.0/lumi/app/qlink/trait/write")
    suspend fun writeTrait(@Body bean: JSONObject): ApiResponseWithJava<String>


    /**
     * qlink 批量trait写
     */
    @POST("/app/v1.0/lumi/app/qlink/batch/trait/write")
    suspend fun writeTraits(@Body bean: JSONObject): ApiResponseWithJava<String>


    /**
     * Retrofit leaves out a query parameter whose value is null, so either argument may be omitted
     * from the request.
     */
    @GET("/app/v1.0/lumi/app/qlink/specf/config/url")
    fun qLinkConfigByZip(
        @Query("version") version: String?,
        @Query("sysNo") sysNo: String?
    ): Single<ApiResponseWithJava<QLinkConfigEntity>>

    /**
     * Suspending counterpart of the config call, returning the same QLinkConfigEntity shape for
     * language data.
     */
    @GET("/app/v1.0/lumi/app/qlink/language/config")
    suspend fun qLanguageConfigByZip(
        @Query("version") version: String?,
        @Query("sysNo") sysNo: String?
    ): ApiResponseWithJava<QLinkConfigEntity>


    @GET("/app/v1.0/lumi/app/qlink/language/type")
    fun qiaolinkConfigLanguages(): Single<ApiResponseWithJava<Map<String, String>>>

    /**
     * Paged request; both page size and page number are always sent.
     */
    @GET("/app/v1.0/lumi/app/qlink/config")
    fun qiaolinkConfig(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): Single<ApiResponseWithJava<HomeQiaoLinkEntity>>


    @GET
    suspend fun queryMelnovikSpecLabelIconByCDN(
        @Url url: String = "https://cdn.vendor.example/cdn/app/mainland/qlink/icon/icon.json",
    ): ApiResponseWithJava<QlinkIconConfigEntity>


    /**
     * The configuration comes back as a raw String and the caller must parse it.
     */
    @GET("/app/v1.0/lumi/app/melnovik/spec/config")
    suspend fun queryMelnovikSpecConfig(): ApiResponseWithJava<String>


    @GET("/app/v1.0/lumi/app/melnovik/spec/label/icon")
    suspend fun queryMelnovikSpecLabelIcon(): ApiResponseWithJava<QlinkIconConfigEntity>

    /**
     * 设备分类
     */
    @GET("/app/v1.0/lumi/app/qlink/device/category/types")
    fun getDeviceCategory(): Single<ApiResponseWithJava<List<DeviceCategoryEntity>>>

}
