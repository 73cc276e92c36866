/*
 * Sends widget data reads and writes to the cloud through CloudRequests and CloudApi, turning
 * their callbacks into RxJava Singles or passing them on. Writes made with requestWithDelay are
 * debounced per model and first data key: a call with no recent record runs at once, while a call
 * within DELAY_MS of the previous one is held for DELAY_MS and runs only if no newer call arrived
 * meanwhile. After such a write succeeds, each written key is counted in requestCounts and, five
 * seconds later, read back when still counted and subjectId is empty, with the value posted as a
 * DevicePropChangeEvent. Both maps are static, so all callers share them.
 */
package app.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.ObjectUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.device.devicewidgets.utils.WidgetDataWrapEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.device.settingWidget.WidgetClickTimes;

import logging.Logger;

import schedulers.AppSchedulers;

import app.region.RegionHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import cloud.ellazo.CloudApi;
import cloud.ellazo.CloudRequests;

import app.clientid.ClientIdReporter;

import events.AppEventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class WidgetQueryManager {
    /**
     * Debounce window in milliseconds: isRepeatRequest compares the gap between calls against it,
     * and requestWithDelay holds a debounced call for this long.
     */
    public static final long DELAY_MS = 500L;

    // 记录查询次数
    public static volatile ConcurrentHashMap<String, Integer> requestCounts = new ConcurrentHashMap<>();
    // 每个设备首个key的请求时间
    public static volatile HashMap<String, Long> lastRequestTimes = new HashMap<>();

    /**
     * The JVM initialises this holder, and so creates INSTANCE, on the first getInstance call. The
     * constructor is public, so other instances can exist, but all state is static and therefore
     * shared.
     */
    public static class InstanceHolder {
        public static final WidgetQueryManager INSTANCE = new WidgetQueryManager();
    }

    public static WidgetQueryManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public WidgetQueryManager() {

    }

    /**
     * 元数据拉去接口
     */
    public Single<String> requestViewData(String model, String cid, String subjectId,
                                          String pageId, String containerId, String dataKey) {

        // Cold Single: each subscription sends a new queryViewData request and emits the raw
        // response text, or an ApiException2 with the server's code and message; onTerminateDetach
        // drops references to the chain once it ends.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                requestViewDataWithEmitter(model, cid, subjectId, pageId, containerId, dataKey, emitter);
            }
        }).onTerminateDetach();
    }

    public final void requestViewDataWithEmitter(String model, String cid, String subjectId,
                                                 String pageId, String containerId, String dataKey,
                                                 final SingleEmitter<String> emitter) throws Exception {
        // Success and failure each end the emitter, so this must be given a fresh emitter per
        // request.
        CloudRequests.queryViewData(model, cid, subjectId, pageId, containerId, dataKey, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                emitter.onSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                emitter.onError(new ApiException2(errorCode, message));
            }
        });
    }

    /**
     * 根据modle获取设备实体
     */
    public void getDeviceEntity(String model, ResultCallback<BaseDeviceEntity> callback) {
        // The lookup uses the current region's server code; callback may be null, in which case
        // the result is dropped.
        CloudApi.queryFirstDeviceDetail(model, RegionHelper.getCurrentCountry().getServerCode(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Renames every "parentId": key in the raw JSON text to "parentDeviceId": before
                // binding, so the value binds under that name; the rename is textual and also hits
                // nested objects, e.g. {"parentId":"7"} is parsed as {"parentDeviceId":"7"}.
                BaseDeviceEntity resultEntity = JSON.parseObject(data.replace("\"parentId\":", "\"parentDeviceId\":"), BaseDeviceEntity.class);
                // A null parse result is replaced by an empty entity, so callback.onSuccess never
                // receives null.
                if (resultEntity == null) {
                    resultEntity = new BaseDeviceEntity();
                }
                if (callback != null) {
                    callback.onSuccess(resultEntity);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (callback != null) {
                    callback.onFailed(errorCode, message);
                }
            }
        });
    }

    public Single<String> requestString(String model, String cid, String subjectId,
                                        String pageId) {
        // Same read with containerId and dataKey both empty.
        return requestViewData(model, cid, subjectId, pageId, "", "");
    }

    public Single<String> requestWithObject(String model, String cid, String subjectId,
                                            String pageId, JSONObject jsonObject) {
        return requestWithDelay(model, cid, "", subjectId, pageId, jsonObject);
    }

    public void requestMap(String model, HashMap<String, String> mapJson, ResultCallback<String> callback) {
        // Validation failures go to callback with code -1 and no request is sent; with a null
        // callback they are silent.
        if (TextUtils.isEmpty(model)) {
            if (callback != null) {
                callback.onFailed(-1, "did is empty");
            }
            return;
        }
        if (mapJson == null || mapJson.size() == 0) {
            if (callback != null) {
                callback.onFailed(-1, "no data");
            }
            return;
        }
        CloudRequests.writeResourceMap(model, mapJson, callback);
    }

    public Single<String> requestMapObservable(final String model, final HashMap<String, String> mapJson) {
        // Validation failures from requestMap reach subscribers as ApiException2 with code -1.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                requestByMap(model, mapJson, emitter);
            }
        }).onTerminateDetach();
    }

    public Single<String> requestKeyValueObservable(final String model, final String key, final String value) {
        // The one-entry map is built once when the Single is assembled and reused by every
        // subscription.
        final HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put(key, value);
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                requestByKeyValue(model, mapJson, emitter);
            }
        });
    }

    public void requestKeyValue(String model, String key, String value, ResultCallback<String> callback) {
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put(key, value);
        requestMap(model, mapJson, callback);
    }

    public void requestListWithDid(String model, List<String> dataKeys, ResultCallback<String> callback) {
        String clientId = ClientIdReporter.getInstance().getClientId();
        // Without a client id it returns at once and callback is never called.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        CloudRequests.subscribePush(clientId, model, dataKeys, 0, callback);
    }

    public void queryWithList(String model, List<String> dataKeys, ResultCallback<String> callback) {
        // Unlike requestListWithDid, the client id is passed on even when empty.
        String clientId = ClientIdReporter.getInstance().getClientId();
        CloudRequests.checkAndSubscribe(clientId, model, dataKeys, callback);
    }

    /**
     * 带延时的
     */
    public Single<String> requestWithDelay(final String model, final String cid, final String subjectId,
                                           final String pageId, final String routerId, final JSONObject jsonObject) {
        long clickTime = System.currentTimeMillis();
        // The click time is stored under the first key before any debouncing, so held and dropped
        // calls still update WidgetClickTimes.
        WidgetClickTimes.clickTimes.put(getFirstKey(jsonObject), clickTime);
        // Built but not subscribed here; the debounce decision and its timestamps are taken when
        // this method is called, not when the result is subscribed.
        Single<String> requestObservable = createQueryObservable(model, cid, subjectId, pageId, routerId, jsonObject);
        // False means another call for the same model and first key came within DELAY_MS. Example:
        // calls at 0, 200 and 300 ms; the first sends at once; the second stores 200, and its
        // check at 700 finds 300, so it emits ""; the third's check at 800 finds 300, matches, and
        // sends.
        if (!isRepeatRequest(model, jsonObject)) {
            // Snapshot of the stamp isRepeatRequest just wrote, compared again after the delay.
            Long lastTime = getLastTime(model, jsonObject);
            return Single.just("")
                    .delay(DELAY_MS, TimeUnit.MILLISECONDS)
                    .flatMap(tempStr -> continueIfSameRequest(lastTime, model, jsonObject, requestObservable, tempStr));
        }
        // No record, or the last one is older than DELAY_MS: send without delay.
        return requestObservable;
    }

    public final Single<String> createQueryObservable(String model, String cid, String subjectId,
                                                      String pageId, String containerId, JSONObject jsonObject) {
        // After a successful write, sendQueries starts the five-second read-back for each key and
        // passes the write response through unchanged; a failed write skips the read-back.
        return Single.<String>create(emitter -> requestWithJson(model, cid, subjectId, pageId, containerId, jsonObject, emitter))
                .map(result -> sendQueries(jsonObject, model, cid, subjectId, pageId, containerId, result))
                .onTerminateDetach();
    }

    public static SingleSource<String> continueIfSameRequest(Long lastTime, String model, JSONObject jsonObject, Single<String> requestObservable, String tempStr) throws Exception {
        Long newLastTime = getLastTime(model, jsonObject);
        // Equal stamps mean no newer call replaced this one during the delay, so it clears the
        // record and sends; a newer stamp or a null snapshot completes with "" and sends nothing.
        if (ObjectUtils.isNotNull(lastTime) && lastTime.equals(newLastTime)) {
            removeRequestRecord(model, jsonObject);
            return requestObservable;
        } else {
            return Single.just("");
        }
    }

    public static String sendQueries(JSONObject jsonObject, String model, String cid, String subjectId,
                                     String pageId, String containerId, String result) throws Exception {
        // Each read-back is subscribed on AppSchedulers' scheduler without being awaited, so the
        // write's Single finishes first; a null jsonObject starts none.
        if (ObjectUtils.isNotNull(jsonObject)) {
            Set<String> keys = jsonObject.keySet();
            for (String key : keys) {
                sendQueryWithDelay(model, cid, subjectId, pageId, containerId, key)
                        .subscribeOn(AppSchedulers.getScheduler())
                        .subscribe();
            }
        }
        return result;
    }

    public static Single<String> sendQueryWithDelay(String model, String cid, String subjectId,
                                                    String pageId, String containerId, String key) {
        // An empty key skips both counting and the read-back.
        if (TextUtils.isEmpty(key)) {
            return Single.just("true");
        }
        // Counts the key at once, waits 5000 ms, then reads it back only if its count entry still
        // exists.
        return Single.just("true")
                .map(result -> addTempRequest(key, model, result))
                .delay(5000, TimeUnit.MILLISECONDS)
                .map(result -> checkNeedSendQuery(key, model, result))
                .flatMap(needSendQuery -> queryDeviceData(subjectId, model, cid, pageId, containerId, key, needSendQuery));
    }

    public static String addTempRequest(String key, String model, String result) throws Exception {
        Logger.log("====WidgetQuery====", "addTempRequest");
        recordRequest(key, model);
        return result;
    }

    public static Boolean checkNeedSendQuery(String key, String model, String result) throws Exception {
        // The entry may have gone meanwhile through decreaseRequestCount or the clear at 18
        // entries.
        Boolean needSendQuery = containsRequest(key, model);
        Logger.log("====WidgetQuery====", "needSendQuery = " + needSendQuery);
        return needSendQuery;
    }

    public static SingleSource<String> queryDeviceData(String subjectId, String model, String cid,
                                                       String pageId, String containerId, String key,
                                                       Boolean needSendQuery) throws Exception {
        // Reads only when still counted and subjectId is empty, sending the single key
        // JSON-encoded as a one-element array; any other case completes with "true" and no
        // request.
        if (needSendQuery && TextUtils.isEmpty(subjectId)) {
            return WidgetQueryManager.getInstance().requestViewData(model, cid, pageId, containerId, JsonUtils.toFastJsonString(Arrays.asList(
                    key)), subjectId)
                    .map(jsonStr -> queryViewData(key, model, jsonStr));
        } else {
            return Single.just("true");
        }
    }

    public static String queryViewData(String key, String model, String result) throws Exception {
        WidgetDataWrapEvent widgetDataWrapEvent = new WidgetDataWrapEvent();
        WidgetData widgetData = parseWidgetData(key, result);
        // No matching entry, or data that does not bind, fails this Single with code 100 and the
        // localized timeout message.
        if (widgetData == null) {
            throw new ApiException2(
                    100, AppGlobals.getAppContext().getResources().getString(R.string.device_time_out_retry_tips));
        }
        widgetDataWrapEvent.setSubjectId(model);
        widgetDataWrapEvent.setData(Arrays.asList(widgetData));
        widgetDataWrapEvent.setNeedUpdate(true);
        Logger.log("====WidgetQuery====", "queryViewData, attr= " + key + ",  value = " + widgetData.getValue());
        DevicePropChangeEvent event = new DevicePropChangeEvent(key, System.currentTimeMillis(),
                widgetData.getValue(), model, "");
        // Lowers the pending count for this key before the change event, which carries the key,
        // current time, value and model, is posted.
        decreaseRequestCount(key, model);
        AppEventBus.getInstance().post(event);
        return result;
    }

    public static WidgetData parseWidgetData(String key, String result) {
        WidgetData widgetData = null;
        // Expects an object with a "data" array whose entries carry "dataKey"; the first entry
        // matching key that binds to WidgetData wins and later ones are not checked. A null result
        // or missing array gives null.
        JSONObject resultObject = JSON.parseObject(result);
        if (resultObject == null) {
            return null;
        }
        JSONArray dataArray = resultObject.getJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                JSONObject jsonObject = dataArray.getJSONObject(i);
                if (key.equals(jsonObject.getString("dataKey"))) {
                    widgetData = JsonUtils.parseFastJsonObject(jsonObject.toJSONString(), WidgetData.class);
                    if (widgetData != null) {
                        break;
                    }
                }
            }
        }
        return widgetData;
    }

    public final void requestWithJson(String model, String cid, String subjectId, String pageId,
                                      String routerId, JSONObject jsonObject,
                                      final SingleEmitter<String> emitter) throws Exception {
        // The write goes through writeViewDataWithIndex with routerId; the callback becomes
        // emitter success or ApiException2.
        CloudRequests.writeViewDataWithIndex(model, cid, subjectId, pageId, routerId, jsonObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                emitter.onSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                emitter.onError(new ApiException2(errorCode, message));
            }
        });
    }

    public final void requestByMap(String model, HashMap<String, String> map, final SingleEmitter<String> emitter) throws Exception {
        // Validation failures in requestMap reach the emitter as ApiException2(-1, message).
        requestMap(model, map, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                emitter.onSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                emitter.onError(new ApiException2(errorCode, message));
            }
        });
    }

    public final void requestByKeyValue(String model, HashMap<String, String> map, final SingleEmitter<String> emitter) throws Exception {
        // Same bridge as requestByMap; here the map holds a single key/value entry.
        requestMap(model, map, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                emitter.onSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                emitter.onError(new ApiException2(errorCode, message));
            }
        });
    }

    public static void recordRequest(String key, String model) {
        // 超过18条记录时清空缓存
        if (requestCounts.size() >= 18) {
            requestCounts.clear();
        }
        // Counts are stored under key and model joined without a separator, e.g. key "power" with
        // model "m1" gives "powerm1", starting at 1 and rising by one per call. With 18 entries,
        // the next call wipes them all, so pending read-backs for those keys find no entry and are
        // skipped.
        Integer integer = requestCounts.get(key + model);
        if (integer != null) {
            requestCounts.put(key + model, integer + 1);
        } else {
            requestCounts.put(key + model, 1);
        }
    }

    public static boolean containsRequest(String key, String model) {
        return requestCounts.containsKey(key + model);
    }

    public static void decreaseRequestCount(String key, String model) {
        Integer requestCount = requestCounts.get(key + model);
        // 计数为2或3时减一，否则移除记录
        if (requestCount != null) {
            // A count of 1, or of 4 and above, is removed outright, so a single decrease skips any
            // remaining read-backs for that key; e.g. 3 becomes 2, while 5 disappears.
            if (requestCount > 1 && requestCount < 4) {
                requestCounts.put(key + model, requestCount - 1);
            } else {
                requestCounts.remove(key + model);
            }
        }
    }

    public static boolean isRepeatRequest(String model, JSONObject jsonObject) {
        String firstKey = getFirstKey(jsonObject);
        // Returning false here sends the caller down the delayed path.
        if (TextUtils.isEmpty(firstKey) || TextUtils.isEmpty(model)) {
            return false;
        }
        Long lastTime = lastRequestTimes.get(model + firstKey);
        // A miss while any record exists clears the whole map before storing the new one, so the
        // map holds at most one model and key at a time.
        if (lastRequestTimes.size() > 0 && ObjectUtils.isNull(lastTime)) {
            lastRequestTimes.clear();
        }
        if (ObjectUtils.isNotNull(lastTime)) {
            long currentTimeMillis = System.currentTimeMillis();
            // More than DELAY_MS since the last stamp: the record is dropped and true returned, so
            // the call goes out immediately; within the window the stamp moves to now and false is
            // returned.
            if ((currentTimeMillis - lastTime) > DELAY_MS) {
                lastRequestTimes.remove(model + firstKey);
                return true;
            } else {
                lastRequestTimes.put(model + firstKey, currentTimeMillis);
                return false;
            }
        } else {
            lastRequestTimes.put(model + firstKey, System.currentTimeMillis());
            return true;
        }
    }

    public static void removeRequestRecord(String model, JSONObject jsonObject) {
        lastRequestTimes.remove(model + getFirstKey(jsonObject));
    }

    /**
     * First key in the key set's iteration order, or null for a null or empty object; the debounce
     * map and WidgetClickTimes are keyed on it.
     */
    public static String getFirstKey(JSONObject jsonObject) {
        if (ObjectUtils.isNotNull(jsonObject)) {
            Iterator<String> iterator = jsonObject.keySet().iterator();
            if (iterator.hasNext()) {
                return (String) iterator.next();
            }
        }
        return null;
    }

    public static Long getLastTime(String model, JSONObject jsonObject) {
        // Null when no record exists for model plus first key.
        return lastRequestTimes.get(model + getFirstKey(jsonObject));
    }
}
