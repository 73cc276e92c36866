/*
 * Retrofit service for the camera backend: pan-tilt cruise routes, preset positions, camera
 * control, file upload and download, resource read and write, and video deletion. Every fixed path
 * starts with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * the base URL carries. With an RxJava call adapter, no request is sent until a returned Single is
 * subscribed. uploadImage and getEncryptImageFile take their whole destination from a @Url
 * argument instead of a fixed path.
 */
package com.drabevan.module.player.camera.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity;
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity;
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity;
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity;
import com.drabevan.module.camera.model.entity.CruiseEntity;
import com.drabevan.module.camera.model.entity.P2pCameraControlRequestBody;
import com.drabevan.module.camera.model.entity.PresetPositionEntity;
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity;
import com.drabevan.module.camera.model.entity.UploadUrlEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit interface whose annotated paths are relative to the configured base URL. Most calls
 * return Single wrapping ApiResponseWithJava; uploadImage returns a raw Response and
 * getEncryptImageFile returns a Call.
 */
public interface CameraApi {

    /**
     * The device id goes into the query string as did, not into a body.
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/list")
    @NotNull
    Single<ApiResponseWithJava<List<CruiseEntity>>> queryCruiseList(@Query("did") @NotNull String did);

    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/run")
    @NotNull
    Single<ApiResponseWithJava<String>> runCruiseTask(@Query("did") @NotNull String did, @Query("pathId") @NotNull String pathId);

    /**
     * The map is serialized by the configured converter as the JSON body, so its keys become field
     * names and its values must be integers.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/del")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteCruiseItem(@Body @NotNull HashMap<String, Integer> body);

    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/set")
    @NotNull
    Single<ApiResponseWithJava<String>> createOrUpdateCruiseItem(@Body @NotNull HashMap<String, Object> body);

    @POST("/app/v1.0/lumi/devex/camera/operate")
    @NotNull
    Single<ApiResponseWithJava<String>> controlCamera(@Body @NotNull P2pCameraControlRequestBody body);


    @GET("/app/v1.0/lumi/app/additional/file/upload/pre")
    @NotNull
    Single<ApiResponseWithJava<UploadUrlEntity>> getUploadUrl(
            @Query("file") @NotNull String file,
            @Query("type") @NotNull String type);

    /**
     * There is no fixed path, so the request goes wherever targetUrl points. The result is the raw
     * Response, so the caller sees the status code and headers instead of the shared response
     * envelope.
     */
    @PUT
    @NotNull
    Single<Response<ResponseBody>> uploadImage(
            @Url @NotNull String targetUrl,
            @Body @NotNull RequestBody file
    );

    @GET
    @Streaming
    @NotNull
    Call<ResponseBody> getEncryptImageFile(
            @Url @NotNull String targetUrl
    );

    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeResource(
            @Body @NotNull WriteResourceRequestEntity body
    );

    /**
     * readResource and readResourceJsonString post to the same query path and differ only in the
     * type the response data is converted into.
     */
    @POST("/app/v1.0/lumi/res/query")
    @NotNull
    Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> readResource(
            @Body @NotNull ReadResourceRequestEntity body
    );

    @POST("/app/v1.0/lumi/res/query")
    @NotNull
    Single<ApiResponseWithJava<String>> readResourceJsonString(
            @Body @NotNull ReadResourceRequestEntity body
    );

    @POST("/app/v1.0/lumi/res/direct/query")
    @NotNull
    Single<ApiResponseWithJava<String>> readResourceDirect(
            @Body @NotNull ReadResourceDirectRequestEntity body
    );

    /**
     * With encoded = false, Retrofit percent-encodes the did value itself, so callers pass it
     * unescaped.
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/list")
    @NotNull
    Single<ApiResponseWithJava<List<PresetPositionEntity>>> getPresetPosition(
            @Query(value = "did", encoded = false) @NotNull String did
    );


    /**
     * Both values are sent as query parameters; posId is a primitive int, so a position id is
     * always sent.
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/run")
    @NotNull
    Single<ApiResponseWithJava<String>> changeCurrentPosition(
            @Query(value = "posId", encoded = false) int posId,
            @Query(value = "did", encoded = false) @NotNull String did
    );

    /**
     * The caller builds the raw RequestBody, including its media type; the same holds for
     * editPresetPosition.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/del")
    @NotNull
    Single<ApiResponseWithJava<String>> deletePresetPosition(
            @Body @NotNull RequestBody body
    );

    @POST("/app/v1.0/lumi/devex/camera/ptz/position/set")
    @NotNull
    Single<ApiResponseWithJava<String>> editPresetPosition(
            @Body @NotNull RequestBody body
    );

    @POST("/app/v1.0/lumi/devex/camera/ptz/position/sort")
    @NotNull
    Single<ApiResponseWithJava<String>> updatePresetPositionSort(
            @Body @NotNull PresetPositionSortEntity body
    );

    /**
     * The map is sent as the JSON body and accepts mixed value types.
     */
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteVideos(
            @Body @NotNull HashMap<String, Object> body
    );
}
