/*
 * Turns a callback-based view-data query into an RxJava Single and sends a lock rename request.
 * queryWithKeys wraps requestData in Single.create, and its ResultAdapter forwards the callback's
 * success or failure to the emitter. query is the same call with empty dataKeys and params.
 */
package com.drabevan.module.camera.setting.network;

import app.net.HttpClient;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.HashMap;

public class NetworkApi {
    public String dataVersion = "8.0.2245";
    public String historyVersion = "8.0.2026";
    public String profileVersion = "8.0.2024";
    public String deviceVersion = "8.0.2025";
    public String groupVersion = "8.0.2157";

    public static final String PROFILE_LIST_KEY = "profile.list";

    public static final int DEFAULT_PAGE_SIZE = 30;

    public static final String TIMESTAMP_KEY = "_timeStamp";

    public static final long MIN_REQUEST_INTERVAL = 500L;
    public static volatile HashMap<String, Long> lastRequestTimes = new HashMap<>();

    public static class SingletonHolder {
        public static final NetworkApi INSTANCE = new NetworkApi();
    }

    public static NetworkApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public NetworkApi() {
    }

    public final void requestData(String subjectId, String version, String filter, String datePicker,
                             String dataKeys, String params,
                             SingleEmitter<String> emitter) throws Exception {
        LumiResourceApi.queryViewDataFull(subjectId, version, filter, datePicker,
                dataKeys, params, new ResultAdapter(emitter));
    }

    public Single<String> query(final String modelId, String day, String historyType,
                              String dataVersion) {
        // Arguments pass by position: modelId, day, historyType and dataVersion fill the
        // subjectId, version, filter and datePicker slots of requestData.
        return queryWithKeys(modelId, day, historyType, dataVersion,"", "");
    }

    public Single<String> queryWithKeys(final String modelId, String day, String historyType,
                                      String dataVersion, String dataKeys, String params) {
        // The request starts on each subscription, not here. An exception thrown by requestData
        // reaches subscribers as an error, and onTerminateDetach drops references once the Single
        // ends or is disposed.
        return Single.<String>create(emitter -> requestData(modelId, day, historyType, dataVersion, dataKeys, params, emitter))
                .onTerminateDetach();
    }

    /**
     * Builds a JSON body with deviceId, typeValue and typeName and passes it to HttpClient with
     * the rename path; the outcome arrives on callback.
     */
    public void updateLockName(String deviceId, String typeValue, String typeName, ResultCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceId", deviceId);
        jsonObject.put("typeValue", typeValue);
        jsonObject.put("typeName", typeName);
        HttpClient.getInstance().request("app/v1.0/lumi/dev/lock/update/name", jsonObject, callback);
    }
}
