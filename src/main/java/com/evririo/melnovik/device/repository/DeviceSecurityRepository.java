/*
 * Wraps the server calls for device passwords, stored videos and direct attribute queries. Each
 * call builds a small JSON object or query map, sends it through the ApiClient singleton and
 * reports back through a ResultCallback. Change, set and clear password, and video delete, all go
 * through a router that picks the camera or lock endpoint from the model string. queryCameraAttr
 * parses its reply into P2pCameraAttrRespondEntity, while the other calls return the raw text. All
 * methods are static and keep no state between calls.
 */
package com.evririo.melnovik.device.repository;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.bean.P2pCameraAttrRespondEntity;

import app.network2.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSecurityRepository {


    public static final String CAMERA_PWD_PATH = "app/v1.0/lumi/devex/camera/pwd";

    public static final String CAMERA_VIDEO_QUERY_PATH = "app/v1.0/lumi/devex/camera/video/query";

    public static final String CAMERA_VIDEO_DELETE_PATH = "app/v1.0/lumi/devex/camera/video/delete";

    public static final String LOCK_PWD_PATH = "app/v1.0/lumi/devex/lock/pwd";

    public static final String LOCK_VIDEO_QUERY_PATH = "app/v1.0/lumi/devex/lock/video/query";

    public static final String LOCK_VIDEO_DELETE_PATH = "app/v1.0/lumi/devex/lock/video/delete";

    public static final String DIRECT_QUERY_PATH = "app/v1.0/lumi/res/direct/query";

    public static final String DIRECT_QUERY_ALT_PATH = "app/v1.0/lumi/res/direct/query";

    public static final String PWD_STATE_QUERY_PATH = "app/v1.0/lumi/devex/device/pwd/state/query";

    public static final String CAMERA_PWD_VALIDATE_PATH = "app/v1.0/lumi/devex/camera/pwd/validate";

    /**
     * Routes by model: lock models go to the lock endpoint, while camera models and every other
     * model, unknown or null ones included, go to the camera endpoint.
     */
    public static void sendPwdRequest(JSONObject parmas, String model, ResultCallback<String> resultCallback) {
        String path = null;
        if (isCameraModel(model)) {
            path = CAMERA_PWD_PATH;
        } else if (isLockModel(model)) {
            path = LOCK_PWD_PATH;
        } else {
            path = CAMERA_PWD_PATH;
        }
        ApiClient.getInstance().postJson(path, parmas, resultCallback);
    }

    public static void changePassword(String did, String model, String oldPwd, String newPwd, ResultCallback<String> resultCallback) {
        JSONObject params = new JSONObject();
        // Every password change shares one endpoint and is told apart by method. This call uses 2
        // and sends the old and new password; setPassword uses 1 with only the new one, and
        // clearPassword uses 0 with only the old one.
        params.put("method", 2);
        params.put("did", did);
        params.put("devPwd", oldPwd);
        params.put("newDevPwd", newPwd);
        sendPwdRequest(params, model, resultCallback);
    }

    //<editor-fold desc="验证密码回调结果（传入结果的回调）">
    /**
     * 传入结果的回调
     *
     * @param did            设备id
     * @param pwd            密码
     * @param resultCallback 回调
     */
    public static void validatePassword(String did, String pwd, ResultCallback<String> resultCallback) {
        // Unlike the other password calls, this one is a GET with query parameters. It names the
        // id "deviceId" instead of "did" and, with no model passed in, always uses the camera
        // validate path.
        Map<String, Object> params = new HashMap<>();
        params.put("pwd", pwd);
        params.put("deviceId", did);
        ApiClient.getInstance().getWithParams(CAMERA_PWD_VALIDATE_PATH, params, resultCallback);
    }
//</editor-fold>

    public static void clearPassword(String did, String model, String oldPwd, ResultCallback<String> resultCallback) {
        JSONObject params = new JSONObject();
        params.put("method", 0);
        params.put("did", did);
        params.put("devPwd", oldPwd);
        sendPwdRequest(params, model, resultCallback);
    }


    /**
     * Routes the same way as sendPwdRequest, so only lock models get the lock delete path.
     */
    public static void sendVideoDeleteRequest(JSONObject params, String model, ResultCallback<String> resultCallback) {
        String path = null;
        if (isCameraModel(model)) {
            path = CAMERA_VIDEO_DELETE_PATH;
        } else if (isLockModel(model)) {
            path = LOCK_VIDEO_DELETE_PATH;
        } else {
            path = CAMERA_VIDEO_DELETE_PATH;
        }
        ApiClient.getInstance().postJson(path, params, resultCallback);
    }

    public static void deleteVideos(String did, String model, List<String> videos, ResultCallback<String> resultCallback) {
        JSONObject params = new JSONObject();
        // The list is put in as given and serialized as a JSON array under videoNames.
        params.put("videoNames", videos);
        params.put("did", did);
        sendVideoDeleteRequest(params, model, resultCallback);
    }
    /**
     * 查询设备密码状态
     *
     * @param did
     * @param callback
     */
    public static void queryPwdState(String did, ResultCallback<String> callback) {
        JSONObject params = new JSONObject();
        params.put("did", did);
        // This call skips the model router and always posts to the shared password-state path.
        ApiClient.getInstance().postJson(PWD_STATE_QUERY_PATH, params, callback);
    }

    public static boolean isCameraModel(String model) {
        // Passes model straight to DeviceModelUtils, null included, whereas isLockModel answers
        // null itself before calling it.
        return DeviceModelUtils.isCameraModel(model);
    }

    public static boolean isLockModel(String model) {
        // Returning here means DeviceModelUtils.isLockDq1Model is never called with null.
        if (model == null) {
            return false;
        }
        return DeviceModelUtils.isLockDq1Model(model);
    }

    /**
     * 直接查询设备属性
     *
     * @param did
     * @param attrs 属性
     * @param resultCallback
     */
    public static void queryDirectAttrs(String did, List<String> attrs, ResultCallback<String> resultCallback) {
        JSONObject params = new JSONObject();
        params.put("did", did);
        // attrs goes out as a JSON array of attribute names and the reply is handed back as raw
        // text.
        params.put("attrs", attrs);
        ApiClient.getInstance().postJson(DIRECT_QUERY_PATH, params, resultCallback);
    }

    /**
     * 查询camera的属性
     *
     * @param did
     * @param resultCallback
     */
    public static void queryCameraAttr(String did, String attr, @NonNull ResultCallback<P2pCameraAttrRespondEntity> resultCallback) {
        JSONObject params = new JSONObject();
        params.put("did", did);
        // Wraps the single attribute in an array because the query takes a list of names.
        JSONArray array = new JSONArray();
        array.add(attr);
        params.put("attrs", array);
        ApiClient.getInstance().postJson(DIRECT_QUERY_ALT_PATH, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parses the whole response text into P2pCameraAttrRespondEntity before handing it
                // on, while failures pass through with their code and message.
                P2pCameraAttrRespondEntity respondEntity = JSON.parseObject(result, P2pCameraAttrRespondEntity.class);
                resultCallback.onSuccess(respondEntity);
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    /**
     * 查询 set_video 属性
     */
    public static void querySetVideoAttr(String did, @NonNull ResultCallback<P2pCameraAttrRespondEntity> resultCallback) {
        // Asks queryCameraAttr for the fixed attribute name "set_video".
        queryCameraAttr(did, "set_video", resultCallback);
    }

//<editor-fold desc="设置密码接口">

    /**
     * 设置密码
     *
     * @param did       设备id
     * @param model     设备类型
     * @param pwd       密码
     * @param callback  回调
     */
    public static void setPassword(String did, String model, String pwd, ResultCallback<String> callback) {
        // Sends no devPwd, so the request carries only the new password with method 1.
        JSONObject params = new JSONObject();
        params.put("method", 1);
        params.put("did", did);
        params.put("newDevPwd", pwd);
        sendPwdRequest(params, model, callback);
    }
//</editor-fold>
}
