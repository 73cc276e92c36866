/*
 * Builds full URLs from the SDK config's base URL and passes requests to the shared HttpClient,
 * reporting through app.net.ResultCallback.
 */
package app.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.data.http.results.DataQueryResult;

import java.util.List;
import java.util.TreeMap;

public final class RequestHelper {

    private static final DefaultListener defaultListener = new DefaultListener();

    /**
     * Top-level JSON values are flattened to strings with getString, so nested objects travel as
     * JSON text, and keys go out in ascending order as a GET query. For example, {"b":2,"a":"x"}
     * gives ?a=x&b=2.
     */
    public static <E> void getWithJsonParams(String sPath, String jsonParams, ResultCallback<E> callback) {
        String url = LumiRMSDK.getInstance().getConfig().getBaseUrl() + sPath;
        JSONObject jsonObject = JSON.parseObject(jsonParams);
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (String key : jsonObject.keySet()) {
            treeMap.put(key, jsonObject.getString(key));
        }
        HttpClient.getInstance().get2(url, treeMap, callback);
    }

    /**
     * Posts {subjectId, dataInfoBeans} to the data-query endpoint, with subjectId serialized first
     * and the groups as JsonDataUtils produced them.
     */
    public static void queryDataView(String subjectId, List<JSONObject> readInfos, ResultCallback<DataQueryResult> callback) {
        String url = LumiRMSDK.getInstance().getConfig().getBaseUrl() + "/app/v1.0/acme/app/view/data/query/new";
        JSONObject params = new JSONObject(true);
        params.put("subjectId", subjectId);
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(readInfos);
        params.put("dataInfoBeans", jsonArray);
        HttpClient.getInstance().postBody(url, params.toJSONString(), callback);
    }

    public static <E> void postRawBody(String sPath, String jsonBody, ResultCallback<E> callback) {
        String url = LumiRMSDK.getInstance().getConfig().getBaseUrl() + sPath;
        HttpClient.getInstance().postBody(url, jsonBody, callback);
    }
}
