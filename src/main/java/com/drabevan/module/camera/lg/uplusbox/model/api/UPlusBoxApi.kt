/*
 * Declares the Retrofit endpoints for U+box and HomeCloud camera storage: usage queries, storage
 * service and token lookups, a paged video list, deletions by file id or by date, and two image
 * calls that take a full URL. One image call returns a nonce-url entity; the other sends a nonce
 * and file id as query parameters and streams the encrypted file. Most calls return an RxJava
 * Single around ApiResponseWithJava, while the file download returns a raw Call so the caller
 * controls execution and reading.
 */
package com.drabevan.module.camera.lg.uplusbox.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoByDateBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.StorageService
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxNonceUrlEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxStorageEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxVideoListEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UboxTokenRespond

import io.reactivex.Single

import java.util.UUID

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fixed paths start with a slash, so Retrofit resolves them from the host root of the base URL and
 * drops any path the base URL carries. In getVideoListEntity a null startTime or endTime is left
 * out of the query, so with all defaults a call asks for ten items from index 0 in DESC order.
 */
interface UPlusBoxApi {
    @GET
    fun getUPlusImageOnceUrl(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Header("sign_type") signType: String = "sign_ignore",
        @Header("TID") tid: String = UUID.randomUUID().toString(),
        @Header("Connection") connection: String = "close"
    ): Single<UPlusBoxNonceUrlEntity>

    @Streaming
    @GET
    fun getUPlusImageEncryptFile(
        @Url url: String,
        @Query("nonce") nonce: String?,
        @Query("fileId") fileId: String,
        @Header("Authorization") auth: String,
        @Header("sign_type") signType: String = "sign_ignore",
        @Header("TID") tid: String = UUID.randomUUID().toString(),
        @Header("Connection") connection: String = "close"
    ): Call<ResponseBody>

    /**
    * 获取U+box 空间状态
    * /app/v1.0/lumi/devex/camera/lgu/ubox/storage/usage
    */
    @GET("/app/v1.0/lumi/devex/camera/lgu/ubox/storage/usage")
    fun getStorage(): Single<ApiResponseWithJava<UPlusBoxStorageEntity>>

    /**
    * 获取产商HomeCloud 空间状态
    * /app/v1.0/lumi/devex/camera/lgu/cctv/storage/usage
    */
    @GET("/app/v1.0/lumi/devex/camera/lgu/cctv/storage/usage")
    fun getHCStorage(@Query("deviceId")  deviceId: String): Single<ApiResponseWithJava<UPlusBoxStorageEntity>>

    /**
     *
     * 获取视频列表
     * API地址：/lumi/devex/camera/lgu/video/query
     * @param did 设备ID
     * @param videoType 云录制视频类型 0表示全部
     * @param startIndex 起始索引
     * @param size 列表大小
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param order 排序方式，默认DESC
     *
     */

    @GET("/app/v1.0/lumi/devex/camera/lgu/video/query")
    fun getVideoListEntity(
        @Query("did") did: String,
        @Query("videoType") videoType: Int,
        @Query("startIndex") startIndex: Int = 0,
        @Query("size") size: Int = 10,
        @Query("startTime") startTime: Long? = null,
        @Query("endTime") endTime: Long? = null,
        @Query("order") order: String = "DESC"
    ): Single<ApiResponseWithJava<UPlusBoxVideoListEntity>>


    /**
     * A null deviceId is the default here and in getUboxToken, and it sends no deviceId parameter
     * at all.
     */
    @GET("/app/v1.0/lumi/devex/camera/lgu/cloud/storage/query")
    fun getStorageService(@Query("deviceId") deviceId: String? = null): Single<ApiResponseWithJava<StorageService>>

    /**
     *
     * 获取U+Token
     * API地址：/lumi/uplusmanager/token/acquire
     * @param deviceId 设备ID
     */

    @GET("/app/v1.0/lumi/uplusmanager/token/acquire")
    fun getUboxToken(@Query("deviceId") deviceId: String? = null): Single<ApiResponseWithJava<UboxTokenRespond>>

    /**
     *
     * 根据Id删除视频
     * API地址：/lumi/devex/camera/lgu/video/delete
     * @param body 删除请求体
     */

    @POST("/app/v1.0/lumi/devex/camera/lgu/video/delete")
    fun deleteVideoByFileId(@Body body: DeleteVideoBody): Single<ApiResponseWithJava<String>>

    /**
     *
     * 根据日期批量/全部删除视频
     * API地址：/lumi/devex/camera/lgu/video/all/delete
     * @param body 删除请求体
     */

    @POST("/app/v1.0/lumi/devex/camera/lgu/video/all/delete")
    fun deleteVideoByDate(@Body body: DeleteVideoByDateBody): Single<ApiResponseWithJava<String>>
}
