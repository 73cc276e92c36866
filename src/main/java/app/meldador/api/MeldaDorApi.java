/*
 * Static wrappers for the IR controller endpoints. Each method builds query parameters or a
 * fastjson body, sends it through NetworkClient and reports to a ResultCallback. Some pass the raw
 * response straight to the caller; others wrap the callback to parse the body first into a bean, a
 * list or a single acState field. queryDataInfo and writeViewData build the shared
 * subjectId/dataInfoBeans envelope that queryPresentValue and writePresentValue fill in. No state
 * is kept between calls.
 */
package app.meldador.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.ir.meldador.controllers.bean.LMIRAcStatusFunctionsBean;
import com.drabevan.ir.meldador.controllers.bean.LMIRControllerInfoResult;
import com.drabevan.ir.meldador.controllers.bean.LMIRDeviceDetailResult;
import com.drabevan.ir.meldador.controllers.edit.LMIREditKeyInfo;

import java.util.ArrayList;
import java.util.List;

import app.network.NetworkClient;

import app.remote.ResultCallback;

public final class MeldaDorApi {

    /**
     * Endpoint paths handed to NetworkClient. Read calls go through getWithDefaults with a query
     * string; writes go through postJson with a JSONObject or postString with serialized text.
     */
    public static final String deviceDetailPath = "/app/v1.0/lumi/app/dev/query/detail";
    public static final String controllerInfoPath = "/app/v1.0/lumi/meldador/controller/info";
    public static final String controllerKeysPath = "/app/v1.0/lumi/meldador/controller/keys";
    public static final String customControllerAddPath = "/app/v1.0/lumi/meldador/custom/controller/add";
    public static final String controllerUpdatePath = "/app/v1.0/lumi/meldador/controller/update";
    public static final String controllerDelPath = "/app/v1.0/lumi/meldador/controller/del";
    public static final String keyUpdateBatchPath = "/app/v1.0/lumi/meldador/key/update/batch";
    public static final String keyDelPath = "/app/v1.0/lumi/meldador/key/del";
    public static final String keyAddPath = "/app/v1.0/lumi/meldador/key/add";
    public static final String acStatePath = "/app/v1.0/lumi/meldador/ac/state";
    public static final String remoteFunctionsPath = "/app/v1.0/lumi/meldador/remote/functions";
    public static final String keyClickPath = "/app/v1.0/lumi/meldador/controller/key/click";
    public static final String viewWritePath = "/app/v1.0/lumi/app/view/write/new";
    public static final String viewQueryPath = "/app/v1.0/lumi/app/view/data/query/new";

    public static void getDeviceDetail(String did, ResultCallback<LMIRDeviceDetailResult> callback) {
        // Query string built by hand, with the did inside a JSON-style array: did abc and area X
        // give dids=["abc"]&area=X.
        String parameter = "dids=[\"" + did + "\"]" + "&area=" + LumiConfigWrapper.getArea();
        NetworkClient.getInstance().getWithDefaults(deviceDetailPath, parameter, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response is a JSON array of per-device detail strings; a null or empty array
                // reports code -1 with "Result is empty.".
                JSONArray array = JSON.parseArray(response);
                if (array == null || array.size() <= 0) {
                    callback.onFailed(-1, "Result is empty.");
                    return;
                }
                // Only element 0 is read, since exactly one did was requested.
                String temp = array.getString(0);
                if (!TextUtils.isEmpty(temp)) {
                    callback.onSuccess(JSON.parseObject(temp, LMIRDeviceDetailResult.class));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public static void getControllerInfo(String did, ResultCallback<LMIRControllerInfoResult> callback) {
        String params = "did=" + did;
        NetworkClient.getInstance().getWithDefaults(controllerInfoPath, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The whole body is parsed as the controller info bean, with no envelope to
                // unwrap.
                callback.onSuccess(JSON.parseObject(response, LMIRControllerInfoResult.class));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public static void getControllerKeys(String did, ResultCallback<String> callback) {
        String params = "did=" + did;
        // The raw response string goes to the caller unparsed.
        NetworkClient.getInstance().getWithDefaults(controllerKeysPath, params, callback);
    }

    /**
     * Add custom controller
     *
     * @param parentId     - Parent id
     * @param positionId   - Position id
     * @param name         - Custom keyboard name
     * @param irCodeInfos  - Custom key information
     * @param categoryId   - Category id. -1: not set.
     * @param callback     - Callback.
     */
    public static void addCustomController(String parentId, String positionId, String name, List<LMIREditKeyInfo> irCodeInfos, int categoryId, ResultCallback<String> callback) {
        // Body is {parentId, positionId, name, categoryId?, irCodeInfos:[...]}, sent as a
        // JSONObject through postJson.
        JSONObject object = new JSONObject();
        object.put("parentId", parentId);
        object.put("positionId", positionId);
        object.put("name", name);
        // With -1 the categoryId key is left out of the body altogether rather than sent as -1.
        if (categoryId != -1) {
            object.put("categoryId", categoryId);
        }
        JSONArray array = new JSONArray();
        // Each key becomes {keyId, keyName, ircode, len}, the same shape addKeys sends; an empty
        // list sends an empty irCodeInfos array.
        for (LMIREditKeyInfo codeInfo : irCodeInfos) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyId", codeInfo.getKeyId());
            jsonObject.put("keyName", codeInfo.getKeyName());
            jsonObject.put("ircode", codeInfo.getIrcode());
            jsonObject.put("len", codeInfo.getLen());
            array.add(jsonObject);
        }
        object.put("irCodeInfos", array);
        NetworkClient.getInstance().postJson(customControllerAddPath, object, callback);
    }

    public static void renameController(String did, String name, ResultCallback<String> callback) {
        // new JSONObject(true) makes fastjson keep insertion order, so the body serializes as did
        // and then name.
        JSONObject object = new JSONObject(true);
        object.put("did", did);
        object.put("name", name);
        NetworkClient.getInstance().postJson(controllerUpdatePath, object, callback);
    }

    public static void deleteController(String did, ResultCallback<String> callback) {
        String params = "did=" + did;
        // Deletion goes out as a query-parameter request, not as a POST body.
        NetworkClient.getInstance().getWithDefaults(controllerDelPath, params, callback);
    }

    /**
     * Update key names for custom controllers
     *
     * @param did      - Controller did
     * @param keyInfos - Keys to rename.
     * @param callback - Callback.
     */
    public static void updateKeyNames(String did, List<LMIREditKeyInfo> keyInfos, ResultCallback<String> callback) {
        // The body is a bare JSON array with one object per key. Each object repeats the did and
        // takes the new name from getRenameKeyName rather than getKeyName.
        JSONArray array = new JSONArray();
        for (LMIREditKeyInfo keyInfo : keyInfos) {
            JSONObject object = new JSONObject();
            object.put("did", did);
            object.put("keyName", keyInfo.getRenameKeyName());
            object.put("keyId", keyInfo.getKeyId());
            array.add(object);
        }
        // postString receives text that is already serialized, not a JSONObject.
        NetworkClient.getInstance().postString(keyUpdateBatchPath, array.toJSONString(), callback);
    }

    /**
     * 删除自定义遥控器的按键
     *
     * @param did      - Controller did
     * @param keyInfos - Keys to delete.
     * @param callback - Callback.
     */
    public static void deleteKeys(String did, List<LMIREditKeyInfo> keyInfos, ResultCallback<String> callback) {
        // Body is {did, keyIds:[...]} holding only the ids, in list order; two keys give a keyIds
        // array of their two ids.
        JSONObject object = new JSONObject();
        object.put("did", did);
        JSONArray ids = new JSONArray();
        for (LMIREditKeyInfo keyInfo : keyInfos) {
            ids.add(keyInfo.getKeyId());
        }
        object.put("keyIds", ids);
        NetworkClient.getInstance().postString(keyDelPath, object.toJSONString(), callback);
    }

    /**
     * Keys for adding custom controllers
     *
     * @param did      - Controller did
     * @param keyInfos - Keys to add.
     * @param callback - Callback.
     */
    public static void addKeys(String did, List<LMIREditKeyInfo> keyInfos, ResultCallback<String> callback) {
        // Uses the same per-key shape as addCustomController, wrapped with the did instead of
        // parent and position ids, and posted as text.
        JSONObject object = new JSONObject();
        object.put("did", did);
        JSONArray array = new JSONArray();
        for (LMIREditKeyInfo keyInfo : keyInfos) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyId", keyInfo.getKeyId());
            jsonObject.put("keyName", keyInfo.getKeyName());
            jsonObject.put("ircode", keyInfo.getIrcode());
            jsonObject.put("len", keyInfo.getLen());
            array.add(jsonObject);
        }
        object.put("irCodeInfos", array);
        NetworkClient.getInstance().postString(keyAddPath, object.toJSONString(), callback);
    }

    /**
     * Get AC status.
     *
     * @param did      - Controller did
     * @param callback - Callback.
     */
    public static void getAcState(String did, ResultCallback<String> callback) {
        String params = "did=" + did;
        NetworkClient.getInstance().getWithDefaults(acStatePath, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty response yields "". Otherwise only the acState field is passed on, and
                // fastjson's getString gives null when that field is missing.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject object = JSON.parseObject(response);
                    String acState = object.getString("acState");
                    callback.onSuccess(acState);
                } else {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Get AC remote control function
     *
     * @param did      - Controller did
     * @param callback - Callback.
     */
    public static void getRemoteFunctions(String did, ResultCallback<List<LMIRAcStatusFunctionsBean>> callback) {
        String params = "did=" + did;
        NetworkClient.getInstance().getWithDefaults(remoteFunctionsPath, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A null parse result and a missing models field both report success with an empty
                // list rather than a failure.
                JSONObject object = JSON.parseObject(response);
                if (object == null) {
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
                if (object.getString("models") == null) {
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
                // The models field holds array text, parsed into one bean per element.
                callback.onSuccess(JSON.parseArray(object.getString("models"), LMIRAcStatusFunctionsBean.class));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public static void clickKey(String did, String keyId, ResultCallback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("did", did);
        object.put("keyId", keyId);
        // Posts to the same endpoint as clickAcKey, but sends keyId where clickAcKey sends acKey,
        // and forwards the raw response unchanged.
        NetworkClient.getInstance().postJson(keyClickPath, object, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Click key for AC
     *
     * @param did      - Controller did
     * @param acKey    - AC key
     * @param callback - Callback.
     */
    public static void clickAcKey(String did, String acKey, ResultCallback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("did", did);
        object.put("acKey", acKey);
        NetworkClient.getInstance().postJson(keyClickPath, object, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Starts as "", so an empty response or one without acState reports "" to the
                // caller.
                String acState = "";
                if (!TextUtils.isEmpty(response)) {
                    JSONObject object = JSON.parseObject(response);
                    if (object.containsKey("acState")) {
                        acState = object.getString("acState");
                    }
                }
                callback.onSuccess(acState);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Query the present value of one read key.
     *
     * @param did      - Controller did
     * @param readKey  - Read key value
     * @param callback - Callback.
     */
    public static void queryPresentValue(String did, String readKey, ResultCallback<String> callback) {
        // Builds one bean {processMethod: "presentValueMethod", readKeys: [readKey]} and sends it
        // through queryDataInfo; writePresentValue writes with the same processMethod name.
        List<JSONObject> dataInfoBeans = new ArrayList<>();
        JSONObject dataInfoBean = new JSONObject();
        JSONArray readKeys = new JSONArray();
        readKeys.add(readKey);
        dataInfoBean.put("processMethod", "presentValueMethod");
        dataInfoBean.put("readKeys", readKeys);
        dataInfoBeans.add(dataInfoBean);
        queryDataInfo(did, dataInfoBeans, callback);
    }

    /**
     * Query view data.
     *
     * @param subjectId     - Controller did
     * @param dataInfoBeans - Data info beans to query.
     * @param callback      - Callback.
     */
    public static void queryDataInfo(String subjectId, List<JSONObject> dataInfoBeans, ResultCallback<String> callback) {
        // Ordered, so subjectId serializes before dataInfoBeans; the beans are added as given, and
        // their content is not checked here.
        JSONObject object = new JSONObject(true);
        object.put("subjectId", subjectId);
        JSONArray array = new JSONArray();
        array.addAll(dataInfoBeans);
        object.put("dataInfoBeans", array);
        NetworkClient.getInstance().postJson(viewQueryPath, object, callback);
    }

    /**
     * Write presentValue.
     *
     * @param did      - Controller did
     * @param ircode   - Infrared code.
     * @param len      - Length of ir code.
     * @param mode     - AC model. -1: not set.
     * @param callback - Callback.
     */
    public static void writePresentValue(String did, String ircode, int len, int mode, ResultCallback<String> callback) {
        // Body is {"8.0.2092": {mode?, ircode, len}}, with mode left out when -1. For ircode "X",
        // len 10 and mode 2, the inner object holds mode 2, ircode "X" and len 10.
        JSONObject object = new JSONObject();
        JSONObject info1 = new JSONObject();
        if (mode != -1) {
            info1.put("mode", mode);
        }
        info1.put("ircode", ircode);
        info1.put("len", len);
        object.put("8.0.2092", info1);
        // Uses processMethod presentValueMethod, the same name queryPresentValue reads with.
        MeldaDorApi.writeViewData(did, object, "presentValueMethod", callback);
    }

    /**
     * Writes view data.
     *
     * @param subjectId     - Controller did
     * @param data          - Structure JSON object.
     * @param processMethod - Process method name.
     * @param callback      - Callback.
     */
    public static void writeViewData(String subjectId, JSONObject data, String processMethod, ResultCallback<String> callback) {
        // Wraps data as the single entry of dataInfoBeans: {subjectId, dataInfoBeans:
        // [{processMethod, data}]}. The outer object and the bean are ordered, so keys serialize
        // in the order they are put.
        JSONObject object = new JSONObject(true);
        object.put("subjectId", subjectId);
        JSONArray array = new JSONArray();
        JSONObject dataInfoBean = new JSONObject(true);
        dataInfoBean.put("processMethod", processMethod);
        dataInfoBean.put("data", data);
        array.add(dataInfoBean);
        object.put("dataInfoBeans", array);
        NetworkClient.getInstance().postJson(viewWritePath, object, callback);
    }
}
