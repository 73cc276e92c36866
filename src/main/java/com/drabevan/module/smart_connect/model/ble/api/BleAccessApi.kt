/*
 * Retrofit interface for the cloud endpoints used around Bluetooth device onboarding: device data
 * query and report, public-key exchanges for registration and login, resource reads and writes,
 * magic-pair code, device id, binding and token calls, gateway binding, server time and a
 * certificate fetch. Each call except reportBleInfo returns an RxJava Single wrapping
 * ApiResponseWithJava, so the request is only made when a caller subscribes. reportBleInfo is a
 * suspend function for coroutine callers. Most bodies are typed Any or Map, so the request shape
 * is set by the callers and the serialization converter.
 */
package com.drabevan.module.smart_connect.model.ble.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Makes the Java signatures of the Map<String, Any> parameters appear without wildcards
 * (Map<String, Object> rather than Map<String, ? extends Object>), so Retrofit can pick a body
 * converter for the reflected parameter type.
 */
@JvmSuppressWildcards
interface BleAccessApi {


    /**
     * 获取蓝牙设备数据
     */
    @GET("/app/v1.0/lumi/dev/bluetooth/query")
    fun getBleInfo(@Query("did") did : String? = null) : Single<ApiResponseWithJava<JSONObject>>

    /**
     * 上报蓝牙设备数据
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/report")
    suspend fun reportBleInfo(@Body body: Map<String, String>) : ApiResponseWithJava<String>


    /**
     * 注册时获取公钥
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/reg/assure/publickey")
    fun getRegPublicKey(@Body body: Any) : Single<ApiResponseWithJava<String>>


    /**
     * 向设备请求认证token
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/reg/assure/confirm/device")
    fun registerDeviceVerify(@Body body: Any) : Single<ApiResponseWithJava<String>>

    /**
     * app对token验证
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/reg/assure/confirm/app")
    fun registerAppVerify(@Body body: Any) : Single<ApiResponseWithJava<String>>

    /**
     * 登录时获取公钥等信息
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/login/assure/publickey")
    fun getLoginPublicKey(@Body body: Any) : Single<ApiResponseWithJava<String>>

    /**
     * Shares the login/assure path with getLoginPublicKey; it posts the given body unchanged and
     * returns the response payload as a String.
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/login/assure/verify")
    fun loginDeviceVerify(@Body body: Any) : Single<ApiResponseWithJava<String>>


    /**
     * 读取资源成员变量值
     */
    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    fun resRead(@Body body: Map<String, Any>) : Single<ApiResponseWithJava<String>>

    /**
     * 写入资源成员变量值
     */
    @POST("/app/v1.0/lumi/res/write/batch")
    fun resWrite(@Body body: Map<String, Any>) : Single<ApiResponseWithJava<String>>

    /**
     * 获取魔术贴随机码
     */
    @POST("/app/v1.0/lumi/dev/magicpair/get/random/code")
    fun getMagicPairRandomCode(@Body body: Map<String, Any>) : Single<ApiResponseWithJava<JSONObject>>

    /**
     * 云端魔术贴凭他获取设备id
     */
    @POST("/app/v1.0/lumi/dev/magicpair/get/did")
    fun getDeviceIdByCloudMagicPair(@Body body: Map<String, Any?>) : Single<ApiResponseWithJava<JSONObject>>

    /**
     * 获取服务器时间
     */
    @GET("/app/v1.0/lumi/app/time")
    fun getServiceTime() : Single<ApiResponseWithJava<Long>>

    /**
     * 蓝牙设备绑定用户
     */
    @POST("/app/v1.0/lumi/dev/magicpair/bind/user")
    fun bleDeviceBindUser(@Body body: Map<String, Any?>) : Single<ApiResponseWithJava<String>>

    /**
     * 校验码，json格式数据
     */
    @POST("/app/v1.0/lumi/dev/magicpair/token/confirm")
    fun confirmToken(@Body body: Map<String, Any>) : Single<ApiResponseWithJava<JSONObject>>

    /**
     * 绑定网关
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/connect/bind/gateway")
    fun deviceBindGateway(@Body body: Map<String, Any>) : Single<ApiResponseWithJava<String>>

    /**
     * 蓝牙设备绑定网关
     */
    @POST("/app/v1.0/lumi/dev/bluetooth/send/gateway")
    fun bleDeviceBindGateway(@Body body: Map<String, Any>) : Single<ApiResponseWithJava<String>>

    /**
     * Takes no parameters; the certificate arrives as a fastjson JSONObject whose keys are set by
     * the server.
     */
    @GET("/app/v1.0/lumi/dev/magicpair/server/cert/get")
    fun getCloudCert() : Single<ApiResponseWithJava<JSONObject>>
}
