package com.evririo.melnovik.main.repository;

import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.melnovik.main.bean.CommonLangBean;
import com.evririo.melnovik.main.entity.ServiceOrderListEntity;
import com.evririo.melnovik.web.commonpage.App2AppAuthCodeEntity;
import com.evririo.melnovik.web.commonpage.App2AppConfigEntity;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述: melnovik http api
 */
public interface CommonApi {

    /**
     * @param params 查询参数
     */
    @GET("/app/v1.0/lumi/app/view/data/query")
    @NotNull
    Single<ApiResponseWithJava<String>>
    queryDataKeys(@QueryMap
                  @NotNull Map<String, Serializable> params);

    /**
     * @param params Body参数
     */
    @POST("/app/v1.0/lumi/app/view/write")
    @NotNull
    Single<ApiResponseWithJava<String>>
    writeDataKeys(
            @Body
            @NotNull
                    HashMap<String, Serializable> params);

    /**
     * @param params Body参数
     */
    @POST("/app/v1.0/lumi/app/view/subscribe")
    @NotNull
    Single<ApiResponseWithJava<String>>
    subscribeDataKeys(
            @NotNull @Body HashMap<String, Serializable> params);

    /**
     * @param params Body参数
     */
    @POST("/app/v1.0/lumi/app/view/unsubscribe")
    @NotNull
    Single<ApiResponseWithJava<String>>
    unsubscribeDataKeys(
            @Body
            @NotNull
                    HashMap<String, Serializable> params);

    /**
     * This is the only call whose body is a List<CommonLangBean>. The other POST calls send a
     * HashMap<String, Serializable>. DevicePrivacyEntity is used without an import, so it must
     * stay in this package. Every call here returns Single wrapping ApiResponseWithJava. Each path
     * starts with "/", so Retrofit resolves it against the host root of the base URL. Any path
     * segment on the base URL is dropped, which matters if the base URL ever gains a prefix.
     */
    @POST("/app/v1.0/lumi/app/query/language")
    @NotNull
    Single<ApiResponseWithJava<DevicePrivacyEntity>>
    requireDevicePrivacyInfo(
            @Body
            @NotNull
                    List<CommonLangBean> langs);


    /**
     * 位置共享 --接受或着拒绝共享受邀请
     *
     * @param params Body参数
     */
    @POST("/app/v1.0/lumi/position/share/invite/reply")
    @NotNull
    Single<ApiResponseWithJava<String>>
    respondWithHomeShare(
            @Body
            @NotNull
                    HashMap<String, Serializable> params);

    /**
     * APP修改账号。
     */
    @POST("/app/v1.0/lumi/user/account/replace")
    @NotNull
    Single<ApiResponseWithJava<String>>
    changeAccount(@NotNull
                  @Body HashMap<String, Serializable> params);

    /**
     * 服务订单 监护人列表
     */
    @POST("/app/v1.0/lumi/family/customer/operation/list")
    @NotNull
    Single<ApiResponseWithJava<ServiceOrderListEntity>>
    getServiceOrderList(@NotNull
                        @Body HashMap<String, Serializable> params);

    /**
     * 同意或拒绝 被监护人属性处理操作
     */
    @POST("/app/v1.0/lumi/family/customer/auth/operation/process")
    @NotNull
    Single<ApiResponseWithJava<String>>
    processServiceAuth(@NotNull
                       @Body HashMap<String, Serializable> params);

    /**
     * 修改属性值 （支持批量）
     */
    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>>
    changeProp(@NotNull
               @Body HashMap<String, Serializable> params);

    /**
     * 地理围栏联动触发器触发
     */
    @POST("/app/v1.0/lumi/ifttt/geofence/touchOff")
    @NotNull
    Single<ApiResponseWithJava<String>> geofenceTrigger(@Body @NotNull HashMap<String, Serializable> params);

    /**
     * 获取APP to APP 客户端信息
     */
    @GET("/app/v1.0/lumi/app/app2app/config")
    @NotNull
    Single<ApiResponseWithJava<List<App2AppConfigEntity>>>
    getApp2AppConfig();

    /**
     * app2app授权。生成跳三方的授权码
     */
    @GET("/app/v1.0/lumi/app/app2app/authorize/code")
    @NotNull
    Single<ApiResponseWithJava<App2AppAuthCodeEntity>>
    getApp2AppAuthCode(@Query("clientId") @Nullable String clientId);

}
