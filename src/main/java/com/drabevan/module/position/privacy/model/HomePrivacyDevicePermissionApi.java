/*
 * Retrofit service for the position-share privacy-device endpoints: listing device models and
 * devices, applying for and querying device permissions, and batch-authorizing devices to a user.
 * Every call is a POST returning an RxJava Single of ApiResponseWithJava.
 */
package com.drabevan.module.position.privacy.model;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths that begin with a slash resolve from the host root of the base URL, and the others resolve
 * relative to its path, per Retrofit rules.
 */
public interface HomePrivacyDevicePermissionApi {

    //获取可申请的隐私设备型号列表
    @POST("app/v1.0/lumi/position/share/model/list")
    @NotNull
    Single<ApiResponseWithJava<List<String>>> queryPrivacyDeviceModels();

    @POST("app/v1.0/lumi/position/share/device/list")
    @NotNull
    Single<ApiResponseWithJava<List<HomePrivacyDevicePermissionEntity>>> queryPrivacyDeviceList(@NotNull @Body Map<String, Object> bodyMap);

    // 请求设备权限
    @POST("/app/v1.0/lumi/position/share/device/apply")
    @NotNull
    Single<ApiResponseWithJava<HomePrivacyDevicePermissionResult>> requestPrivacyDevicePermission(@NotNull @Body Map<String, Object> param);

    // 查询设备权限
    @POST("app/v1.0/lumi/position/share/permission/query")
    @NotNull
    Single<ApiResponseWithJava<Map<String, Boolean>>> queryPrivacyDevicePermission(@NotNull @Body List<HomePrivacyDevicePermissionBody> param);

    // 授权私密设备给用户
    @POST("/app/v1.0/lumi/position/share/device/batch/user/auth")
    @NotNull
    Single<ApiResponseWithJava<String>> authPrivacyDevicePermissionToUser(@NotNull @Body Map<String, Object> param);


}
