/*
 * Checks arguments for device calls, forwards them to the remote query and resource APIs, and
 * reshapes their raw JSON string responses before handing them to a ResultCallback. Attribute
 * writes go out as a map. Position lists are grouped by device id. Device details are parsed into
 * an entity after one key is renamed. Attribute query results that are not already an object are
 * flattened into a single JSON object with a timestamp key beside each value. The class holds no
 * instance fields, and callers normally share the instance created in Holder.
 */
package app.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.drabevan.ir.meldador.position.DevicePositionInfo;
import com.evririo.melnovik.device.bean.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.remote.DeviceQueryApi;
import app.remote.DeviceResourceApi;
import app.remote.MainThreadCallback;
import app.remote.ResultCallback;
import app.util.JsonUtils;

/**
 * 设备状态管理相关，包括更新、查询单个状态等。
 */
public class DeviceStatusManager {

    /**
     * Appended to an attribute name to build the key for its timestamp in fetchAttributeStatus
     * output, e.g. attribute "power" gets "power_timeStamp".
     */
    public static final String TIMESTAMP_SUFFIX = "_timeStamp";
    /**
     * The offline status attribute is the one name whose timestamp does not use the suffix rule;
     * it is stored under OFFLINE_TIMESTAMP_ATTR instead of "device_offline_status_timeStamp".
     */
    public static final String OFFLINE_STATUS_ATTR = "device_offline_status";
    public static final String OFFLINE_TIMESTAMP_ATTR = "device_offline_timeStamp";
    public static final int AREA_ID;

    static {
        // Runs once, when the class is first initialized, so the NetworkClient singleton must
        // already be usable by then; an exception here fails the class initialization and every
        // later use of the class.
        AREA_ID = NetworkClient.getInstance().getErrorCodes().getErrorCode();
    }

    /**
     * The constructor is public, so extra instances can exist beside the shared one; with no
     * instance fields they behave the same.
     */
    public DeviceStatusManager() {
    }

    /**
     * Holder is initialized only on first access, which is when the shared instance is built.
     */
    public static DeviceStatusManager getInstance() {
        return DeviceStatusManager.Holder.INSTANCE;
    }

    /**
     * Both guards report code -1 and stop before any request is made; a null callback is tolerated
     * by the guards and is passed on unchanged to the write call.
     */
    public void updateDeviceAttributes(String did, HashMap<String, String> setData, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(did)) {
            if (callback != null) {
                callback.onFailed(-1, "did is empty");
            }
            return;
        }
        if (setData == null || setData.size() == 0) {
            if (callback != null) {
                callback.onFailed(-1, "no data");
            }
            return;
        }

        DeviceResourceApi.writeSubjectData(did, setData, callback);
    }

    /**
     * Unlike the other methods, did is not checked here and callback is called without a null
     * check, so it must not be null; failures keep the server message but always report code -1.
     */
    public void fetchPositions(String did, ResultCallback<List<DevicePositionInfo>> callback) {
        DeviceQueryApi.queryDeviceAssignment(did, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int errCode, String errMessage) {
                callback.onFailed(-1, errMessage);
            }

            @Override
            public void handleSuccess(String t) {
                List<Position> positionListServer = JSON.parseArray(t, Position.class);
                // The map only finds an existing group quickly; the list carries the result order,
                // which a HashMap would not keep.
                Map<String, DevicePositionInfo> deviceInfoMap = new HashMap<>();
                List<DevicePositionInfo> deviceInfoList = new ArrayList<>();
                if (positionListServer != null) {
                    // group positions by device id, keeping the order in which devices first appear
                    for (Position position : positionListServer) {
                        // Example: positions with dids A, B, A give two entries, A holding two
                        // positions and B holding one, in the order A, B.
                        if (deviceInfoMap.get(position.getDid()) == null) {
                            List<Position> childDevicePositionList = new ArrayList<>();
                            childDevicePositionList.add(position);
                            DevicePositionInfo devicePositionInfo = new DevicePositionInfo(position.getDid(), childDevicePositionList);
                            deviceInfoMap.put(position.getDid(), devicePositionInfo);
                            deviceInfoList.add(devicePositionInfo);
                        } else {
                            deviceInfoMap.get(position.getDid()).getPositionList().add(position);
                        }
                    }
                    // An empty server array still counts as success and delivers an empty list;
                    // only a null parse result is reported as a failure.
                    callback.onSuccess(deviceInfoList);
                } else {
                    callback.onFailed(-1, "device position information is null.");
                }
            }
        });
    }

    public void fetchDevice(String did, ResultCallback<BaseDeviceEntity> callback) {
        // The rename is a plain text replace, so every "parentId" key in the response, nested ones
        // included, is renamed.
        DeviceQueryApi.queryDeviceDetail(did, NetworkClient.getInstance().getErrorCodes().getArea(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // the entity expects the parent id under "parentDeviceId"
                String deviceInfo = result.replace("\"parentId\":", "\"parentDeviceId\":");
                BaseDeviceEntity deviceEntity = JSON.parseObject(deviceInfo, BaseDeviceEntity.class);
                // A null parse result becomes a default entity, so a success here never hands the
                // caller null.
                if (deviceEntity == null) {
                    deviceEntity = new BaseDeviceEntity();
                }
                if (callback != null) {
                    callback.onSuccess(deviceEntity);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    // Failures pass the original code through, unlike fetchPositions.
                    callback.onFailed(code, message);
                }
            }
        });
    }

    /**
     * The callback may be null only when the parameters are rejected; the response handlers below
     * call it without a check.
     */
    public void fetchAttributeStatus(String did, List<String> deviceAttrList, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(did) || deviceAttrList == null || deviceAttrList.isEmpty()) {
            if (callback != null) {
                callback.onFailed(-1, "wrong params");
            }
            return;
        }

        DeviceResourceApi.querySubjectProperties(did, deviceAttrList, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty result, or one that JsonUtils already recognises as an object, is
                // passed through unchanged; anything else is parsed as an array.
                if (TextUtils.isEmpty(result) || JsonUtils.isJsonObject(result)) {
                    callback.onSuccess(result);
                    return;
                }

                // flatten the attribute array into one object holding each value and its timestamp
                JSONObject responseJson = new JSONObject();
                JSONArray responseJsonArray = JSON.parseArray(result);
                // Example: [{"attr":"power","value":"1","timeStamp":5}] becomes
                // {"power":"1","power_timeStamp":"5"}. If an attribute appears twice, the later
                // entry overwrites the earlier one. A missing timeStamp yields a null Long, which
                // the string concatenation turns into "null".
                for (int i = 0; i < responseJsonArray.size(); i++) {
                    JSONObject attributeJsonObject = responseJsonArray.getJSONObject(i);
                    String attr = attributeJsonObject.getString("attr");
                    responseJson.put(attr, attributeJsonObject.getString("value"));
                    if (OFFLINE_STATUS_ATTR.equals(attr)) {
                        responseJson.put(OFFLINE_TIMESTAMP_ATTR, attributeJsonObject.getLong("timeStamp") + "");
                    } else {
                        responseJson.put(attr + TIMESTAMP_SUFFIX, attributeJsonObject.getLong("timeStamp") + "");
                    }
                }
                callback.onSuccess(responseJson.toString());
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public static class Holder {
        public static final DeviceStatusManager INSTANCE = new DeviceStatusManager();
    }
}
