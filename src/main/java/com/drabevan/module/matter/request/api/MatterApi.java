/*
 * Retrofit interface for the home-automation backend used during Matter setup. It covers device
 * trait and Thread network lookups per position, certificate and node-ID generation, binding and
 * signup, support and leader queries, and DCL lookups. Each call returns an RxJava Single, so the
 * HTTP request runs only on subscription. Twelve of the fourteen methods wrap their payload in
 * ApiResponseWithJava; getDclModel and obtainPki return the raw response body as a String for the
 * caller to parse.
 */
package com.drabevan.module.matter.request.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList;
import com.drabevan.module.matter.bean.MatterSignupBody;
import com.drabevan.module.matter.bean.WriteMatterBody;
import com.drabevan.module.matter.request.bean.CommonDeviceWifiEntity;
import com.drabevan.module.matter.request.bean.DeviceInfo;
import com.drabevan.module.matter.request.bean.MatterCertEntity;
import com.drabevan.module.matter.request.bean.MatterDeviceSupportEntity;
import com.drabevan.module.matter.request.bean.MatterLeaderEntity;
import com.drabevan.module.matter.request.bean.NodeIdEntity;
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MatterApi {

    /**
     * Both strings go out as query parameters, e.g. ("p1", "t1") requests
     * "/app/v1.0/lumi/dev/trait/info?positionId=p1&traitId=t1".
     */
    @GET("/app/v1.0/lumi/dev/trait/info")
    @NotNull
    Single<ApiResponseWithJava<List<DeviceInfo>>> getControllerInfoList(@Query("positionId") @NotNull String str, @Query("traitId") @NotNull String str2);


    /**
     * The homeId argument is sent under the wire name positionId, as in the other home-scoped
     * calls.
     */
    @GET("/app/v1.0/lumi/dev/thread/network")
    @NotNull
    Single<ApiResponseWithJava<List<ThreadInfoEntity>>> getThreadInfoList(@Query("positionId") @NotNull String homeId);


    @POST("/app/v1.0/lumi/matter/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeAttrForMatter(@Body @NotNull WriteMatterBody bodyParams);

    /**
     * The map's key/value pairs become the request body through the Retrofit instance's converter.
     */
    @POST("/app/v1.0/lumi/user/cert/matter/home/gen-noc")
    @NotNull
    Single<ApiResponseWithJava<List<MatterCertEntity>>> generateNoc(@Body @NotNull Map<String, String> bodyParams);

    @POST("/app/v1.0/lumi/user/cert/matter/home/gen-cac")
    @NotNull
    Single<ApiResponseWithJava<List<MatterCertEntity>>> generateCac(@Body @NotNull Map<String, String> bodyParams);

    /**
     * size is sent as a plain number, e.g. size 3 adds "&size=3" after positionId.
     */
    @GET("/app/v1.0/lumi/user/cert/matter/home/gen-nodeid")
    @NotNull
    Single<ApiResponseWithJava<NodeIdEntity>> generateNodeId(@Query("positionId") @NotNull String homeId, @Query("size") int size);

    @GET("/app/v1.0/lumi/user/cert/matter/home/list")
    @NotNull
    Single<ApiResponseWithJava<List<MatterCertEntity>>> getFamilyCac(@Query("positionId") @NotNull String homeId);

    @POST("/app/v1.0/lumi/matter/bind/user")
    @NotNull
    Single<ApiResponseWithJava<String>> bindMatterToUser(@Body @NotNull MelnovikLinkForMatterEntityList bodyParams);

    /**
     * All three ints travel as query parameters, so the backend answers per vid/pid/deviceType
     * combination.
     */
    @GET("/app/v1.0/lumi/matter/limit/query")
    @NotNull
    Single<ApiResponseWithJava<MatterDeviceSupportEntity>> queryMatterDeviceIfSupport(@Query("vid") int vid, @Query("pid") int pid, @Query("deviceType") int deviceType);

    @GET("/app/v1.0/lumi/matter/leader/get")
    @NotNull
    Single<ApiResponseWithJava<MatterLeaderEntity>> queryMatterControllerLeader(@Query("positionId") @NotNull String homeId);

    @POST("/app/v1.0/lumi/matter/dev/signup")
    @NotNull
    Single<ApiResponseWithJava<String>> matterDeviceSignup(@Body @NotNull MatterSignupBody requestBody);

    /**
     * vid and pid fill the URL segments, e.g. (4660, 1) requests ".../models/4660/1".
     */
    @GET("/app/v1.0/lumi/app/dcl/model/models/{vid}/{pid}")
    @NotNull
    Single<String> getDclModel(@Path("vid") int vid, @Path("pid") int pid);

    /**
     * Both arguments are substituted into the URL path in order, subject first.
     */
    @GET("/app/v1.0/lumi/app/dcl/pki/certificates/{subject}/{subjectId}")
    @NotNull
    Single<String> obtainPki(@Path("subject") @Nullable String str, @Path("subjectId") @Nullable String str2);

    @GET("/app/v1.0/lumi/app/dev/query/online")
    @NotNull
    Single<ApiResponseWithJava<CommonDeviceWifiEntity>> queryNetworkInfo(@Query("did") @NotNull String did);
}
