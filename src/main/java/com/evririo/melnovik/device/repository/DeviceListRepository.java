/*
 * Fetches device entries from the server's firmware query and keeps device lists and network beans
 * in preference storage. fetchFirmwareList issues a GET with the common parameters, rewrites one
 * JSON key, parses the body as a list and hands it to the callback, and fetchGatewayList filters
 * that same result. Every method is static, and the class keeps no state of its own beyond
 * preference storage. In that storage, device lists are keyed by the current user and scanKey,
 * while network beans are keyed by scanKey alone.
 */
package com.evririo.melnovik.device.repository;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.settingpage.view.utils.NetWorkBean;

import app.gateway.H5UrlManager;
import app.network2.ApiClient;
import app.network2.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceListRepository {

    /**
     * This is the preference group for network beans, and each bean is stored inside it under its
     * scanKey.
     */
    public static final String NETWORK_CACHE_KEY = "NETWORK_CACHE_PATH";
    /**
     * This is the preference group for device lists, and each list is stored inside it under the
     * per-user path built by saveDeviceList and loadDeviceList.
     */
    public static final String CACHE_KEY_LIST = "list";

    /**
     * This path is appended directly after H5UrlManager.getServerDomain() to form the request URL,
     * and being public static and non-final it can be reassigned at run time.
     */
    public static String FIRMWARE_QUERY_PATH = "app/v1.0/lumi/ota/query/firmware";

    public static void fetchFirmwareList(ResultCallback<List<BaseDeviceEntity>> resultCallback) {
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + FIRMWARE_QUERY_PATH, "GET", null, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 将 deviceModel 字段替换为 model，以便解析为对象
                String res = result.replace("\"deviceModel\":", "\"model\":");
                // Expects the response text itself to be a JSON array. The rewrite above acts on
                // the raw text, so every "deviceModel": key is renamed at any nesting depth.
                List<BaseDeviceEntity> deviceEntities = JSON.parseArray(res, BaseDeviceEntity.class);
                resultCallback.onSuccess(deviceEntities);
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    /**
     * Reuses fetchFirmwareList and keeps, in server order, only the entities whose model contains
     * one of three fixed substrings. A failure passes through with its code and message unchanged.
     */
    public static void fetchGatewayList(ResultCallback<List<BaseDeviceEntity>> resultCallback) {
        fetchFirmwareList(new ResultCallback<List<BaseDeviceEntity>>() {
            @Override
            public void onSuccess(List<BaseDeviceEntity> result) {
                List<BaseDeviceEntity> gatewaies = new ArrayList<>();
                for (BaseDeviceEntity deviceEntity : result) {
                    if (deviceEntity.getModel().contains("lumi.gateway") ||
                            deviceEntity.getModel().contains("lumi.dongle") ||
                            deviceEntity.getModel().contains("lumi.acpartner")

                    ) {
                        gatewaies.add(deviceEntity);
                    }
                }
                resultCallback.onSuccess(gatewaies);
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    public static NetWorkBean loadNetworkBean(Context context, String scanKey) {
        // A missing entry reads as "{}", so the parser always receives a JSON object, which is
        // empty when nothing has been saved for this scanKey.
        return JsonUtils.parseFastJsonObject((String) PreferenceCacheUtils.get(context, scanKey, "{}", NETWORK_CACHE_KEY), NetWorkBean.class);
    }

    public static List<BaseDeviceEntity> loadDeviceList(Context context, String scanKey) {
        String userId = UserInfoManager.getInstance().getUserInfo2().getUserId();
        // Scopes the cache by the current user and scanKey, so user u1 with scanKey home gives
        // "/Device/u1/home/DeviceList"; saveDeviceList must build the identical string.
        String key = "/Device" + "/" + userId + "/" + scanKey + "/" + "DeviceList";
        // null is the default here, unlike the "{}" default in loadNetworkBean.
        String deviceJson = (String) PreferenceCacheUtils.get(context, key, null, CACHE_KEY_LIST);
        return JSON.parseArray(deviceJson, BaseDeviceEntity.class);
    }

    public static void saveNetworkBean(Context context, String scanKey, NetWorkBean netWorkBean) {
        PreferenceCacheUtils.put(context, scanKey, JsonUtils.toFastJsonString(netWorkBean), NETWORK_CACHE_KEY);
    }


    public static void saveDeviceList(Context context, String scanKey, List<BaseDeviceEntity> data) {
        String userId = UserInfoManager.getInstance().getUserInfo2().getUserId();
        String key = "/Device" + "/" + userId + "/" + scanKey + "/" + "DeviceList";
        // Serializes the whole list with fastjson under the same key that loadDeviceList reads.
        PreferenceCacheUtils.put(context, key, JSON.toJSONString(data), CACHE_KEY_LIST);
    }

}
