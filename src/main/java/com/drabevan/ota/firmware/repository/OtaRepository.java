/*
 * Turns the OTA HTTP endpoints into Flowables of ApiResponseWithJava for callers, and only the
 * public query, start and cancel methods are meant to be called from outside. Each fetch or
 * request method pairs one OtaService call with a conversion of its payload into the emitted
 * value. Upgrade progress is parsed from JSON text, device detail keeps the first entry of a list,
 * and firmware info, process info, start and cancel pass their string payload through unchanged.
 * Request bodies and id strings are built before createRequest is called, and no state is kept
 * between calls.
 */
package com.drabevan.ota.firmware.repository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.base.viewmodel.BaseModel;
import com.drabevan.arms.base.viewmodel.BaseModelExKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.NetworkResource;
import com.drabevan.ota.firmware.bean.BaseDeviceEntity;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Each query, start and cancel method wraps the matching fetch or request method in createRequest.
 * That method receives the callback FlowableEmitter and passes it to its NetworkResource.
 */
public class OtaRepository extends BaseModel {

    public Flowable<ApiResponseWithJava<UpgradeFirmwareProgress>> queryUpgradeProgress(String did) {
        // The lambda delays the fetch until createRequest calls it with an emitter, and the did is
        // passed through unchanged as the query parameter.
        return createRequest((callback) -> fetchUpgradeProgress(did, callback));
    }

    /**
     * The NetworkResource built here is not stored, so it is tied to the request only through the
     * emitter given to its constructor. The method returns null as its Unit result.
     */
    public final Unit fetchUpgradeProgress(String did, FlowableEmitter errorCodes) {
        new NetworkResource<UpgradeFirmwareProgress, String>(errorCodes) {

            @NotNull
            @Override
            public Single<ApiResponseWithJava<String>> getRemoteData() {
                // OtaRepository.this is needed because a bare this would refer to the anonymous
                // NetworkResource, not to the BaseModel that api expects.
                return BaseModelExKt.api(OtaRepository.this, OtaService.class).getUpgradeProgress(did);
            }

            @Override
            public UpgradeFirmwareProgress processResponse(@NotNull String response) {
                // getUpgradeProgress declares a String body, so the progress object is parsed from
                // that JSON text here with fastjson rather than by the HTTP converter.
                return JSON.parseObject(response, UpgradeFirmwareProgress.class);
            }
        };
        return null;
    }

    public Flowable<ApiResponseWithJava<BaseDeviceEntity>> queryDeviceDetail(String did) {
        // The dids query parameter takes JSON array text, so one id is wrapped in an array, and a
        // did of abc becomes ["abc"]. It is built outside the lambda so the lambda captures a
        // final value.
        final String finalDid = "[\"" + did + "\"]";
        return createRequest((callback) -> fetchDeviceDetail(finalDid, callback));
    }

    public final Unit fetchDeviceDetail(String did, FlowableEmitter errorCodes) {
        new NetworkResource<BaseDeviceEntity, List<BaseDeviceEntity>>(errorCodes) {

            @NotNull
            @Override
            public Single<ApiResponseWithJava<List<BaseDeviceEntity>>> getRemoteData() {
                return BaseModelExKt.api(OtaRepository.this, OtaService.class).getDeviceDetail(did);
            }

            @Override
            public BaseDeviceEntity processResponse(@NotNull List<BaseDeviceEntity> response) {
                // Only the first device of the list is used. An empty list yields a newly
                // constructed BaseDeviceEntity, so this method never returns null.
                if (response.size() > 0){
                    return response.get(0);
                }
                return new BaseDeviceEntity();
            }
        };
        return null;
    }

    public Flowable<ApiResponseWithJava<String>> queryFirmwareInfo(String did) {
        return createRequest((callback) -> fetchFirmwareInfo(did, callback));
    }

    public final Unit fetchFirmwareInfo(String did, FlowableEmitter errorCodes) {
        new NetworkResource<String, String>(errorCodes) {

            @NotNull
            @Override
            public Single<ApiResponseWithJava<String>> getRemoteData() {
                return BaseModelExKt.api(OtaRepository.this, OtaService.class).getFirmwareInfo(did);
            }

            @Override
            public String processResponse(@NotNull String response) {
                // The firmware info is emitted as raw text, and any parsing is left to the
                // subscriber.
                return response;
            }
        };
        return null;
    }

    public Flowable<ApiResponseWithJava<String>> queryUpgradeProcessInfo(String did) {
        return createRequest((callback) -> fetchUpgradeProcessInfo(did, callback));
    }

    public final Unit fetchUpgradeProcessInfo(String did, FlowableEmitter errorCodes) {
        new NetworkResource<String, String>(errorCodes) {

            @NotNull
            @Override
            public Single<ApiResponseWithJava<String>> getRemoteData() {
                return BaseModelExKt.api(OtaRepository.this, OtaService.class).getUpgradeProcessInfo(did);
            }

            @Override
            public String processResponse(@NotNull String response) {
                return response;
            }
        };
        return null;
    }

    public Flowable<ApiResponseWithJava<String>> startUpgrade(List<String> dids, Map<String, List<String>> didFirmwareMap) {
        // The body is a fastjson JSONObject in which dids holds the list as given and type is the
        // string "1", not a number.
        JSONObject requestBean = new JSONObject();
        requestBean.put("dids", dids);
        requestBean.put("type", "1");
        // A null map leaves the didMap key out of the body entirely rather than sending it as
        // null.
        if (didFirmwareMap != null) {
            requestBean.put("didMap", didFirmwareMap);
        }
        // The body is fully built before the lambda captures it, so later changes to the caller's
        // lists happen through shared references only.
        return createRequest((callback) -> startUpgradeRequest(requestBean, callback));
    }

    public final Unit startUpgradeRequest(JSONObject requestBean, FlowableEmitter errorCodes) {
        new NetworkResource<String, String>(errorCodes) {

            @NotNull
            @Override
            public Single<ApiResponseWithJava<String>> getRemoteData() {
                return BaseModelExKt.api(OtaRepository.this, OtaService.class).startUpgrade(requestBean);
            }

            @Override
            public String processResponse(@NotNull String response) {
                return response;
            }
        };
        return null;
    }

    public Flowable<ApiResponseWithJava<String>> cancelUpgrade(List<String> dids) {
        // Cancelling sends only the dids key, with no type or map.
        JSONObject requestBean = new JSONObject();
        requestBean.put("dids", dids);
        return createRequest((callback) -> cancelUpgradeRequest(requestBean, callback));
    }

    public final Unit cancelUpgradeRequest(JSONObject requestBean, FlowableEmitter errorCodes) {
        new NetworkResource<String, String>(errorCodes) {

            @NotNull
            @Override
            public Single<ApiResponseWithJava<String>> getRemoteData() {
                return BaseModelExKt.api(OtaRepository.this, OtaService.class).cancelUpgrade(requestBean);
            }

            @Override
            public String processResponse(@NotNull String response) {
                return response;
            }
        };
        return null;
    }

}
