/*
 * Declares the Retrofit HTTP endpoints for managing car plates: listing, creating, renaming and
 * removing a user's plates; adding, removing, sending and re-sending plates on a device; querying
 * supported devices and per-device limits; and file access. Most calls return an RxJava Single
 * wrapping ApiResponseWithJava. queryCanBeDeliveredCar instead takes a Kotlin Continuation and
 * returns Object, the form a suspend function has. getEncryptImageFile returns a raw streamed
 * Call. uploadPic and getEncryptImageFile take a full @Url, which replaces the base URL, so their
 * addresses come from the caller rather than from this interface.
 */
package com.drabevan.module.carmanager.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.carmanager.bean.CarDeviceInfo;
import com.drabevan.module.camera.melnovik.album.entity.CarInfo;
import com.drabevan.module.carmanager.bean.CarRelationDevice;
import com.drabevan.module.carmanager.bean.PreSignInfo;
import com.drabevan.module.camera.melnovik.album.entity.UpdateCarNameRequestBody;
import com.drabevan.module.facemanager.model.entity.result.LimitEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations. Relative paths resolve
 * against the configured base URL. updateCarName's path starts with "/", so it resolves from the
 * host root and drops any path on the base URL.
 */
public interface CarApi {

    @NotNull
    String URL_PREFIX = "app/v1.0/lumi/app/";

    /**
     * 获取车牌列表
     * <p>
     * app/v1.0/lumi/app/car/info
     */
    @GET(URL_PREFIX + "car/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarInfo>>> queryUserCarList();

    /**
     * 上传车牌/车牌解密
     */
    @POST(URL_PREFIX + "car/create")
    @NotNull
    Single<ApiResponseWithJava<String>> checkImageValid(@NotNull @Body Map<String, Object> param);

    /**
     * 编辑车牌信息
     * <p>
     * /app/v1.0/lumi/devex/car/update
     */
    @POST("/app/v1.0/lumi/devex/car/update")
    @NotNull
    Single<ApiResponseWithJava<String>> updateCarName(@NotNull @Body UpdateCarNameRequestBody input);

    /**
     * 解绑车牌
     */
    @POST(URL_PREFIX + "car/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeUserCar(@NotNull @Body Map<String, Object> params);


    /**
     * 上传车牌
     */
    @Multipart
    @POST
    @NotNull
    Single<ApiResponseWithJava<String>> uploadPic(@NotNull @Url String uri, @NotNull @Part MultipartBody.Part part);

    /**
     * 获取文件上传的预签名地址
     */
    @GET(URL_PREFIX + "additional/file/upload/pre")
    @NotNull
    Single<ApiResponseWithJava<PreSignInfo>> preSignUrl(@NotNull @Query("file") String photoUrl, @NotNull @Query("type") String type);

    /**
     * 获取可下发的车牌列表
     * <p>
     * devex/car/all/info?did=lumi1.xxx
     */
    @GET("app/v1.0/lumi/devex/car/all/info")
    Object queryCanBeDeliveredCar(@NotNull @Query("did") String did, @NotNull Continuation<? super ApiResponseWithJava<List<CarInfo>>> continuation);

    /**
     * 获取对应车牌对应的relation
     */
    @GET("app/v1.0/lumi/devex/car/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarRelationDevice>>> queryCarRelationDevice(@NotNull @Query("faceIds") String faceIds);

    /**
     * 获取设备已下发的车牌列表
     * <p>
     * devex/car/info?did=lumi1.xxx
     */
    @GET("app/v1.0/lumi/devex/car/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarInfo>>> queryDeviceCarList(@NotNull @Query("did") String did);

    /**
     * 移除设备下的车牌
     */
    @POST("app/v1.0/lumi/devex/car/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeDeviceCar(@NotNull @Body Map<String, Object> input);

    /**
     * 添加设备下的车牌
     */
    @POST("app/v1.0/lumi/devex/car/add")
    @NotNull
    Single<ApiResponseWithJava<String>> addDeviceCar(@NotNull @Body Map<String, Object> input);

    /**
     * 新版车牌设备下发
     */
    @POST("app/v1.0/lumi/devex/car/send")
    @NotNull
    Single<ApiResponseWithJava<String>> sendCarInfo2Device(@NotNull @Body Map<String, Object> input);

    /**
     * 支持车牌的设备
     *
     * @return 设备列表
     */
    @GET(URL_PREFIX + "car/support/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarDeviceInfo>>> querySupportDevices(@NotNull @Query("positionId") String positionId);

    /**
     * 获取设备信息
     */
    @GET(URL_PREFIX + "dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<String>> queryDeviceInfo(@NotNull @Query("dids") String dids, @NotNull @Query("area") String area);

    /**
     * 设备限制
     */
    @GET("app/v1.0/lumi/devex/car/limit")
    @NotNull
    Single<ApiResponseWithJava<LimitEntity>> getCarLimit(@NotNull @Query("deviceId") String deviceId);

    /**
     * 重新下发设备车牌
     */
    @GET("app/v1.0/lumi/devex/car/retry/send")
    @NotNull
    Single<ApiResponseWithJava<String>> retrySend(@NotNull @Query("did") String deviceId, @Query("id") long logicalId);


	/* ---------------------------------- 加密降级访问图片 ---------------------------------- */

    @GET
    @Streaming
    @NotNull
    Call<ResponseBody> getEncryptImageFile(@NotNull @Url String faceImage);

    /* ---------------------------------- 辅助变量 ---------------------------------- */

    @NotNull
    Companion Companion = CarApi.Companion.INSTANCE;

    /**
     * Mirrors a Kotlin companion object: a singleton reached through the interface field
     * Companion. It holds its own copy of URL_PREFIX.
     */
    public static final class Companion {
        /**
         * Separate literal from the interface constant, so changing one does not change the other.
         */
        @NotNull
        public static final String URL_PREFIX = "app/v1.0/lumi/app/";
        /**
         * Created when the class initialises. This is the object the interface's Companion field
         * points to.
         */
        static final Companion INSTANCE = new Companion();

        /**
         * The private constructor leaves INSTANCE as the only instance.
         */
        private Companion() {
        }
    }

}
