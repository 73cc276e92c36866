/*
 * Builds request bodies and query parameters for a cloud API and hands them to the shared
 * ApiClient, which reports the outcome to the caller's ResultCallback. Resource writes and push
 * subscriptions are posted as JSON to the server domain plus a path, with common params. View
 * reads go out as GET parameters and view writes as JSON strings, both using the relative path
 * only.
 */
package cloud.ellazo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.utils.DateUtils2;
import app.remote.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.clientid.ClientIdReporter;
import app.gateway.H5UrlManager;
import app.network2.ApiClient;
import logging.Logger;

public class CloudRequests {
    /**
     * Paths are relative; resource and push calls prefix the server domain, while view calls pass
     * the path to ApiClient unchanged.
     */
    public static final String VIEW_WRITE_PATH = "app/v1.0/lumi/app/view/write";
    public static final String VIEW_DATA_QUERY_PATH = "app/v1.0/lumi/app/view/data/query";
    public static final String RES_WRITE_PATH = "app/v1.0/lumi/res/write";
    public static final String PUSH_SUBSCRIBE_PATH = "app/v1.0/lumi/additional/pushmsg/subscribe";


    /**
     * Example: did "d1", rid "r1" and value 5 give the body {"subjectId":"d1","data":{"r1":5}},
     * though key order may vary.
     */
    public static void writeResourceValue(String did, String rid, Object value,
                                          ResultCallback<String> callback) {
        JSONObject rootJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        dataJson.put(rid, value);
        rootJson.put("subjectId", did);
        rootJson.put("data", dataJson);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_WRITE_PATH, rootJson.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Writes several resources in one request; the map becomes the data object.
     */
    public static void writeResourceMap(String did, Map<String, String> map, ResultCallback<String> callback) {
        JSONObject rootJson = new JSONObject();
        rootJson.put("subjectId", did);
        rootJson.put("data", map);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_WRITE_PATH, rootJson.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * 按照index、dataKeys为空获取资源信息
     *
     * @param subjectId  设备唯一标识
     * @param viewId     view id
     * @param options    options
     * @param version    view版本号
     * @param callback   回调
     */
    public static void queryViewDefault(String subjectId, String viewId, String options,
                                        String version, ResultCallback<String> callback) {
        // The empty strings leave out both index and dataKeys.
        queryViewData(subjectId, viewId, options, version, "", "", callback);
    }

    /**
     * 查询view数据
     *
     * @param subjectId  设备唯一标识
     * @param viewId     view id
     * @param options    options
     * @param version    view版本号
     * @param dataKeys   dataKeys
     * @param index      index
     * @param callback   回调
     */
    public static void queryViewData(String subjectId, String viewId, String options,
                                     String version, String dataKeys, String index, ResultCallback<String> callback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("subjectId", subjectId);
        paramMap.put("viewId", viewId);
        // options and version are sent when non-null, even if empty, while index and dataKeys are
        // sent only when non-empty.
        if (options != null) {
            paramMap.put("options", options);
        }
        if (version != null) {
            paramMap.put("version", version);
        }

        if (!TextUtils.isEmpty(index)) {
            paramMap.put("index", index);
        }

        if (!TextUtils.isEmpty(dataKeys)) {
            paramMap.put("dataKeys", dataKeys);
        }

        ApiClient.getInstance().getWithParams(VIEW_DATA_QUERY_PATH, paramMap, callback);
    }

    /**
     * The numeric type goes out as subscribeType; the other arguments are copied directly into the
     * body.
     */
    public static void subscribePush(String clientId, String pushType, List<String> list,
                                     int type, ResultCallback<String> callback) {
        JSONObject root = new JSONObject();
        root.put("clientId", clientId);
        root.put("object", list);
        root.put("subscribeType", type);
        root.put("pushType", pushType);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + PUSH_SUBSCRIBE_PATH,
                root.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * 检查clientId，为空时回调失败
     */
    public static void checkAndSubscribe(String clientId, String pushType, List<String> list,
                                         ResultCallback<String> callback) {
        // The check reads the client id held by ClientIdReporter, not the clientId argument. When
        // that id is empty, the failure is logged with the current time and reported as code -1 if
        // a callback was given.
        if (TextUtils.isEmpty(ClientIdReporter.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        JSONObject root = new JSONObject();
        root.put("clientId", clientId);
        root.put("object", list);
        root.put("pushType", pushType);


    }


    /**
     * All six fields are put into the body, whatever their values.
     */
    public static void writeViewData(String subjectId, String viewId, String options, String version, JSONObject data, ResultCallback<String> callback) {
        JSONObject rootJson = new JSONObject();
        rootJson.put("subjectId", subjectId);
        rootJson.put("viewId", viewId);
        rootJson.put("options", options);
        rootJson.put("version", version);
        rootJson.put("data", data);
        ApiClient.getInstance().postString(VIEW_WRITE_PATH, rootJson.toString(), callback);
    }

    public static void writeViewDataWithIndex(String subjectId, String viewId, String index, String options, String version, JSONObject data, ResultCallback<String> callback) {
        JSONObject rootJson = new JSONObject();
        rootJson.put("subjectId", subjectId);
        // index is added only when non-empty.
        if (!TextUtils.isEmpty(index)) {
            rootJson.put("index", index);
        }
        rootJson.put("viewId", viewId);
        rootJson.put("options", options);
        rootJson.put("version", version);
        rootJson.put("data", data);
        // The data and the current time go to DeviceViewModel.recordPropTimestamps before the
        // request is sent.
        com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel.recordPropTimestamps(data, System.currentTimeMillis());
        ApiClient.getInstance().postString(VIEW_WRITE_PATH, rootJson.toString(), callback);
    }


}
