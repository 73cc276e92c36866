/*
 * Declares Retrofit endpoints for finding which devices and categories can be added, checking
 * whether a Matter product is supported, and fetching network or custom configuration views. Most
 * methods return an RxJava Single of the wrapped response. queryAccessDevicesByFlow hits the same
 * path as queryAccessDevices but is a Kotlin suspend function, taking a Continuation and returning
 * Object.
 */
package com.drabevan.moudle.access.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity;
import com.drabevan.moudle.access.model.entity.MatterControllerDeviceEntity;
import com.drabevan.moudle.access.ui.adapter.DeviceCategoryListParentEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DeviceApi {

    @GET("/app/v1.0/lumi/app/model/info")
    @NotNull
    Single<ApiResponseWithJava<List<MatterControllerDeviceEntity>>> querySupportMatterController(@Query("matterVid") @NotNull String matterVid, @Query("matterPid") @NotNull String matterPid);

    /**
     * Each map entry becomes one query parameter, so the filter keys are chosen entirely by the
     * caller.
     */
    @GET("/app/v1.0/lumi/app/dev/support/devices")
    @NotNull
    Single<ApiResponseWithJava<List<AccessDeviceEntity>>> queryAccessDevices(@QueryMap @NotNull Map<String, Object> params);

    @GET("/app/v1.0/lumi/app/dev/support/devices")
    @Nullable
    Object queryAccessDevicesByFlow(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<? super @NotNull ApiResponseWithJava<List<AccessDeviceEntity>>> $completion);

    @GET("/app/v1.0/lumi/app/dev/categories")
    @NotNull
    Single<ApiResponseWithJava<DeviceCategoryListParentEntity>> queryAccessCategories(@QueryMap @NotNull Map<String, Object> params);

    /**
     * A POST, so the map is serialized as the request body instead of being spread into the query
     * string.
     */
    @POST("/app/v1.0/lumi/app/view/net/config/query")
    @NotNull
    Single<ApiResponseWithJava<String>> queryAccessConfig(@Body @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/app/view/custom/config")
    @NotNull
    Single<ApiResponseWithJava<String>> viewCustomConfig(@Body @NotNull Object params);
}
