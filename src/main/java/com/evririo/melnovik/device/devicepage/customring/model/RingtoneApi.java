/*
 * Declares the Retrofit HTTP endpoints for custom ringtone files. They list a user's files, a
 * device's files, the devices that support them, files still uploading to a device, and the files
 * a device can receive. Other endpoints create, rename and delete files, request upload details,
 * upload multipart data, sync a file to a device and query creation limits. Every call returns an
 * RxJava Single that wraps an ApiResponseWithJava envelope, so no request is sent until the Single
 * is subscribed. Most queries take a fileType parameter, and each write endpoint takes its fields
 * as a free-form map body.
 */
package com.evririo.melnovik.device.devicepage.customring.model;

import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.melnovik.device.devicepage.customring.bean.LimitInfo;
import com.evririo.melnovik.device.devicepage.customring.bean.PreRequestInfo;
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo;
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo;
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneRelationDevice;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RingtoneApi {

    @GET("app/v1.0/lumi/app/file/info")
    @NotNull
    Single<ApiResponseWithJava<List<RingtoneInfo>>> queryUserRingtoneList(@NotNull @Query("fileType") String fileType);

    @GET("app/v1.0/lumi/devex/file/info")
    @NotNull
    Single<ApiResponseWithJava<List<RingtoneInfo>>> queryDeviceRingtoneList(@NotNull @Query("did") String did,
                                                                          @NotNull @Query("fileType") String fileType);

    @GET("app/v1.0/lumi/app/file/support/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<RingtoneDeviceInfo>>> querySupportDevices(@NotNull @Query("fileType") String fileType);

    /**
     * Overload of the query above that hits the same path but also sends a positionId, so the
     * server can narrow the device list by position.
     */
    @GET("app/v1.0/lumi/app/file/support/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<RingtoneDeviceInfo>>> querySupportDevices(@NotNull @Query("positionId") String positionId,
                                                                            @NotNull @Query("fileType") String fileType);

    /**
     * Lists the ringtones still marked as uploading for one device, identified by did.
     */
    @GET("app/v1.0/lumi/devex/file/check/uploading")
    @NotNull
    Single<ApiResponseWithJava<List<RingtoneInfo>>> querySyncingRingtoneInDevice(@NotNull @Query("did") String did,
                                                                               @NotNull @Query("fileType") String fileType);

    /**
     * The map is sent as the request body through whatever converter the Retrofit instance is
     * built with, so its keys must match what the server expects. The result is a bare String
     * payload.
     */
    @POST("app/v1.0/lumi/app/file/create")
    @NotNull
    Single<ApiResponseWithJava<String>> createRingtoneFile(@NotNull @Body() Map<String, Object> infoMap);

    /**
     * Sends the file name and type as the query parameters "file" and "type" and returns a
     * PreRequestInfo.
     */
    @GET("app/v1.0/lumi/app/additional/file/upload/pre")
    @NotNull
    Single<ApiResponseWithJava<PreRequestInfo>> preSignUrl(@NotNull @Query(value = "file") String fileName,
                                                         @NotNull @Query(value = "type") String fileType);

    @Multipart
    @POST
    @NotNull
    Single<ApiResponseWithJava<String>> uploadPic(@NotNull @Url String oss,
                                                @NotNull @Part MultipartBody.Part image);

    @POST("app/v1.0/lumi/devex/file/add")
    @NotNull
    Single<ApiResponseWithJava<String>> syncDeviceRingtone(@NotNull @Body() Map<String, Object> infoMap);

    @POST("app/v1.0/lumi/app/file/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeUserRingtone(@NotNull @Body() Map<String, Object> infoMap);

    @POST("app/v1.0/lumi/app/file/update")
    @NotNull
    Single<ApiResponseWithJava<String>> renameRingtoneFile(@NotNull @Body() Map<String, Object> infoMap);

    @POST("app/v1.0/lumi/devex/file/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeDeviceRingtone(@NotNull @Body() Map<String, Object> infoMap);

    /**
     * Lists every ringtone that can be delivered to the device with the given did.
     */
    @GET("app/v1.0/lumi/devex/file/all/info")
    @NotNull
    Single<ApiResponseWithJava<List<RingtoneInfo>>> queryCanBeDeliveredRingtone(@NotNull @Query(value = "did") String did,
                                                                              @NotNull @Query(value = "fileType") String fileType);

    /**
     * fileIds is sent as one query value, so the caller decides how several ids are packed into
     * that string.
     */
    @GET("app/v1.0/lumi/devex/file/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<RingtoneRelationDevice>>> queryRingtoneRelationDevice(@NotNull @Query(value = "fileIds") String fileIds,
                                                                                        @NotNull @Query(value = "fileType") String fileType);

    @GET("app/v1.0/lumi/app/file/create/limit")
    @NotNull
    Single<ApiResponseWithJava<LimitInfo>> queryCreateLimit(@NotNull @Query(value = "fileType") String fileType);
}
