/*
 * Retrofit service for reading and writing device properties and hub alert settings. Each method
 * returns an RxJava Single wrapping ApiResponseWithJava, so the request starts only when the
 * Single is subscribed and then emits one result or error. Property reads and writes send POST
 * bodies: a fastjson JSONObject for reads and a HashMap for writes. Alert queries are GETs keyed
 * by device id or model in the query string.
 */
package com.drabevan.module.camera.lg.repository;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.camera.lg.entity.HubAlertConfigEntity;
import com.evririo.melnovik.service.bean.BlockDetailAttrsEntity;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call except the property read returns its payload as a raw String, which callers must
 * parse themselves.
 */
public interface DeviceApi {


    /**
     * 单个设备读属性
     */
    @NotNull
    @POST("/app/v1.0/lumi/res/query")
    Single<ApiResponseWithJava<List<BlockDetailAttrsEntity>>> querySingleDeviceProps(@Body @NotNull JSONObject params);


    /**
     * 单个设备写属性
     */
    @NotNull
    @POST("/app/v1.0/lumi/res/write")
    Single<ApiResponseWithJava<String>> changeSingleDeviceProps(@Body @NotNull HashMap<String, Object> params);


    /**
     * 读警报配置
     */
    @NotNull
    @GET("/app/v1.0/lumi/uplusmanager/alert/query/detail")
    Single<ApiResponseWithJava<String>> queryHubAlertInfo(@Query("did") @NotNull String did);


    /**
     * 写警报配置
     */
    @NotNull
    @POST("/app/v1.0/lumi/uplusmanager/alert/edit/info")
    Single<ApiResponseWithJava<String>> updateHubAlertInfo(@Body @NotNull HubAlertConfigEntity hubAlertConfigEntity);


    /**
     * 读警报可设置属性
     */
    @NotNull
    @GET("/app/v1.0/lumi/uplusmanager/alert/query/enum")
    Single<ApiResponseWithJava<String>> queryHubAlertConfig(@Query("model") @NotNull String model);


    /**
     * 读警报设备列表
     */
    @NotNull
    @GET("/app/v1.0/lumi/uplusmanager/alert/query/device")
    Single<ApiResponseWithJava<String>> queryHubAlerDeviceList(@Query("did") @NotNull String did);


}
