/*
 * Retrofit declarations for face-recognition calls: listing a user's faces, creating and deleting
 * them, finding supporting devices, and sending, retrying, adding or removing faces on a device.
 * Every method except queryCanBeDeliveredFace returns an RxJava Single that wraps the server reply
 * in ApiResponseWithJava. Nothing runs until that Single is subscribed. Paths have no leading
 * slash, so Retrofit resolves each one against the configured base URL.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo;
import com.drabevan.module.facemanager.model.bean.FaceInfo;
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice;
import com.drabevan.module.carmanager.bean.PreSignInfo;
import com.drabevan.module.facemanager.model.entity.result.LimitEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FaceApi {
    /**
     * Interface fields are implicitly public static final, so this prefix is a compile-time
     * constant usable inside the annotations below. Without a leading slash it keeps the base
     * URL's own path segment.
     */
    String URL_PREFIX = "app/v1.0/lumi/app/";

    @GET(URL_PREFIX + "face/info")
    Single<ApiResponseWithJava<List<FaceInfo>>> queryUserFaceList();

    @POST(URL_PREFIX + "face/del")
    Single<ApiResponseWithJava<String>> removeUserFace(@Body Map<String, Object> params);

    @POST(URL_PREFIX + "face/create")
    Single<ApiResponseWithJava<String>> checkImageValid(@Body Map<String, Object> params);

    @GET(URL_PREFIX + "additional/file/upload/pre")
    Single<ApiResponseWithJava<PreSignInfo>> preSignUrl(@Query("file") String fileName, @Query("type") String fileType);

    /**
     * No path is given here, so Retrofit takes the whole address from the url argument. An
     * absolute URL replaces the base URL entirely.
     */
    @Multipart
    @POST
    Single<ApiResponseWithJava<String>> uploadPic(@Url String url, @Part MultipartBody.Part body);

    @GET(URL_PREFIX + "face/support/device/info")
    Single<ApiResponseWithJava<List<FaceDeviceInfo>>> querySupportDevices(@Query("positionId") String positionId);

    @GET("app/v1.0/lumi/devex/face/info")
    Single<ApiResponseWithJava<List<FaceInfo>>> queryDeviceFaceList(@Query("did")String did);

    /**
     * This is declared in suspend form, so it must be called from a Kotlin coroutine. The trailing
     * Continuation takes the place of the Single result the other methods return.
     */
    @GET("app/v1.0/lumi/devex/face/all/info")
    Object queryCanBeDeliveredFace(@Query("did") String did, Continuation<? super ApiResponseWithJava<List<FaceInfo>>> block);

    /**
     * All ids travel in one faceIds query value, so the caller decides how they are joined.
     */
    @GET("app/v1.0/lumi/devex/face/device/info")
    Single<ApiResponseWithJava<List<FaceRelationDevice>>> queryFaceRelationDevice(@Query("faceIds") String faceIds);

    @POST("app/v1.0/lumi/devex/face/send")
    Single<ApiResponseWithJava<String>> sendFaceInfo2Device(@Body Map<String, Object> map);

    @POST("app/v1.0/lumi/devex/face/del")
    Single<ApiResponseWithJava<String>> removeDeviceFace(@Body Map<String, Object> map);

    /**
     * This path equals URL_PREFIX plus "dev/query/detail", written out in full. As with faceIds,
     * several device ids share the single dids value.
     */
    @GET("app/v1.0/lumi/app/dev/query/detail")
    Single<ApiResponseWithJava<String>> queryDeviceInfo(@Query("dids") String dids, @Query("area") String parseAreaTag);

    /**
     * The retry is a GET carrying both the device id and the numeric record id as query
     * parameters.
     */
    @GET("app/v1.0/lumi/devex/face/retry/send")
    Single<ApiResponseWithJava<String>> retrySend(@Query("did") String did, @Query("id") long id);

    @GET("app/v1.0/lumi/devex/face/limit")
    Single<ApiResponseWithJava<LimitEntity>> getFaceLimit(@Query("deviceId") String deviceId);

    @POST("app/v1.0/lumi/devex/face/add")
    Single<ApiResponseWithJava<String>> addDeviceFace(@Body Map<String, Object> map);

}
