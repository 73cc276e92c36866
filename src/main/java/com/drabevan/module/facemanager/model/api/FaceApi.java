/*
 * Retrofit service for face records and face-capable devices. Methods returning Single are for
 * RxJava callers. Methods returning Object with a trailing Continuation are the Java form of
 * Kotlin suspend functions, which Retrofit recognises by that last parameter. getEncryptImageFile
 * returns a raw Call so image bytes can be streamed.
 */
package com.drabevan.module.facemanager.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo;
import com.drabevan.module.facemanager.model.bean.FaceInfo;
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice;
import com.drabevan.module.carmanager.bean.PreSignInfo;
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity;
import com.drabevan.module.facemanager.model.entity.result.LimitEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FaceApi {

    /**
     * This is the same prefix that the app endpoints below spell out in full; the devex endpoints
     * sit under app/v1.0/vendor/devex/ instead.
     */
    String URL_PREFIX = "app/v1.0/vendor/app/";

    @GET("app/v1.0/vendor/app/face/info")
    Single<ApiResponseWithJava<List<FaceInfo>>> queryUserFaceList(@Query("positionId") String houseId);

    @GET("app/v1.0/vendor/app/additional/file/upload/pre")
    Single<ApiResponseWithJava<PreSignInfo>> preSignUrl(@Query("file") String fileName, @Query("type") String type);

    @Multipart
    @POST
    Single<ApiResponseWithJava<String>> uploadPic(@Url String url, @Part MultipartBody.Part file);

    /**
     * The map is written as the request body by the converter Retrofit is built with, so its keys
     * become the body's field names.
     */
    @POST("app/v1.0/vendor/app/face/create")
    Single<ApiResponseWithJava<String>> sendFaceInfo2Family(@Body Map<String, Object> body);

    @GET("app/v1.0/vendor/devex/face/limit")
    Single<ApiResponseWithJava<LimitEntity>> getFaceLimit(@Query("deviceId") String did);

    @GET("app/v1.0/vendor/app/face/limit")
    Object queryFamilyFaceLimit(@Query("positionId") String positionId,
                Continuation<? super ApiResponseWithJava<FamilyLimitEntity>> isNeedPassword);

    @GET("app/v1.0/vendor/app/face/support/device/info")
    Single<ApiResponseWithJava<List<FaceDeviceInfo>>> querySupportDevices(@Query("positionId") String positionId);

    /**
     * Same endpoint as querySupportDevices, declared again for coroutine callers.
     */
    @GET("app/v1.0/vendor/app/face/support/device/info")
    Object querySupportDevicesKotlin(@Query("positionId") String positionId,
                Continuation<? super ApiResponseWithJava<List<FaceDeviceInfo>>> isNeedPassword);

    @POST("app/v1.0/vendor/app/face/del")
    Single<ApiResponseWithJava<String>> removeUserFace(@Body Map<String, Object> body);

    @GET("app/v1.0/vendor/devex/face/info")
    Single<ApiResponseWithJava<List<FaceInfo>>> queryDeviceFaceList(@Query("did")String did);

    @GET("app/v1.0/vendor/devex/face/all/info")
    Object queryCanBeDeliveredFace(@Query("did")String did, Continuation<? super ApiResponseWithJava<List<FaceInfo>>> continuation);

    /**
     * A retry is requested with a GET that carries the device id and the record id as query
     * parameters.
     */
    @GET("app/v1.0/vendor/devex/face/retry/send")
    Single<ApiResponseWithJava<String>> retrySend(@Query("did")String did, @Query("id") long id);

    @POST("app/v1.0/vendor/devex/face/send")
    Single<ApiResponseWithJava<String>> sendFaceInfo2Device(@Body Map<String, Object> body);

    @POST("app/v1.0/vendor/devex/face/add")
    Single<ApiResponseWithJava<String>> addDeviceFace(@Body Map<String, Object> body);

    @POST("app/v1.0/vendor/devex/face/del")
    Single<ApiResponseWithJava<String>> removeDeviceFace(@Body Map<String, Object> body);

    /**
     * All device ids travel in the single dids string, so several ids must be packed into one
     * value by the caller.
     */
    @GET("app/v1.0/vendor/app/dev/query/detail")
    Single<ApiResponseWithJava<String>> queryDeviceInfo(@Query("dids")String dids, @Query("area") String area);

    @GET("app/v1.0/vendor/devex/face/device/info")
    Single<ApiResponseWithJava<List<FaceRelationDevice>>> queryFaceRelationDevice(@Query("faceIds")String faceIds);

    @Streaming
    @GET
    Call<ResponseBody> getEncryptImageFile(@Url String url);
}
