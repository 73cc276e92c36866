/*
 * Fetches the user list of a door lock from the lock user list endpoint and keeps the parsed
 * result in memory for each device, while handing the raw JSON string on to the caller.
 */
package com.evririo.melnovik.device.repository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.bean.DoorLockUserInfoEntity;

import java.util.HashMap;
import java.util.List;

import app.network2.ApiClient;

/**
 * 门锁用户列表
 */
public class DoorLockUserCache {

    public static final String LOCK_USER_LIST_PATH = "app/v1.0/lumi/additional/lock/user/list";

    /**
     * Keyed by device id. A later fetch for the same device replaces the earlier list, and a
     * failed fetch leaves it unchanged.
     */
    public HashMap<String, List<DoorLockUserInfoEntity>> userListCache = new HashMap<>();

    public static DoorLockUserCache instance;

    public static DoorLockUserCache getInstance() {
        if (instance == null) {
            instance = new DoorLockUserCache();
        }
        return instance;
    }

    public void fetchLockUsers(final String deviceId, final ResultCallback<String> callback) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("did", deviceId);
        ApiClient.getInstance()
                .postJson(LOCK_USER_LIST_PATH, paramJson, new ResultCallback<String>() {
                    @Override
                    public void onFailed(int code, String errorMessage) {
                        callback.onFailed(code, errorMessage);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The list is parsed and cached before the caller is notified, so the
                        // caller can read userListCache from inside onSuccess.
                        List<DoorLockUserInfoEntity> userEntityList = JSON.parseArray(result, DoorLockUserInfoEntity.class);
                        userListCache.put(deviceId, userEntityList);
                        callback.onSuccess(result);
                    }
                });
    }
}
