/*
 * Reads, subscribes to and writes data values for a subject over HTTP, using JsonDataUtils to
 * group keys by processMethod. subscribeResources sends a query and then, for presentValueMethod
 * keys, a subscription whose outcome is only logged. writeResources sends a write and, on success,
 * schedules a read-back query five seconds later on the main looper. Pending read-backs live in
 * mainHandler, and clearCallbacks drops them.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.data.http.results.DataBaseResult;
import com.drabevan.rm.data.http.results.DataQueryResult;
import com.drabevan.rm.data.http.results.DataWriteResult;

import java.util.List;

import util.logging.Logger;

public final class ResourceSyncManager {

    /**
     * Bound to the main looper, so delayed read-backs start on the main thread; the query they
     * send still completes on OkHttp's thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reports a write: onWriteSuccess first, then onQuerySuccess from the delayed read-back, or
     * onFail when either request fails.
     */
    public interface WriteListener {
        void onWriteSuccess(DataWriteResult result);

        void onQuerySuccess(DataQueryResult queryResult);

        void onFail(int code);
    }

    /**
     * Removes every pending read-back posted by writeResources; a write confirmed less than five
     * seconds earlier then never reaches onQuerySuccess.
     */
    public void clearCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * When dataKeys yields no groups, nothing is sent and listener is never called.
     */
    public void subscribeResources(String subjectId, String dataKeys, ResultCallback<DataQueryResult> listener) {
        List<JSONObject> list = JsonDataUtils.groupReadKeys(dataKeys);
        if (list.isEmpty()) {
            Logger.debug("data/query params is empty.");
            return;
        }
        // The query goes out before the subscription checks, so it is sent even when no key
        // qualifies or the client id is empty.
        RequestHelper.queryDataView(subjectId, list, listener);
        JSONArray jsonArray = JSON.parseArray(dataKeys);
        JSONArray resourceIds = new JSONArray();
        // Collects each distinct dataKey whose processMethod is presentValueMethod; two such
        // entries with key k1 give resourceIds [k1].
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String dataKey = object.getString("dataKey");
            String processMethod = object.getString("processMethod");
            if (TextUtils.equals(processMethod, "presentValueMethod")) {
                if (!resourceIds.contains(dataKey)) {
                    resourceIds.add(dataKey);
                }
            }
        }
        if (resourceIds.isEmpty()) {
            return;
        }
        ResultCallback<DataBaseResult> resultCallback = new ResultCallback<DataBaseResult>() {
            @Override
            public void onFail(int errorCode) {
                Logger.debug("subscribe resources err:" + resourceIds.toJSONString());
            }

            @Override
            public void onSuccess(DataBaseResult result) {
                Logger.debug("subscribe resource success");
            }
        };

        String clientId = LumiConfigWrapper.getClientId();
        // Without a client id the subscription is skipped, leaving only a log line.
        if (TextUtils.isEmpty(clientId)) {
            Logger.debug("ClientId is empty.");
            return;
        }
        String url = LumiRMSDK.getInstance().getConfig().getBaseUrl() + "/app/v1.0/acme/res/subscribe";
        // The body takes the form
        // {"data":[{"resourceIds":[...],"subjectId":...}],"byResourceId":1}.
        JSONObject params = new JSONObject(true);
        JSONArray jsonArray1 = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("resourceIds", resourceIds);
        object.put("subjectId", subjectId);
        jsonArray1.add(object);
        params.put("data", jsonArray1);
        params.put("byResourceId", 1);
        HttpClient.getInstance().postBody(url, params.toJSONString(), resultCallback);
    }

    public void writeResources(String subjectId, String dataInfos, WriteListener listener) {

        // Values are grouped per processMethod; a null listener is allowed, since every branch
        // checks it.
        List<JSONObject> list = JsonDataUtils.groupDataValues(dataInfos);
        ResultCallback<DataWriteResult> callback = new ResultCallback<DataWriteResult>() {

            private void queryAfterDelay(String subjectId, String dataInfos, WriteListener listener) {
                // Regroups with groupKeys, so the read-back requests the written keys without
                // their values.
                List<JSONObject> keys = JsonDataUtils.groupKeys(dataInfos);
                RequestHelper.queryDataView(subjectId, keys, new ResultCallback<DataQueryResult>() {
                    @Override
                    public void onFail(int errorCode) {
                        if (listener != null) {
                            listener.onFail(errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(DataQueryResult result) {
                        if (listener != null) {
                            listener.onQuerySuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                if (listener != null) {
                    listener.onFail(errorCode);
                }
            }

            @Override
            public void onSuccess(DataWriteResult result) {
                // Read the written values back after a delay.
                mainHandler.postDelayed(() -> queryAfterDelay(subjectId, dataInfos, listener),
                        5000);

                // This runs right after scheduling, so onWriteSuccess always precedes the
                // read-back's onQuerySuccess.
                if (listener != null) {
                    listener.onWriteSuccess(result);
                }
            }
        };
        // The write body mirrors the query body: {subjectId, dataInfoBeans}, with groups from
        // groupDataValues.
        String url = LumiRMSDK.getInstance().getConfig().getBaseUrl() + "/app/v1.0/acme/app/view/write/new";
        JSONObject params = new JSONObject(true);
        params.put("subjectId", subjectId);
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(list);
        params.put("dataInfoBeans", jsonArray);
        HttpClient.getInstance().postBody(url, params.toJSONString(), callback);
    }


}
