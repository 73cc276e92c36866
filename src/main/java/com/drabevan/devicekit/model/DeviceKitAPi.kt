/*
 * Retrofit suspend endpoints for device kits: fetch kit info or details by device id, check
 * whether a device supports kits, and post a state update. Each returns its payload wrapped in
 * ApiResponseWithJava.
 */
package com.drabevan.devicekit.model

import com.drabevan.devicekit.model.entities.DeviceKitSuiteStateEntity
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceKitAPi {

    @GET("/app/v1.0/lumi/dev/suite/info")
    suspend fun queryKitInfo(@Query("did") did: String): ApiResponseWithJava<List<DeviceKitEntity>>

    @GET("/app/v1.0/lumi/dev/suite/details")
    suspend fun queryKitDetails(@Query("did") kitDid: String): ApiResponseWithJava<DeviceKitMap>

    /**
     * When the caller omits debug, it defaults to LumiConfigWrapper's debuggable flag, read at
     * each call.
     */
    @GET("/app/v1.0/lumi/dev/hasSuite")
    suspend fun supportDeviceKit(
        @Query("did") did: String,
        @Query("debug") debug: Boolean = LumiConfigWrapper.getDebuggable()
    ): ApiResponseWithJava<DeviceKitSuiteStateEntity>

    @POST("/app/v1.0/lumi/dev/update/suite/state")
    suspend fun updateKitInfoState(@Body params: Map<String, Any>): ApiResponseWithJava<String>
}
