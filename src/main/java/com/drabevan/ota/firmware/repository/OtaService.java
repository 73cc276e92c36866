/*
 * Declares the Retrofit endpoints that OtaRepository calls: four GET queries keyed by an id query
 * parameter, marked @Streaming so Retrofit hands over their bodies unbuffered, and two POSTs that
 * send a caller-built body through the configured converter.
 */
package com.drabevan.ota.firmware.repository;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.ota.firmware.bean.BaseDeviceEntity;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Retrofit interface for the OTA endpoints. Every call returns Single wrapping ApiResponseWithJava.
 */
interface OtaService {

    /**
     * Interface fields are implicitly static final constants, so this prefix can be concatenated
     * inside annotation values. It has no leading slash, so Retrofit resolves it against the base
     * URL's path.
     */
    String basePath = "app/v1.0/lumi";

    /**
     * 查询固件信息
     */
    @GET(basePath + "/ota/query/firmware")
    @Streaming
    Single<ApiResponseWithJava<String>> getFirmwareInfo(@Query("did") String did);

    /**
     * 查询升级进度
     */
    @GET(basePath + "/ota/query/upgrade/firmware/progress")
    @Streaming
    Single<ApiResponseWithJava<String>> getUpgradeProgress(@Query("did") String did);

    /**
     * 获取升级固件的设备详情
     */
    @GET(basePath + "/app/dev/query/detail")
    @Streaming
    Single<ApiResponseWithJava<List<BaseDeviceEntity>>> getDeviceDetail(@Query("dids") String dids);

    /**
     * 查询固件升级进度
     */
    @GET(basePath + "/ota/upgrade/process/info")
    @Streaming
    Single<ApiResponseWithJava<String>> getUpgradeProcessInfo(@Query("did") String did);

    /**
     * 开始固件升级
     */
    @POST(basePath + "/ota/upgrade/firmware")
    Single<ApiResponseWithJava<String>> startUpgrade(@Body Object requestBean);

    /**
     * 取消固件升级
     */
    @POST(basePath + "/ota/upgrade/cancel")
    Single<ApiResponseWithJava<String>> cancelUpgrade(@Body Object requestBean);

}
