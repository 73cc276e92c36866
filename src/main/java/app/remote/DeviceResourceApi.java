/*
 * Reads and writes device properties and lists the devices of a position through NetworkClient.
 * Writes post a body of subjectId plus a data object to the write path. Reads post subjectId with
 * an option list and flatten the reply into one attribute-to-value object. The position listing is
 * a paged GET whose reply is cut down to its devices field before it reaches the caller.
 */
package app.remote;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.network.NetworkClient;

public class DeviceResourceApi {
    public static final String RES_WRITE_PATH = "/app/v1.0/lumi/res/write";  //设备写属性
    public static final String RES_QUERY_PATH = "/app/v1.0/lumi/res/query";  //设备读属性
    public static final String POSITION_DEVICE_QUERY_PATH = "/app/v1.0/lumi/app/position/device/query"; //根据区域ID获取区域设备列表

    public static void writeSubjectProperties(String did, Map<String, String> params, ResultCallback<String> callback) {

        // The body is {"subjectId": did, "data": {...params}}; writeSubjectData below builds the
        // same body for the same path.
        JSONObject body = new JSONObject();
        body.put("subjectId", did);
        body.put("data", params);
        NetworkClient.getInstance().postBody(NetworkClient.getInstance().getErrorCodes().getBaseUrl() + RES_WRITE_PATH,
                body.toString(),
                NetworkClient.defaultParams(),
                callback);
    }

    public static void writeSubjectData(String subjectId, Map<String, String> params, ResultCallback<String> callback) {

        JSONObject body = new JSONObject();
        body.put("subjectId", subjectId);
        body.put("data", params);
        NetworkClient.getInstance().postBody(NetworkClient.getInstance().getErrorCodes().getBaseUrl() + RES_WRITE_PATH,
                body.toString(),
                NetworkClient.defaultParams(),
                callback);
    }

    /**
     * Single-attribute form: attr "power" with value 1 posts subjectId did and data {"power":1},
     * keeping the value's JSON type rather than turning it into a string.
     */
    public static void writeSubjectProperty(String did, String attr, Object value, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        JSONObject properties = new JSONObject();
        properties.put(attr, value);
        body.put("subjectId", did);
        body.put("data", properties);
        NetworkClient.getInstance().postBody(NetworkClient.getInstance().getErrorCodes().getBaseUrl() + RES_WRITE_PATH,
                body.toString(),
                NetworkClient.defaultParams(),
                callback);

    }

    public static void queryPositionDevices(String positionId, int startIndex, ResultCallback<String> callback) {
        // The page size is fixed at 100, and startIndex chooses where the page begins.
        String args = "positionId=" + positionId + "&startIndex=" + startIndex + "&size=100";
        NetworkClient.getInstance().getWithDefaults(POSITION_DEVICE_QUERY_PATH, args, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("queryDeviceList", "result = " + s);
                try {
                    JSONObject result = JSON.parseObject(s);
                    callback.onSuccess(result.getString("devices"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String desc) {
                // The server's description is dropped, so only the error code reaches the caller.
                callback.onFailed(errCode, "");
            }
        });
    }

    public static void querySubjectProperties(String did, List<String> options, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        JSONArray subjectArray = new JSONArray();
        JSONObject subject = new JSONObject();
        subject.put("subjectId", did);

        // A HashSet removes repeated option names, so each attribute is requested once, but the
        // order of the options is not kept.
        Set<String> attrSet = new HashSet<String>(options);
        subject.put("options", attrSet);
        subjectArray.add(subject);
        body.put("data", subjectArray);

        NetworkClient.getInstance().postBody(NetworkClient.getInstance().getErrorCodes().getBaseUrl() + RES_QUERY_PATH,
                body.toString(),
                NetworkClient.defaultParams(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d("querySingleDeviceProp", "result = " + s);
                        try {
                            JSONArray result = JSON.parseArray(s);
                            JSONObject properties = new JSONObject();
                            // Each reply entry's attr/value pair becomes one key:
                            // [{"attr":"a","value":"1"},{"attr":"b","value":"2"}] gives
                            // {"a":"1","b":"2"}, and a repeated attr keeps its last value.
                            for (int i = 0; i < result.size(); i++) {
                                JSONObject item = result.getJSONObject(i);
                                properties.put(item.getString("attr"), item.getString("value"));
                            }
                            callback.onSuccess(properties.toString());
                        } catch (Exception e) {
                            // Any parse or read error, including a reply that is null or not an
                            // array, is reported as code -1 with the exception message.
                            callback.onFailed(-1, e.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                        callback.onFailed(errCode, desc);
                    }
                });

    }
}
