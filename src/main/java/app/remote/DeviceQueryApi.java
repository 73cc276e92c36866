/*
 * Sends three device queries through the shared NetworkClient: two GET requests built as query
 * strings against the base URL, and one JSON POST given only its path. Results reach the caller's
 * ResultCallback, and the detail query first narrows the reply to its first element.
 */
package app.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.network.NetworkClient;

public class DeviceQueryApi {

    public static final String ASSIGN_QUERY_PATH = "/app/v1.0/lumi/position/device/assign/query"; //设备绑定情况查询
    public static final String DEVICE_DETAIL_PATH = "/app/v1.0/lumi/app/dev/query/detail"; //设备列表查询-详细信息
    public static final String REFRESH_PANEL_PATH = "/app/v1.0/lumi/app/view/panel/config/refresh";

    public static void queryDeviceAssignment(String deviceIds, ResultCallback<String> callback) {
        // deviceIds is inserted exactly as given, so the caller supplies the whole id list already
        // formatted.
        String args = "dids=" + deviceIds;


        NetworkClient.getInstance().request(NetworkClient.getInstance().getErrorCodes().getBaseUrl() + ASSIGN_QUERY_PATH, "GET", args, NetworkClient.defaultParams(),
                callback);
    }

    public static void queryDeviceDetail(String deviceId, String action, ResultCallback<String> callback) {
        // A single id is wrapped as a one-element JSON array, e.g. "d1" and "cn" give
        // dids=["d1"]&area=cn.
        String args = "dids=[\"" + deviceId + "\"]&area=" + action;

        NetworkClient.getInstance().request(NetworkClient.getInstance().getErrorCodes().getBaseUrl() + DEVICE_DETAIL_PATH, "GET", args, NetworkClient.defaultParams(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JSONArray array = JSON.parseArray(s);
                        // A null or empty array gives an empty string rather than a failure, so
                        // callers must treat "" as no detail.
                        if (array != null && array.size() > 0) {
                            callback.onSuccess(array.getString(0));
                        } else {
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                        callback.onFailed(errCode, desc);
                    }
                });
    }

    public static void refreshViewPanelConfig(String subjectId, String viewId, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("subjectId", subjectId);
        body.put("viewId", viewId);
        NetworkClient.getInstance().postJson(REFRESH_PANEL_PATH,
                body,
                callback);
    }

}
