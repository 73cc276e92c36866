/*
 * Gives the app one place to issue device cloud requests. It calls CloudApi, DeviceCloudApi,
 * PositionApi2 and ApiClient in two styles: plain ResultCallback methods, and RxJava Singles whose
 * create lambda passes the emitter, along with this, to a callback object. fastjson turns the raw
 * JSON replies into entities, lists or flattened key maps before the caller sees them. View-data
 * writes share static state: lastQueryTimes drives a debounce per subject and first data key, and
 * queryCounts tracks pending checks after a write, which wait five seconds, re-read any attribute
 * still counted and post a DevicePropChangeEvent. Paged history fetches call themselves again
 * until the server sends no further scan id or every counted record is merged.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.alarming.event.AlarmDeviceEntity;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.helper.rxjava.ApiSubscriber;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import com.evririo.melnovik.application.utils.CacheUtils;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.ObjectUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;
import com.evririo.melnovik.device.bean.DeviceAttrEntity;
import com.evririo.melnovik.device.bean.SupportGatewayInfo;
import com.evririo.melnovik.device.devicepage.listpage.bean.DeviceListWrapItem;
import com.evririo.melnovik.device.devicepage.listpage.bean.SubscribeItem;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.device.devicewidgets.utils.WidgetDataWrapEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.device.lock.bean.LogEntity;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.view.bean.MaterialBean;
import com.evririo.melnovik.device.settingpage.view.bean.VoiceLanguageEntity;
import com.evririo.melnovik.device.settingpage.view.utils.NetWorkBean;
import com.evririo.melnovik.language.LanguageDataResult;
import com.evririo.melnovik.language.LanguageForm;

import schedulers.AppSchedulers;

import schedulers.IoScheduler;

import bus.EventDispatcher;

import logging.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.gateway.H5UrlManager;

import app.network2.ApiClient;

import app.clientid.ClientIdManager;

import cloud.ellazo.CloudApi;
import cloud.ellazo.DeviceCloudApi;
import cloud.ellazo.PositionApi2;

import result.ApiResult;

/**
 * Per-instance state covers the device map, the gateway flag and the network resource ids. The
 * debounce and after-write tables are static, so every instance shares them, including any made
 * through the public constructor rather than getInstance.
 */
public class DeviceApiManager {
    /**
     * Device lists keyed by a string. No method in this class adds to it; callers fill it through
     * the public field or getDeviceMap. findDeviceById scans every list and skips null or empty
     * ones.
     */
    public HashMap<String, List<BaseDeviceEntity>> deviceListMap;
    /**
     * Page size sent with each queryGateways request.
     */
    public static final int PAGE_SIZE = 30;
    public boolean initialized;
    /**
     * True while a queryGateways request is in flight. It is set in queryGateways and cleared in
     * both of that request's callbacks, so a second call made before the reply returns without
     * calling its callback.
     */
    public boolean gatewayQuerying;
    /**
     * These five resource ids are requested together in queryNetWorkInfo, and fillNetWork reads
     * each one back from the reply by the same key, so changing one here changes both the request
     * and the lookup.
     */
    public String netTypeKey;
    public String rssiKey;
    public String zigbeeChannelKey;
    public String wifiChannelKey;
    public String panIdKey;

    /**
     * Only the getter and setter below touch it; no method in this class reads it.
     */
    public DeviceListWrapItem deviceListWrap;
    public final static String PROFILE_LIST_FILE = "profile.list";

    /**
     * Returns the single instance created lazily through SingletonHolder2. refreshDevice,
     * fetchDeviceEntity and resendQuery go through it rather than through this.
     */
    public static DeviceApiManager getInstance() {
        return SingletonHolder2.INSTANCE;
    }

    /**
     * The JVM initializes this holder class, and so INSTANCE, on the first access from
     * getInstance, once and under class-initialization locking.
     */
    public static class SingletonHolder2 {
        public static final DeviceApiManager INSTANCE = new DeviceApiManager();
    }

    /**
     * Starts with an empty device map and no gateway query running, and sets the five network
     * resource-id fields to their fixed values.
     */
    public DeviceApiManager() {
        deviceListMap = new HashMap<>();
        initialized = false;
        gatewayQuerying = false;
        netTypeKey = "8.0.2245";
        rssiKey = "8.0.2026";
        zigbeeChannelKey = "8.0.2024";
        wifiChannelKey = "8.0.2025";
        panIdKey = "8.0.2157";
    }

    /**
     * Lists the alert devices for a position and device. When parsing yields null, an empty list
     * is sent instead, so the callback never receives null on success. With a null callback, both
     * outcomes are dropped.
     */
    public void fetchAlarmDevices(String positionId, String deviceId, boolean isPush,
                                  final ResultCallback<List<AlarmDeviceEntity>> callback) {
        CloudApi.queryAlertDevice(positionId, deviceId, isPush, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    List<AlarmDeviceEntity> entities = JSON.parseArray(s, AlarmDeviceEntity.class);
                    if (entities == null) {
                        callback.onSuccess(new ArrayList<>());
                        return;
                    }
                    callback.onSuccess(entities);
                }
            }

            @Override
            public void onFailed(int code, String s) {
                if (callback != null) {
                    callback.onFailed(code, s);
                }
            }
        });
    }

    /**
     * Writes a configuration value to the cloud and caches it locally under area, in the
     * device_param cache file, only on success; getParamCached reads that cache first. The context
     * is held weakly so a pending request does not keep it alive. callback must be non-null,
     * because both paths call it without a check.
     */
    public void saveDeviceParam(final Context context, final String area, final String value,
                                final ResultCallback<String> callback) {

        final WeakReference<Context> weakReference = new WeakReference<>(context);

        DeviceCloudApi.setAdditionalConfigDefault(area, value, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {

                // If the context has already been collected, weakReference.get() yields null and
                // is passed to CacheUtils as it is.
                CacheUtils.put(weakReference.get(), area, value, "device_param");

                callback.onSuccess(s);
            }

            @Override
            public void onResponseFail(int i, String s) {

                callback.onFailed(i, s);
            }
        });
    }


    /**
     * Passes the raw detail JSON straight through; fetchDeviceDetail sends the same query but
     * parses the reply into an entity.
     */
    public void getDeviceInfo(String did, final ResultCallback<String> callback) {

        CloudApi.queryFirstDeviceDetail(did, LumiConfigWrapper.getArea(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailed(int code, String s) {
                if (callback != null) {
                    callback.onFailed(code, s);
                }
            }
        });

    }

    /**
     * On a cache hit with a non-empty value, the value is returned at once and the callback is
     * never called. On a miss, the method still returns the cache lookup result immediately and
     * starts a fetch; the fetched value is then cached and delivered through the callback. Callers
     * must therefore handle both the return value and a later callback.
     */
    public String getParamCached(final Context context, final String area, final ResultCallback<String> callback) {

        final WeakReference<Context> weakReference = new WeakReference<>(context);
        String data = (String) CacheUtils.get(context, area, "", "device_param");

        if (!TextUtils.isEmpty(data)) {
            return data;
        } else {
            DeviceCloudApi.getAdditionalConfigByQuery(area, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String s) {

                    JSONArray jsonArray = JSON.parseArray(s);
                    // Only element 0 of the reply array is read, and only its value field; any
                    // later elements are ignored.
                    final String value = jsonArray.getJSONObject(0).getString("value");
                    // Storing under the same area key and file as saveDeviceParam means the next
                    // call for this area is served from the cache.
                    CacheUtils.put(weakReference.get(), area, value, "device_param");

                    callback.onSuccess(value);


                }

                @Override
                public void onResponseFail(int i, String s) {

                    callback.onFailed(i, s);

                }
            });

        }

        return data;

    }

    /**
     * Refreshes in two steps. It loads the device detail into deviceEntity, then reads every prop
     * in getAllPropList and applies the flattened result through updatePropFromJSONStr. A device
     * with no props finishes with an empty string after the first step. A failure in either step
     * goes to callback and ends the chain.
     */
    public void refreshDevice(final BaseDeviceEntity deviceEntity, final ResultCallback<String> callback) {

        getInstance().fetchDeviceDetail(deviceEntity.getDid(), new MainThreadCallback<BaseDeviceEntity>() {
            @Override
            public void onResponseSuccess(BaseDeviceEntity infoEntity) {
                // The entity is updated before its prop list is read, so the list checked next
                // reflects any change updateFromEntity makes.
                deviceEntity.updateFromEntity(infoEntity);

                if (deviceEntity.getAllPropList() == null || deviceEntity.getAllPropList().size() == 0) {
                    callback.onSuccess("");
                    return;
                }
                // queryPropsBatch returns the flattened map of attr values with their _timeStamp
                // companions, and that map is what updatePropFromJSONStr receives.
                DeviceApiManager.getInstance().queryPropsBatch(deviceEntity.getDid(), deviceEntity.getAllPropList(), new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String response) {
                        // An empty reply is passed on without touching the entity's props.
                        if (TextUtils.isEmpty(response)) {
                            callback.onSuccess(response);
                            return;
                        }
                        deviceEntity.updatePropFromJSONStr(response);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onResponseFail(int code, String errorMessage) {
                        callback.onFailed(code, errorMessage);
                    }
                });
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }


    /**
     * Fetches one page of position devices as raw JSON. Nothing runs until subscription, and
     * onTerminateDetach drops the references between the chain's stages once the Single
     * terminates.
     */
    public Single<String> queryPositionPage(String positionId, int startIndex, int count) {
        return Single.<String>create(emitter -> requestPageData(positionId, startIndex, count, emitter))
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }


    /**
     * Same as saveSubjectAttrWithPosition with an empty extPosition.
     */
    public Single<String> saveSubjectAttr(String subjectId, String dataKey, String value, String name, String icon) {
        return saveSubjectAttrWithPosition(subjectId, dataKey, value, name, icon, "");
    }

    /**
     * Sends the custom view config for one data key. No scheduler transformer is applied, so the
     * create body runs on whichever thread subscribes.
     */
    public Single<String> saveSubjectAttrWithPosition(String subjectId, String dataKey, String value, String name, String icon, String extPosition) {

        return Single.<String>create(emitter -> queryStatusBatch(subjectId, dataKey, value, name, icon, extPosition, emitter))
                .onTerminateDetach();
    }


    /**
     * Starts a sub-device connect with a null install code; the two-argument overload below passes
     * one.
     */
    public void queryVirtualDevice(String virtualDid, ResultCallback<String> callback) {
        DeviceCloudApi.startSubdeviceConnect(virtualDid, null, callback);
    }

    public void queryVirtualDevice(String gatewayDid, String installCode, ResultCallback<String> callback) {
        DeviceCloudApi.startSubdeviceConnect(gatewayDid, installCode, callback);
    }


    /**
     * Fetches devices of the listed models starting at startIndex. The emitter goes to
     * DeviceEntityListCallback, which supplies the entity list.
     */
    public Single<List<BaseDeviceEntity>> queryPositionDevices(String positionId, int startIndex, List<String> models) {
        return Single.<List<BaseDeviceEntity>>create(emitter -> requestModelDevices(positionId, startIndex, models, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }


    /**
     * Callback form of a model query that always starts at index 0. A null model sends an empty
     * model list instead of failing, and a null callback ignores both results.
     */
    public void queryModelDevices(final String positionId, String model, final ResultCallback<List<BaseDeviceEntity>> callback) {
        List<String> models = new ArrayList<>();
        if (model != null) {
            models.add(model);
        }
        CloudApi.queryPositionDevicesByModel(positionId, 0, models, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

                if (callback == null) {

                    return;
                }

                // The callback receives whatever parseArray yields, which for a null or empty
                // reply is null rather than an empty list.
                List<BaseDeviceEntity> entities = JSON.parseArray(s, BaseDeviceEntity.class);
                callback.onSuccess(entities);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(code, errorMessage);
                }
            }
        });

    }


    /**
     * Runs fetchDeviceDetail through fetchDeviceEntity when subscribed; no scheduler or detach is
     * applied.
     */
    public Single<BaseDeviceEntity> getDeviceEntity(String did) {
        return Single.<BaseDeviceEntity>create(emitter -> fetchDeviceEntity(did, emitter));
    }


    /**
     * Queries view data for a subject and view by options and version through queryAttrsByKeys and
     * emits the raw reply.
     */
    public Single<String> fetchLanguageForm(String subjectId, String viewId, String options, String version) {

        return Single.<String>create(emitter -> queryAttrsByKeys(subjectId, viewId, options, version, emitter))
                .onTerminateDetach();

    }

    /**
     * Fetches the view support info and passes it through cacheSupportConfig on the IoScheduler
     * thread. The result is then discarded; the map step is what stores the reply.
     */
    public void loadPositionList() {
        CloudApi.fetchViewSupportInfo().observeOn(IoScheduler.get())
                .map(s -> cacheSupportConfig(s))
                .subscribe();
    }

    /**
     * Forwards to PositionApi2 without touching the reply.
     */
    public void fetchAreas(ResultCallback<String> netCallback) {
        PositionApi2.queryLocationsByLevel(netCallback);

    }

    /**
     * Returns the live map itself, so changes made by callers are seen by findDeviceById.
     */
    public HashMap<String, List<BaseDeviceEntity>> getDeviceMap() {

        return this.deviceListMap;
    }

    /**
     * query :
     * /app/v1.0/lumi/position/subject_model/query
     */
    public void querySubjectModel(String positionId, final ResultCallback<List<String>> callback) {

        // A null position returns before any request, and the callback is not called.
        if (positionId == null) {
            return;
        }

        // Asks for up to 300 models in one page starting at 0; models beyond that are not fetched.
        String query = "positionId=" + positionId + "&size=300&startIndex=0";

        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + "app/v1.0/lumi/position/subject_model/query", "GET", query,
                ApiClient.commonParams(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {

                        if (callback != null) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // The reply wraps the models in resultList, which is parsed as a list
                            // of plain strings.
                            String resultList = jsonObject.getString("resultList");
                            List<String> modelList = JSON.parseArray(resultList, String.class);
                            callback.onSuccess(modelList);
                        }
                    }

                    @Override
                    public void onFailed(int code, String s) {
                        if (callback != null) {
                            callback.onFailed(code, s);
                        }
                    }
                }
        );

    }

    /**
     * Forwards directly; callback receives the raw reply.
     */
    public void replaceDevice(String oldDid, String newDid, ResultCallback<String> callback) {

        CloudApi.replaceDevice(oldDid, newDid, callback);

    }

    /**
     * Loads one device's detail and parses it into a BaseDeviceEntity. When parsing yields null,
     * an empty entity is used instead, so a non-null callback never receives null on success.
     */
    public void fetchDeviceDetail(final String did, final ResultCallback<BaseDeviceEntity> callback) {
        CloudApi.queryFirstDeviceDetail(did, LumiConfigWrapper.getArea(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Renames every parentId key in the raw text, nested ones included, so the parsed
                // value lands in the entity's parentDeviceId property. The rename has to happen on
                // the text before parsing.
                s = s.replace("\"parentId\":", "\"parentDeviceId\":");
                BaseDeviceEntity baseDeviceEntity = JSON.parseObject(s, BaseDeviceEntity.class);
                if (baseDeviceEntity == null) {
                    baseDeviceEntity = new BaseDeviceEntity();
                }

                if (callback != null) {
                    callback.onSuccess(baseDeviceEntity);
                }

            }

            @Override
            public void onFailed(int i, String s) {
                if (callback != null) {
                    callback.onFailed(i, s);
                }
            }
        });
    }

    public void onGatewayStatus(String gatewayDid, ResultCallback<String> callback) {
    }

    /**
     * Starts a sub-device connect of the given type; the reply is passed through unchanged.
     */
    public void queryGatewayType(String gatewayDid, int type, ResultCallback<String> callback) {

        DeviceCloudApi.startSubdeviceConnectWithType(gatewayDid, type, callback);
    }

    /**
     * Returns the first entity in any list whose did equals the argument. HashMap iteration order
     * decides which list is searched first, so if a did appears in more than one list, that order
     * picks the result. An empty or null did returns null without searching.
     */
    public BaseDeviceEntity findDeviceById(String did) {

        if (TextUtils.isEmpty(did)) {
            return null;
        }

        for (Map.Entry<String, List<BaseDeviceEntity>> entry : deviceListMap.entrySet()) {

            if (entry.getValue() == null || entry.getValue().size() == 0) {
                continue;
            }

            List<BaseDeviceEntity> entityList = entry.getValue();
            for (BaseDeviceEntity entity : entityList) {
                if (entity.getDid().equals(did)) {
                    return entity;
                }
            }


        }

        return null;
    }

    /**
     * Unbinds a device under the given rule. unbindDevice and ResponseStringForwarder do the work
     * when the Single is subscribed.
     */
    public Single<String> unbindRule(final String did, final String unbindRule) {
        return Single.<String>create(emitter -> unbindDevice(did, unbindRule, emitter)).onTerminateDetach();
    }

    /**
     * Reports the status code from the reply's code field, using 1 when the field is missing.
     * callback must be non-null, because both paths call it without a check.
     */
    public void queryBindStatus(String bindKey, final ResultCallback<Integer> callback) {
        CloudApi.queryBindStatus(bindKey, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                if (code == null) {

                    code = 1;
                }
                callback.onSuccess(code);
            }

            @Override
            public void onFailed(int code, String s) {
                callback.onFailed(code, s);
            }
        });


    }


    /**
     * Rejects a null or empty body with code -1 and "no data" before any request; otherwise every
     * inner map is sent in one batch write.
     */
    public void sendNestedData(Map<String, Map<String, String>> requestBody, ResultCallback<String> resultCallback) {
        if (requestBody == null || requestBody.size() == 0) {
            if (resultCallback != null) {
                resultCallback.onFailed(-1, "no data");
            }
            return;
        }
        DeviceCloudApi.batchWriteResources(requestBody, resultCallback);
    }

    /**
     * Writes key and value of the given type as an additional config through requestDeviceData,
     * then applies detach and the shared scheduler transformer.
     */
    public Single<String> setDeviceProp(final String key, final String value, final String type) {
        return Single.<String>create(emitter -> requestDeviceData(key, value, type, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    public DeviceListWrapItem getDeviceListWrap() {
        return deviceListWrap;
    }

    public void setDeviceListWrap(DeviceListWrapItem deviceListWrap) {
        this.deviceListWrap = deviceListWrap;
    }

    /**
     * Reads resource values by id for a device through queryResourceByIds; queryNetWorkInfo calls
     * it with the five network resource ids.
     */
    public Single<String> queryDataKeys(String did, List<String> dataKeys) {
        return Single.<String>create(emitter -> requestPropsAgain(did, dataKeys, emitter));
    }

    /**
     * Delegates with empty dataKeys and index.
     */
    public Single<String> queryViewDataChain(String subjectId, String viewId, String options, String version) {
        return queryViewDataChain(subjectId, viewId, options, version, "", "");
    }

    /**
     * Queries view data limited to dataKeys and index. resendQuery calls it with a one-element
     * JSON array of the attribute to read that attribute back after a write.
     */
    public Single<String> queryViewDataChain(final String subjectId, final String viewId, final String options,
                                             final String version, final String dataKeys, final String index) {
        return Single.<String>create(emitter -> requestViewData(subjectId, viewId, options, version, dataKeys, index, emitter))
                .onTerminateDetach();
    }


    /**
     * Debounce window for queryViewDataCached. shouldThrottle compares the time since the stored
     * write against it, and the waiting path delays by exactly this amount.
     */
    public static final long DEBOUNCE_MILLIS = 500L;
    /**
     * Suffix added to an attribute name to hold that attribute's timestamp in the flattened result
     * of queryPropsBatch.
     */
    public static final String TIME_STAMP_SUFFIX = "_timeStamp";

    /**
     * Delegates with an empty index.
     */
    public Single<String> queryViewDataCached(String subjectId, String viewId, String options, String version,
                                              JSONObject data) {
        return queryViewDataCached(subjectId, viewId, "", options, version, data);
    }

    /**
     * Writes view data with a debounce per subject and first data key. The first write, or one
     * arriving more than DEBOUNCE_MILLIS after the stored time, is sent at once. A write inside
     * the window replaces the stored time, waits DEBOUNCE_MILLIS, and is sent only if no later
     * write has replaced that time. Example: writes at 0, 200 and 400 ms send the first at once.
     * The 200 ms write wakes at 700, finds 400 stored and emits an empty string; the 400 ms write
     * is sent at 900.
     */
    public Single<String> queryViewDataCached(final String subjectId, final String viewId, final String index,
                                              final String options, final String version, final JSONObject data) {

        long currentTime = System.currentTimeMillis();
        // Records the request time in DeviceViewModel.pendingTimestamps, keyed by the first data
        // key, before the debounce decision is made. The key is null when data is null or empty.
        DeviceViewModel.pendingTimestamps.put(getFirstKey(data), currentTime);
        // The request is built before the decision, but nothing runs until subscription, so on the
        // waiting path it is sent only if resolveThrottledQuery returns it.
        final Single<String> observable = queryDataChainCached(subjectId, viewId, index, options, version, data);

        // 短时间内重复请求时, 延迟后只发送最后一次
        if (!shouldThrottle(subjectId, data)) {
            // Read after shouldThrottle stored this call's time, so the value identifies this
            // call; resolveThrottledQuery later checks whether it is still the latest.
            final Long lastQueryTime = getLastQueryTime(subjectId, data);

            // delay with no scheduler argument waits on RxJava's computation scheduler, so the
            // rest of the chain continues there.
            return Single.just("").delay(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                    .flatMap(s -> resolveThrottledQuery(lastQueryTime, subjectId, data, observable, s));
        }
        return observable;
    }

    /**
     * Latest debounce time per subjectId plus first data key. shouldThrottle clears the whole map
     * whenever it sees a key with no stored time, so entries for only one key are kept at a time.
     */
    public static volatile HashMap<String, Long> lastQueryTimes = new HashMap<String, Long>();

    /**
     * The key is subjectId concatenated with the first data key, the same key shouldThrottle
     * builds.
     */
    public static void removeLastQueryTime(String subjectId, JSONObject data) {
        lastQueryTimes.remove(subjectId + getFirstKey(data));
    }

    public static Long getLastQueryTime(String subjectId, JSONObject data) {
        return lastQueryTimes.get(subjectId + getFirstKey(data));
    }

    /**
     * Method name that setPresentValue passes to writeViewDataNew.
     */
    public final static String PRESENT_VALUE_METHOD = "presentValueMethod";

    /**
     * Pending after-write checks per attribute and subject. addTempRequest counts up,
     * handleQueryResult counts down, and after its delay queryAfterWrite re-reads only attributes
     * still present here.
     */
    public static volatile ConcurrentHashMap<String, Integer> queryCounts = new ConcurrentHashMap<String, Integer>();

    /**
     * The key is attr followed by subjectId, the reverse of the order used for lastQueryTimes
     * keys.
     */
    public static boolean hasQueryCount(String attr, String subjectId) {

        return queryCounts.containsKey(attr + subjectId);
    }

    public static void increaseQueryCount(String attr, String subjectId) {

        // Once 18 keys are stored, the whole map is cleared before counting. Pending counts for
        // other attributes are then lost, and their delayed re-reads are skipped.
        if (queryCounts.size() >= 18) {
            queryCounts.clear();

        }


        // A new key starts at 1; an existing one goes up by one.
        Integer count = queryCounts.get(attr + subjectId);
        if (count != null) {
            queryCounts.put(attr + subjectId, count + 1);
        } else {
            queryCounts.put(attr + subjectId, 1);
        }

    }

    /**
     * Counts of 2 and 3 drop by one, while a count of 1, or of 4 and above, removes the key
     * outright. Example: 3 becomes 2, while 1 or 5 removes the entry, and hasQueryCount then
     * reports false. A missing key is ignored.
     */
    public static void decreaseQueryCount(String attr, String subjectId) {

        Integer count = queryCounts.get(attr + subjectId);
        if (count != null) {
            if (count > 1 && count < 4) {
                queryCounts.put(attr + subjectId, count - 1);
            } else {
                queryCounts.remove(attr + subjectId);
            }

        }

    }


    /**
     * Writes view data. After a successful write, it starts an after-write check for every key in
     * data through subscribeProps and emits the write reply unchanged.
     */
    public final Single<String> queryDataChainCached(final String subjectId, final String viewId,
                                                     final String index, final String options,
                                                     final String version, final JSONObject data) {

        return Single.<String>create(emitter -> queryDataChain(subjectId, viewId, index, options, version, data, emitter))
                .map(s -> subscribeProps(data, subjectId, viewId, index, options, version, s))
                .onTerminateDetach();

    }

    /**
     * Returns the first key in the object's key iteration order, or null for a null or empty
     * object. Both the debounce map key and the pending-time entry depend on it.
     */
    public static String getFirstKey(JSONObject data) {

        if (ObjectUtils.isNotNull(data)) {
            Set<String> keySet = data.keySet();
            Iterator<String> iterator = keySet.iterator();
            if (iterator.hasNext()) {

                return iterator.next();
            }
        }

        return null;
    }

    /**
     * Fires queryAfterWrite for each key in data on the IoScheduler without keeping the
     * subscriptions, and returns result unchanged so it can serve as a map step. With null data,
     * nothing is started.
     */
    public static String subscribeProps(JSONObject data, String subjectId, String viewId, String index,
                                        String options, String version, String result) throws Exception {

        if (ObjectUtils.isNotNull(data)) {
            Set<String> keySet = data.keySet();
            for (String key : keySet) {

                queryAfterWrite(subjectId, viewId, index, options, version, key).subscribeOn(IoScheduler.get())
                        .subscribe();

            }

        }


        return result;
    }

    /**
     * Returns the first element of the reply's data array whose dataKey equals attr, parsed as
     * WidgetData. Returns null when the JSON, the array or a matching parsable element is missing.
     * attr must be non-null, because equals is called on it.
     */
    public static WidgetData parseWidgetData(String attr, String jsonStr) {

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        if (jsonObject == null) {
            return null;
        }

        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (attr.equals(obj.getString("dataKey"))) {
                    WidgetData widgetData = JsonUtils.parseFastJsonObject(obj.toJSONString(), WidgetData.class);
                    if (widgetData != null) {
                        return widgetData;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Chooses the debounce path for queryViewDataCached and updates lastQueryTimes as it goes.
     * true means send now: either no time was stored for this key, and now is stored, or the
     * stored time is older than DEBOUNCE_MILLIS and is removed. false means wait, and the stored
     * time is replaced with now. An empty subjectId or first key also gives false, without storing
     * anything.
     */
    public static boolean shouldThrottle(String subjectId, JSONObject data) {
        String firstKey = getFirstKey(data);
        if (TextUtils.isEmpty(firstKey) || TextUtils.isEmpty(subjectId)) {
            return false;
        }
        Long beforeLastQueryTime = lastQueryTimes.get(subjectId + firstKey);


        // When a key with no stored time arrives, every other key's time is dropped, which keeps
        // the map to one key.
        if (lastQueryTimes.size() > 0 && ObjectUtils.isNull(beforeLastQueryTime)) {

            lastQueryTimes.clear();
        }

        if (ObjectUtils.isNotNull(beforeLastQueryTime)) {
            long currentTime = System.currentTimeMillis();
            long duration = currentTime - beforeLastQueryTime;
            // Example: with 1000 stored, a write at 1600 gives 600, which exceeds 500, so the
            // entry is removed and the write is sent. A write at 1300 gives 300, so 1300 is stored
            // and the caller waits.
            if (duration > DEBOUNCE_MILLIS) {
                lastQueryTimes.remove(subjectId + firstKey);
                return true;
            } else {//只去替换, 不读取
                lastQueryTimes.put(subjectId + firstKey, currentTime);
                return false;
            }
        } else {
            lastQueryTimes.put(subjectId + firstKey, System.currentTimeMillis());
            return true;
        }
    }

    /**
     * Collects every parsable WidgetData from the data arrays of all dataList entries whose
     * subjectId matches. Returns null only when the JSON itself parses to null; otherwise it
     * returns a list that may be empty. subjectId must be non-null.
     */
    public static List<WidgetData> parseWidgetDataList(String subjectId, String jsonStr) {
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        if (jsonObject == null) {
            return null;
        }
        List<WidgetData> widgetDataList = new ArrayList<>();
        JSONArray result = jsonObject.getJSONArray("dataList");
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                JSONObject obj = result.getJSONObject(i);
                if (subjectId.equals(obj.getString("subjectId"))) {
                    JSONArray jsonArray = obj.getJSONArray("data");
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.size(); j++) {
                            WidgetData widgetData = JsonUtils.parseFastJsonObject(jsonArray.getJSONObject(j).toJSONString(), WidgetData.class);
                            if (widgetData != null) {
                                widgetDataList.add(widgetData);
                            }
                        }
                    }
                }
            }
        }
        return widgetDataList;
    }


    /**
     * The emptiness check runs when this method is called, not on subscription. An empty did or
     * prop set returns a Single that errors with ApiException2 code -1; otherwise the set is read
     * through AttributeValueCallback.
     */
    public Single<String> queryPropSet(final String did, final Set<String> propList) {

        if (TextUtils.isEmpty(did) || propList == null || propList.isEmpty()) {

            return Single.<String>create(emitter -> emitEmptyError(emitter));
        }

        return Single.<String>create(emitter -> requestSetProps(did, propList, emitter));
    }


    /**
     * Same call-time check as queryPropSet, applied to a list; the read goes through
     * AttributeTimestampExtCallback.
     */
    public Single<String> queryPropsOfDid(final String did, final List<String> propList) {
        if (TextUtils.isEmpty(did) || propList == null || propList.isEmpty()) {

            return Single.<String>create(emitter -> emitEmptyListError(emitter));
        }

        return Single.<String>create(emitter -> requestPropsList(did, propList, emitter));
    }


    /**
     * Reads resources and flattens the reply array of attr/value/timeStamp objects into one JSON
     * object. Example: [{"attr":"p","value":"1","timeStamp":5}] becomes
     * {"p":"1","p_timeStamp":"5"}. Invalid arguments fail with -1 and "wrong params" before any
     * request.
     */
    public void queryPropsBatch(final String did, final List<String> propList, final ResultCallback<String> callback) {
        if (TextUtils.isEmpty(did) || propList == null || propList.isEmpty()) {
            if (callback != null) {
                callback.onFailed(-1, "wrong params");
            }
            return;
        }
        DeviceCloudApi.queryResources(did, propList, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = new JSONObject();

                JSONArray jsonArray = JSON.parseArray(s);
                // When parsing yields null, the raw body goes to the callback unchanged instead of
                // being flattened.
                if (jsonArray == null) {
                    callback.onSuccess(s);
                    return;
                }

                for (int i = 0; i < jsonArray.size(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String attr = obj.getString("attr");
                    // A repeated attr in the reply overwrites the earlier value and timestamp, so
                    // the last occurrence wins.
                    jsonObject.put(attr, obj.getString("value"));

                    // The offline status keeps its timestamp under device_offline_timeStamp, not
                    // under device_offline_status_timeStamp as the suffix rule would give.
                    if ("device_offline_status".equals(attr)) {

                        jsonObject.put("device_offline_timeStamp", "" + obj.getLong("timeStamp"));
                    } else {
                        // The timestamp is stored as a string; a missing timeStamp becomes the
                        // text "null", because string concatenation turns a null Long into "null".
                        jsonObject.put(attr + TIME_STAMP_SUFFIX, "" + obj.getLong("timeStamp"));
                    }


                }

                callback.onSuccess(jsonObject.toString());
            }

            @Override
            public void onFailed(int i, String s) {

                callback.onFailed(i, s);
            }
        });
    }


    /**
     * Posts {"subjectIds":[...]} to the subject history delete endpoint. The list is serialized
     * and parsed again so that the body holds it as a JSONArray.
     */
    public void deleteSubjectHistory(List<String> subjectIds, ResultCallback<String> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectIds", JSON.parseArray(JSON.toJSONString(subjectIds)));

        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + "app/v1.0/lumi/res/history/delete", jsonObject.toString(),
                ApiClient.commonParams(), callback);
    }

    /**
     * Same body shape, sent to the group history delete endpoint.
     */
    public void deleteGroupHistoryCallback(List<String> subjectIds, ResultCallback<String> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectIds", JSON.parseArray(JSON.toJSONString(subjectIds)));

        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + "app/v1.0/lumi/app/group/history/delete", jsonObject.toString(),
                ApiClient.commonParams(), callback);
    }


    /**
     * Parses the consumable material list with JsonUtils; a null callback drops both outcomes.
     */
    public void queryMaterials(String model, final ResultCallback<List<MaterialBean>> callback) {

        DeviceCloudApi.queryConsumableMaterialInfo(model, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

                if (callback != null) {
                    List<MaterialBean> result = JsonUtils.fromJsonList(s, MaterialBean.class);
                    callback.onSuccess(result);
                }


            }

            @Override
            public void onFailed(int i, String s) {
                if (callback != null) {
                    callback.onFailed(i, s);
                }

            }
        });
    }

    /**
     * Unbinds the device after the server's service check; no local state changes.
     */
    public void resetDevice(String did, ResultCallback<String> callback) {


        CloudApi.unbindDeviceAfterServiceCheck(did, callback);
    }


    /**
     * Queries device info for many dids in one request and emits the raw JSON.
     */
    public Single<String> queryDids(final List<String> dids) {
        return Single.<String>create(emitter -> queryMultipleDids(dids, emitter));
    }


    /**
     * Wraps one key/value pair in a map and sends it through sendMapRequestAlt, so the did and
     * empty-map checks of sendDataMapCallback apply.
     */
    public Single<String> sendSingleProp(String did, String key, String value) {
        final HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return Single.<String>create(emitter -> sendMapRequestAlt(did, map, emitter));

    }

    /**
     * Callback form of the same single-prop write.
     */
    public void sendSingleProp(String did, String key, String value, ResultCallback<String> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        sendDataMapCallback(did, map, callback);
    }

    /**
     * Sends a map of changed props through requestChangeMap, with the same did and empty-map
     * checks.
     */
    public Single<String> sendDataValue(String did, final HashMap<String, String> changePropMap) {
        return Single.<String>create(emitter -> requestChangeMap(did, changePropMap, emitter));
    }


    /**
     * Checks did first, then the map, and each check fails with -1 before any request, so a call
     * with both empty reports "did is empty".
     */
    public void sendDataMapCallback(final String did, HashMap<String, String> changePropMap, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(did)) {
            if (callback != null) {
                callback.onFailed(-1, "did is empty");
            }
            return;
        }
        if (changePropMap == null || changePropMap.size() == 0) {


            if (callback != null) {
                callback.onFailed(-1, "no data");
            }
            return;
        }

        DeviceCloudApi.writeResourceMap(did, changePropMap, callback);
    }

    /**
     * Same checks and write as sendDataMapCallback, taking an insertion-ordered map.
     */
    public void sendLinkedDataMap(final String did, LinkedHashMap<String, String> changePropMap, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(did)) {
            if (callback != null) {
                callback.onFailed(-1, "did is empty");
            }
            return;
        }
        if (changePropMap == null || changePropMap.size() == 0) {


            if (callback != null) {
                callback.onFailed(-1, "no data");
            }
            return;
        }

        DeviceCloudApi.writeResourceMap(did, changePropMap, callback);
    }


    /**
     * Queries the online state of the given id as raw JSON. queryNetWork sends the same online
     * query but builds a NetWorkBean from it.
     */
    public Single<String> queryOnlineStatus(String entity) {
        return Single.<String>create(emitter -> requestOnlineStatus(entity, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }


    /**
     * Queries a position list through requestOnline; no scheduler is applied.
     */
    public Single<String> queryPosition(final String position) {
        return Single.<String>create(emitter -> requestOnline(position, emitter));
    }


    /**
     * Subscribes to two requests: the online query, turned into a NetWorkBean, and a read of the
     * five network resource ids. It then merges the second into the first through fillNetWork. If
     * either request fails, the zipped Single fails.
     */
    public Single<NetWorkBean> queryNetWorkInfo(final String did) {
        List<String> mapList = new ArrayList<>();
        mapList.add(netTypeKey);
        mapList.add(rssiKey);
        mapList.add(zigbeeChannelKey);
        mapList.add(wifiChannelKey);
        mapList.add(panIdKey);

        Single<String> getNetWorkMap = queryDataKeys(did, mapList).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
        return Single.zip(queryNetWork(did), getNetWorkMap, (networkBean, s) -> fillNetWork(networkBean, s));
    }

    /**
     * Copies each of the five resource values into networkBean only when it is a non-empty string,
     * so a missing value keeps whatever the online query set. A reply that parses to null leaves
     * the bean unchanged.
     */
    public final NetWorkBean fillNetWork(NetWorkBean networkBean, String s) throws Exception {
        JSONObject jsonObject = JSON.parseObject(s);
        if (ObjectUtils.isNotNull(jsonObject)) {
            String netType = jsonObject.getString(netTypeKey);
            if (!TextUtils.isEmpty(netType)) {
                networkBean.setNetType(netType);
            }

            String rssi = jsonObject.getString(rssiKey);
            if (!TextUtils.isEmpty(rssi)) {
                networkBean.setRssi(rssi);
            }

            String zigbeeChannel = jsonObject.getString(zigbeeChannelKey);
            if (!TextUtils.isEmpty(zigbeeChannel)) {
                networkBean.setZigbeeChannel(zigbeeChannel);
            }

            String wifiChannel = jsonObject.getString(wifiChannelKey);
            if (!TextUtils.isEmpty(wifiChannel)) {
                networkBean.setWifiChannel(wifiChannel);
            }

            String panId = jsonObject.getString(panIdKey);
            if (!TextUtils.isEmpty(panId)) {
                networkBean.setPanId(panId);
            }
        }
        return networkBean;
    }

    /**
     * Turns the device online query into a NetWorkBean through NetWorkBeanCallback, then applies
     * detach and the shared scheduler transformer.
     */
    public Single<NetWorkBean> queryNetWork(final String did) {

        return Single.<NetWorkBean>create(emitter -> requestDeviceNetWork(did, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * startIndex and model are swapped when passed on, to match the parameter order of
     * queryGateways.
     */
    public void queryGatewayList(String positionId, String model, int startIndex, ResultCallback<List<SupportGatewayInfo>> netCallback) {
        queryGateways(positionId, startIndex, model, netCallback);
    }


    /**
     * Selects a replacement device, then waits 3000 ms before passing the selection reply to
     * callback. callback must be non-null.
     */
    public void rebindDevice(String replaceDid, final ResultCallback<String> callback) {
        CloudApi.selectReplaceDevice(replaceDid, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                // The timer's single tick triggers onNext, which delivers the reply kept from the
                // outer call rather than the tick value.
                Single.timer(3000, TimeUnit.MILLISECONDS).toFlowable()
                        .subscribe(new ApiSubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                callback.onSuccess(s);
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                callback.onFailed(i, s);
                            }
                        });
            }

            @Override
            public void onFailed(int i, String s) {
                callback.onFailed(i, s);
            }
        });
    }

    /**
     * The check runs at call time. A valid did and prop are read as a one-element list through
     * AttributeTimestampCallback.
     */
    public Single<String> queryPropOfDid(final String did, final String prop) {

        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(prop)) {

            return Single.<String>create(emitter -> emitEmptyPropError(emitter));
        }

        List<String> propList = new ArrayList<>();
        propList.add(prop);
        return Single.<String>create(emitter -> requestPropValue(did, propList, emitter));
    }


    /**
     * Runs deleteSubjectHistory on the IoScheduler, so subscribing deletes the history of these
     * subjects; it emits the result that ResultParsingCallback builds.
     */
    public Single<ApiResult<String>> queryHistoryBatch(List<String> subjectIds) {
        return Single.<ApiResult<String>>create(emitter -> deleteHistory(subjectIds, emitter))
                .subscribeOn(IoScheduler.get());
    }

    /**
     * Same as queryHistoryBatch for group history, through deleteGroupHistoryCallback and
     * ParsedResultCallback.
     */
    public Single<ApiResult<String>> queryHistorySubjects(List<String> subjectIds) {

        return Single.<ApiResult<String>>create(emitter -> deleteGroupHistory(subjectIds, emitter))
                .subscribeOn(IoScheduler.get());

    }

    /**
     * Each request method from here on serves as the body of a Single.create. It starts one cloud
     * call and passes the emitter, together with this, to a callback object that receives the
     * outcome.
     */
    public final void unbindDevice(String did, String unbindRule, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.unbindDeviceWithRule(did, unbindRule, new ResponseStringForwarder(this, emitter));

    }

    public final void deleteHistory(List<String> subjectIds, final SingleEmitter<ApiResult<String>> emitter) throws Exception {
        deleteSubjectHistory(subjectIds, new ResultParsingCallback(this, emitter));
    }

    public final void deleteGroupHistory(List<String> subjectIds, final SingleEmitter<ApiResult<String>> emitter) throws Exception {
        deleteGroupHistoryCallback(subjectIds, new ParsedResultCallback(this, emitter));
    }

    public final void queryMultipleDids(List<String> dids, final SingleEmitter<String> emitter) throws Exception {
        CloudApi.queryDeviceInfoBatch(dids, new PlainStringCallbackI(this, emitter));
    }

    public final void requestOnlineStatus(String entity, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.queryDeviceOnline(entity, new StringEmitterCallback(this, emitter));


    }

    /**
     * Uses the singleton's fetchDeviceDetail, so the parentId rename and the empty-entity
     * substitution apply here too.
     */
    public final void fetchDeviceEntity(String did, final SingleEmitter<BaseDeviceEntity> emitter) throws Exception {

        getInstance().fetchDeviceDetail(did, new DeviceEntityCallback(this, emitter));
    }

    /**
     * Sends the same write as queryDataChain with a different callback. queryViewDataOnTime uses
     * this one, so it skips the after-write re-reads that queryDataChainCached adds.
     */
    public final void queryPropsOnTime(String subjectId, String viewId, String index, String options, String version, JSONObject data, final SingleEmitter<String> emitter) throws Exception {

        DeviceCloudApi.writeViewDataWithIndex(subjectId, viewId, index, options, version, data, new PlainStringCallback(this, emitter));
    }

    /**
     * Body of queryDataChainCached; the write reply goes to StringResponseForwarder.
     */
    public final void queryDataChain(final String subjectId, final String viewId, final String index, final String options, final String version, JSONObject data, final SingleEmitter<String> emitter) throws Exception {
        DeviceCloudApi.writeViewDataWithIndex(subjectId, viewId, index, options, version, data, new StringResponseForwarder(this, emitter));
    }

    public final void requestSetProps(String did, Set<String> propSet, final SingleEmitter<String> emitter) throws Exception {
        DeviceCloudApi.queryResourcesSet(did, propSet, new AttributeValueCallback(this, emitter));

    }

    public final void queryMultiple(String key, String type, final SingleEmitter<String> emitter) throws Exception {

        DeviceCloudApi.getAdditionalConfig(key, type, new PlainStringCallbackE(this, emitter));
    }


    public final void queryStatusBatch(String subjectId, String dataKey, String value, String name, String icon, String extPosition, final SingleEmitter<String> emitter) throws Exception {


        DeviceCloudApi.setViewCustomConfig(subjectId, dataKey, value, name, icon, extPosition, new StringEmitterCallbackD(this, emitter));
    }


    public final void requestTrigger(String did, JSONObject data, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.writeCustomAction(did, data, new PlainStringCallbackH(this, emitter));
    }

    public final void queryAttrsByKeys(String subjectId, String viewId, String options, String version, final SingleEmitter<String> emitter) throws Exception {

        DeviceCloudApi.queryViewData(subjectId, viewId, options, version, new StringResponseRelay(this, emitter));
    }

    public final void requestDeviceData(String key, String value, String type, final SingleEmitter<String> emitter) throws Exception {

        DeviceCloudApi.setAdditionalConfig(key, value, type, new StringEmitterCallbackF(this, emitter));
    }

    /**
     * Static, so the static queryLanguageData can call it; LanguageDataCallback takes only the
     * emitter.
     */
    public static void fetchLanguageList(List<LanguageForm> languageForms, final SingleEmitter<List<LanguageDataResult>> emitter) throws Exception {


        DeviceCloudApi.getLanguageVersion(languageForms, new LanguageDataCallback(emitter));
    }

    public final void requestOnline(String position, final SingleEmitter<String> emitter) throws Exception {


        PositionApi2.queryPositionList(position, new StringEmitterCallbackC(this, emitter));
    }

    public final void requestProfile(String did, String position, final SingleEmitter<String> emitter) throws Exception {


        PositionApi2.assignDevice(did, position, new PlainStringCallbackJ(this, emitter));
    }

    public final void requestPropsList(String did, List<String> propList, final SingleEmitter<String> emitter) throws Exception {
        DeviceCloudApi.queryResources(did, propList, new AttributeTimestampExtCallback(this, emitter));
    }

    public final void requestPropValue(String did, List<String> propList, final SingleEmitter<String> emitter) throws Exception {
        DeviceCloudApi.queryResources(did, propList, new AttributeTimestampCallback(this, emitter));
    }

    public final void requestPropsAgain(String did, List<String> dataKeys, final SingleEmitter<String> emitter) throws Exception {
        DeviceCloudApi.queryResourceByIds(did, dataKeys, new ResourceAttributeCallback(this, emitter));
    }

    /**
     * requestChangeMap, sendDataMap and sendMapRequestAlt all go through sendDataMapCallback, so
     * an empty did or map fails through the given callback before any request.
     */
    public final void requestChangeMap(String did, HashMap<String, String> changePropMap, final SingleEmitter<String> emitter) throws Exception {

        sendDataMapCallback(did, changePropMap, new PlainStringCallbackC(this, emitter));
    }


    public final void sendDataMap(String did, HashMap<String, String> changePropMap, final SingleEmitter<String> emitter) throws Exception {

        sendDataMapCallback(did, changePropMap, new StringEmitterCallbackE(this, emitter));
    }

    public final void sendMapRequestAlt(String did, HashMap<String, String> changePropMap, final SingleEmitter<String> emitter) throws Exception {


        sendDataMapCallback(did, changePropMap, new StringPassCallback(this, emitter));
    }

    /**
     * Unlike the three methods above, this one writes directly, without the did and empty-map
     * checks.
     */
    public final void sendMapRequest(String did, HashMap<String, String> data, final SingleEmitter<String> emitter) throws Exception {

        DeviceCloudApi.writeResourceMap(did, data, new PlainStringCallbackL(this, emitter));
    }


    /**
     * Creates a countdown task; every argument is passed to the server unchanged.
     */
    public final void requestFormInfo(int method, int countdown, String subjectId, String subjectModel, String extraKey, Object option, final SingleEmitter<String> emitter) throws Exception {
        CloudApi.createCountdownTask(method, countdown, subjectId, subjectModel, extraKey, option, new PlainStringCallbackF(this, emitter));
    }

    public final void requestVoiceLanguage(String did, final SingleEmitter<List<VoiceLanguageEntity>> emitter) throws Exception {

        DeviceCloudApi.queryVoiceList(did, new VoiceLanguageListCallback(this, emitter));
    }


    public final void requestDevicePropsFull(String position, String connectType, String deviceCipherText, final SingleEmitter<String> emitter) throws Exception {
        CloudApi.submitBindKeyWithConnectType(position, connectType, deviceCipherText, new PlainStringCallbackD(this, emitter));
    }

    public final void requestDeviceNetWork(String did, final SingleEmitter<NetWorkBean> emitter) throws Exception {
        CloudApi.queryDeviceOnline(did, new NetWorkBeanCallback(this, emitter));
    }

    public final void requestLink(String macAddress, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.queryBluetoothByMac(macAddress, new PlainStringCallbackN(this, emitter));
    }

    public final void requestDeviceStatus(String did, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.checkDeviceConfig(did, new PlainStringCallbackK(this, emitter));
    }

    public final void requestFamily(String subjectId, String extraKey, final SingleEmitter<JSONArray> emitter) throws Exception {

        CloudApi.queryCountdownTask(subjectId, extraKey, new JsonArrayCallback(this, emitter));
    }

    public final void requestBindKey(String bindKey, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.queryBindByKey(bindKey, new PlainStringCallbackB(this, emitter));
    }

    public final void requestPageData(String positionId, int index, int size, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.queryPositionDevices(positionId, index, size, new StringEmitterCallbackB(this, emitter));
    }

    public final void requestModelDevices(String positionId, int startIndex, List<String> modelList, final SingleEmitter<List<BaseDeviceEntity>> emitter) throws Exception {

        CloudApi.queryPositionDevicesByModel(positionId, startIndex, modelList, new DeviceEntityListCallback(this, emitter));
    }

    public final void requestDataObject(String did, JSONObject data, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.writeCustomAction(did, data, new PlainStringCallbackG(this, emitter));
    }

    public final void requestScene(int method, String subjectId, String extraKey, final SingleEmitter<String> emitter) throws Exception {

        CloudApi.pauseCountdownTask(method, subjectId, extraKey, new PlainStringCallbackM(this, emitter));
    }

    /**
     * Fetches history logs 300 at a time by following the server's scanId. Each reply's data array
     * is placed before the logs gathered so far, and the call repeats with the new scanId until a
     * reply carries none; the merged text is then parsed into DeviceAttrEntity. An empty
     * lastLogStr is read as an empty array. Example: pages A then B produce [B..., A...].
     */
    public void fetchScanLogs(String did, long start, long end, String scanId, List<String> propList, String lastLogStr, final ResultCallback<List<DeviceAttrEntity>> resultCallback) {

        DeviceCloudApi.queryHistoryLog(did, propList, null, start, end, scanId, 300, null, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                String logList = jsonObject.getString("data");
                String currentScanId = jsonObject.getString("scanId");

                if (!TextUtils.isEmpty(logList)) {

                    JSONArray currentLogArray = JSON.parseArray(logList);
                    JSONArray lastLogArray = JSON.parseArray(TextUtils.isEmpty(lastLogStr) ? "[]" : lastLogStr);

                    if (lastLogArray != null) {
                        currentLogArray.addAll(lastLogArray);
                    }
                    logList = currentLogArray.toJSONString();
                }

                //如果没有scanId 的话说明加载到头了
                if (TextUtils.isEmpty(currentScanId)) {

                    resultCallback.onSuccess(JSON.parseArray(logList, DeviceAttrEntity.class));

                } else {
                    //继续递归调用
                    fetchScanLogs(did, start, end, currentScanId, propList, logList, resultCallback);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });

    }

    /**
     * Pages through resource history 300 at a time, using batchCount as the start index. Each
     * reply's resultList is appended after the rows gathered so far, and while the reply's count
     * exceeds the merged size, the call repeats from that size. Example: a count of 650 reads 300
     * from 0, 300 from 300, then 50 from 600, giving 650 rows and ending the recursion.
     */
    public void fetchDeviceAttrsPaged(String did, long start, long end, int batchCount, List<String> propList, String lastLogStr, final ResultCallback<List<DeviceAttrEntity>> resultCallback) {
        DeviceCloudApi.queryResourceHistory(did, start, end, batchCount, 300, propList, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

                String logList = JSON.parseObject(s).getString("resultList");

                int count = JSON.parseObject(s).getInteger("count");

                String mergedLogStr = lastLogStr;
                // The second test can only run when mergedLogStr is null, so in effect only a null
                // lastLogStr is replaced with an empty array.
                if (mergedLogStr == null && TextUtils.isEmpty(mergedLogStr)) {
                    mergedLogStr = "[]";
                }


                if (!TextUtils.isEmpty(logList)) {


                    // currentLogArray holds the rows from earlier calls and lastLogArray holds
                    // this reply; inserting at index 0 puts the earlier rows first.
                    JSONArray currentLogArray = JSON.parseArray(mergedLogStr);
                    JSONArray lastLogArray = JSON.parseArray(logList);

                    if (currentLogArray != null) {
                        lastLogArray.addAll(0, currentLogArray);
                    }
                    mergedLogStr = lastLogArray.toJSONString();
                    //判断是否需要递归调用
                    if (count > lastLogArray.size()) {

                        //继续递归调用
                        fetchDeviceAttrsPaged(did, start, end, lastLogArray.size(), propList, mergedLogStr, resultCallback);

                        return;
                    }
                }


                //跳出递归返回值
                resultCallback.onSuccess(JSON.parseArray(mergedLogStr, DeviceAttrEntity.class));
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    /**
     * Reads one page of history from startIndex through requestLogPage and LogListCallback; unlike
     * fetchDeviceAttrsPaged, it does not call itself again.
     */
    public static Single<Pair<Integer, List<LogEntity>>> queryLogPage(String did, long startTime, long endTime, int startIndex,
                                                                       int pageSize, List<String> propList) {
        return Single.<Pair<Integer, List<LogEntity>>>create(emitter -> requestLogPage(did, startTime, endTime, startIndex, pageSize, propList, emitter));
    }

    /**
     * First map step of queryAfterWrite: counts one more pending check for this attribute and
     * subject, then passes value on unchanged.
     */
    public static String addTempRequest(String attr, String subjectId, String value) throws Exception {
        Logger.log("====DevTrace====", "addTempRequest");
        increaseQueryCount(attr, subjectId);
        return value;
    }

    /**
     * Runs after the five-second delay; returns true only while a count for this attribute and
     * subject is still stored.
     */
    public static Boolean checkNeedSendQuery(String attr, String subjectId, String value) throws Exception {
        boolean needSendQuery = hasQueryCount(attr, subjectId);
        Logger.log("====DevTrace====", "needSendQuery = " + needSendQuery);
        return needSendQuery;
    }

    /**
     * Handles the re-read reply. When the reply holds no WidgetData for attr, it throws
     * ApiException2 with code 100 and the time-out text. Otherwise it lowers the pending count,
     * posts a DevicePropChangeEvent with the read value on the default EventDispatcher, and
     * returns the raw json.
     */
    public static String handleQueryResult(String attr, String subjectId, String json) throws Exception {

        WidgetDataWrapEvent widgetDataWrap = new WidgetDataWrapEvent();

        WidgetData widgetData = parseWidgetData(attr, json);
        if (widgetData == null) {//如果这里是空, 说明实际请求时超时
            throw new ApiException2(100, LumiConfigWrapper.getApp().getResources().getString(R.string.device_time_out_retry_tips));
        }
        widgetDataWrap.setSubjectId(subjectId);
        widgetDataWrap.setData(Arrays.asList(widgetData));
        widgetDataWrap.setNeedUpdate(true);
        Logger.log("====DevTrace====", "queryViewData, attr= " + attr + ",  value = " + widgetData.getValue());
        DevicePropChangeEvent event = new DevicePropChangeEvent(attr, System.currentTimeMillis(), widgetData.getValue(), subjectId, "");
        // The count is lowered before the event is posted, so listeners run with the count already
        // decremented.
        decreaseQueryCount(attr, subjectId);
        EventDispatcher.getDefault().post(event);

        return json;
    }

    /**
     * Re-reads only when needSendQuery is true and index is empty; in every other case it emits
     * the string "true" without a request.
     */
    public static SingleSource<String> resendQuery(String index, String subjectId, String viewId, String options,
                                                   String version, String attr, Boolean needSendQuery) throws Exception {
        if (needSendQuery) {
            if (TextUtils.isEmpty(index)) {
                // dataKeys is a JSON array holding only attr, for example ["p"] for attr p, so
                // only that attribute is read back.
                return getInstance().queryViewDataChain(subjectId, viewId, options, version,
                        JsonUtils.toFastJsonString(Arrays.asList(attr)), index)
                        .map(s -> handleQueryResult(attr, subjectId, s));
            }
            return Single.just("true");
        }
        return Single.just("true");
    }

    /**
     * Runs after the debounce delay. It sends the request only if the time captured before the
     * delay is still the stored one for this key, and removes that time first so the next write
     * starts a fresh window. If a later write has replaced the time, it emits an empty string
     * instead. s is ignored.
     */
    public static SingleSource<String> resolveThrottledQuery(Long lastQueryTime, String subjectId, JSONObject data,
                                                             Single<String> request, String s) throws Exception {
        if (ObjectUtils.isNotNull(lastQueryTime) && lastQueryTime.equals(getLastQueryTime(subjectId, data))) {
            removeLastQueryTime(subjectId, data);
            return request;
        }
        return Single.just("");
    }

    public static Single<String> queryAfterWrite(String subjectId, String viewId, String index, String options,
                                                 String version, String attr) {
        // 写入后延时5秒, 若期间未收到该属性的更新则再查询一次
        if (!TextUtils.isEmpty(attr)) {
            // Counts up now, waits 5000 ms on RxJava's computation scheduler, then re-reads only
            // if the count is still there.
            return Single.just("true").map(s -> addTempRequest(attr, subjectId, s)).delay(5000L, TimeUnit.MILLISECONDS)
                    .map(s -> checkNeedSendQuery(attr, subjectId, s))
                    .flatMap(needSendQuery -> resendQuery(index, subjectId, viewId, options, version, attr, needSendQuery));
        }
        // Without an attribute, it emits "true" at once and starts no check.
        return Single.just("true");
    }

    /**
     * Uploads the body as it is, with no local processing.
     */
    public static void submitData(JSONObject body, ResultCallback<String> callback) {
        CloudApi.uploadDeviceInfo(body, callback);
    }

    /**
     * Map step used by loadPositionList. A non-null reply clears the device config cache, then is
     * stored under the server-domain key in the support_config_ui_list cache file. s is returned
     * unchanged.
     */
    public static String cacheSupportConfig(String s) throws Exception {
        if (s != null) {
            DeviceModelUtils.clearDeviceConfigCache();
            CacheUtils.put(LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), s, "support_config_ui_list");
        }
        return s;
    }

    /**
     * emitEmptyError, emitEmptyListError and emitEmptyPropError behave the same: each errors with
     * ApiException2 code -1.
     */
    public static void emitEmptyError(SingleEmitter<String> emitter) throws Exception {
        emitter.onError(new ApiException2(-1, "empty did or prop"));
    }

    /**
     * Copies data into a JSONObject and writes it under PRESENT_VALUE_METHOD. callback must be
     * non-null.
     */
    public static void setPresentValue(String did, Map<String, String> data, final ResultCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(data);
        CloudApi.writeViewDataNew(did, PRESENT_VALUE_METHOD, jsonObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    public static void emitEmptyListError(SingleEmitter<String> emitter) throws Exception {
        emitter.onError(new ApiException2(-1, "empty did or prop"));
    }

    public static void emitEmptyPropError(SingleEmitter<String> emitter) throws Exception {
        emitter.onError(new ApiException2(-1, "empty did or prop"));
    }

    /**
     * Returns the first result whose key matches and whose tag is view_config. With no match, it
     * returns a new empty LanguageDataResult, so callers never receive null from it.
     */
    public static LanguageDataResult findViewConfig(String key, List<LanguageDataResult> list) throws Exception {
        for (LanguageDataResult result : list) {
            if (result.getKey().equals(key) && result.getTag().equals("view_config")) {
                return result;
            }
        }
        return new LanguageDataResult();
    }

    /**
     * Builds a one-form request for key tagged view_config, then narrows the reply to that entry
     * through findViewConfig.
     */
    public static Single<LanguageDataResult> queryViewConfigLanguage(String key) {
        LanguageForm[] forms = new LanguageForm[1];
        LanguageForm form = new LanguageForm();
        forms[0] = form;
        form.setKey(key);
        form.getTags().add("view_config");
        return queryLanguageData(Arrays.asList(forms)).map(list -> findViewConfig(key, list)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Fetches language data for the forms, applying detach and the shared scheduler transformer.
     */
    public static Single<List<LanguageDataResult>> queryLanguageData(List<LanguageForm> forms) {
        return Single.<List<LanguageDataResult>>create(emitter -> fetchLanguageList(forms, emitter)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Starts a separate view_config language fetch for this key, whose result is handled by
     * LanguageValueCacheCallback. It then returns the cached lines right away, each followed by a
     * newline. Example: ["a","b"] gives "a\nb\n", and an empty list gives "". The fetch does not
     * change the text returned by this call.
     */
    public static SingleSource<String> buildOfflineText(String key, List<String> list) throws Exception {
        queryViewConfigLanguage(key).subscribe(new LanguageValueCacheCallback(key));
        Iterator<String> iterator = list.iterator();
        String text = "";
        while (iterator.hasNext()) {
            text = text + iterator.next() + "\n";
        }
        return Single.just(text);
    }

    /**
     * Reads the cached offline text lines stored under model + "_offline". A missing cache reads
     * as [] and an invalid JSON cache as an empty list. buildOfflineText then joins the lines and
     * starts a refresh of the same key.
     */
    public static Single<String> queryOfflineText(String model) {
        String key = model + "_offline";
        String cache = (String) CacheUtils.get(LumiConfigWrapper.getApp(), key, "[]", "device_offline_txt_cache_file");
        List<String> offlineTexts = JsonUtils.isValidJson(cache) ? JsonUtils.fromJsonList(cache, String.class) : new ArrayList<String>();
        return Single.just(offlineTexts).flatMap(list -> buildOfflineText(key, list))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Requests one scan page of history logs; the emitted pair comes from ScanLogListCallback.
     */
    public static void requestLogsByScan(String subjectId, List<String> resourceIds, List<String> paddingResourceIds,
                                         long startTime, long endTime, String scanId, int size, List<Integer> valueTypes,
                                         SingleEmitter<Pair<String, List<LogEntity>>> emitter) throws Exception {
        DeviceCloudApi.queryHistoryLog(subjectId, resourceIds, paddingResourceIds, startTime, endTime, scanId, size,
                valueTypes, new ScanLogListCallback(emitter));
    }

    public static void requestLogPage(String did, long startTime, long endTime, int startIndex, int pageSize,
                                      List<String> propList, SingleEmitter<Pair<Integer, List<LogEntity>>> emitter) throws Exception {
        DeviceCloudApi.queryResourceHistory(did, startTime, endTime, startIndex, pageSize, propList, new LogListCallback(emitter));
    }

    /**
     * Lazy Single over requestLogsByScan; no detach or scheduler is applied.
     */
    public static Single<Pair<String, List<LogEntity>>> queryLogsByScan(String subjectId, List<String> resourceIds,
                                                                         List<String> paddingResourceIds, long startTime, long endTime, String scanId, int size,
                                                                         List<Integer> valueTypes) {
        return Single.<Pair<String, List<LogEntity>>>create(emitter -> requestLogsByScan(subjectId, resourceIds,
                paddingResourceIds, startTime, endTime, scanId, size, valueTypes, emitter));
    }

    /**
     * Body of queryViewDataChain, limited to dataKeys and index.
     */
    public final void requestViewData(String subjectId, String viewId, String options, String version, String dataKeys,
                                      String index, SingleEmitter<String> emitter) throws Exception {
        DeviceCloudApi.queryViewDataWithKeys(subjectId, viewId, options, version, dataKeys, index, new ResponseStringRelay(this, emitter));
    }

    /**
     * Reads an additional config by key and type, with detach and the shared scheduler
     * transformer.
     */
    public Single<String> queryConfig(String key, String type) {
        return Single.<String>create(emitter -> queryMultiple(key, type, emitter)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Queries resource statistics for the items in data over the time range and dimension, through
     * requestStatistics.
     */
    public Single<String> queryStatistics(JSONArray data, String dimension, long startTime, long endTime) {
        return Single.<String>create(emitter -> requestStatistics(data, dimension, startTime, endTime, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Works like refreshDevice but stops after the detail update. It reports an empty string on
     * success without reading props.
     */
    public void refreshDeviceInfo(final BaseDeviceEntity deviceEntity, final ResultCallback<String> callback) {
        getInstance().fetchDeviceDetail(deviceEntity.getDid(), new MainThreadCallback<BaseDeviceEntity>() {
            @Override
            public void onResponseFail(int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }

            @Override
            public void onResponseSuccess(BaseDeviceEntity infoEntity) {
                deviceEntity.updateFromEntity(infoEntity);
                callback.onSuccess("");
            }
        });
    }

    /**
     * Same request and parsing as queryChildDevices, but declared synchronized.
     */
    public synchronized void queryGatewaySubDevices(final String gatewayId, final ResultCallback<List<BaseDeviceEntity>> callback) {
        CloudApi.queryChildDevices(gatewayId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback == null) {
                    return;
                }
                List<BaseDeviceEntity> entities = JSON.parseArray(s, BaseDeviceEntity.class);
                callback.onSuccess(entities);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(code, errorMessage);
                }
            }
        });
    }

    /**
     * Fetches the device's voice language list through requestVoiceLanguage; no scheduler is
     * applied.
     */
    public Single<List<VoiceLanguageEntity>> queryVoiceLanguages(String did) {
        return Single.<List<VoiceLanguageEntity>>create(emitter -> requestVoiceLanguage(did, emitter));
    }

    /**
     * Creates a countdown task through requestFormInfo, with detach and the shared scheduler
     * transformer.
     */
    public Single<String> setCountdown(int method, int countdown, String subjectId, String subjectModel, String extraKey,
                                       Object option) {
        return Single.<String>create(emitter -> requestFormInfo(method, countdown, subjectId, subjectModel, extraKey, option, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Calls pauseCountdownTask with method, subjectId and extraKey through requestScene.
     */
    public Single<String> queryExtraData(int method, String subjectId, String extraKey) {
        return Single.<String>create(emitter -> requestScene(method, subjectId, extraKey, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Writes a custom action and delivers the result on AppSchedulers.observeScheduler(); no
     * detach is applied.
     */
    public Single<String> writeDeviceData(String did, JSONObject data) {
        return Single.<String>create(emitter -> requestTrigger(did, data, emitter)).observeOn(AppSchedulers.observeScheduler());
    }

    /**
     * Submits a bind key together with the connect type and the device cipher text.
     */
    public Single<String> bindDeviceByCipher(String position, String connectType, String deviceCipherText) {
        return Single.<String>create(emitter -> requestDevicePropsFull(position, connectType, deviceCipherText, emitter));
    }

    /**
     * Sends a stop-sequence request for the device and passes the reply straight to callback.
     */
    public void requestDeviceAction(String did, ResultCallback<String> callback) {
        CloudApi.stopSequence(did, callback);
    }

    /**
     * Extracts bindKey from the reply. callback must be non-null.
     */
    public void queryBindKey(String positionId, final ResultCallback<String> callback) {
        CloudApi.fetchBindKey(positionId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String bindKey = JSON.parseObject(s).getString("bindKey");
                callback.onSuccess(bindKey);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    public void renameDevice(String did, String name, ResultCallback<String> callback) {
        CloudApi.updateDeviceName(did, name, callback);
    }

    /**
     * Posts deviceId, typeValue and typeName as a JSON body through postJson, which here takes a
     * relative path, unlike the domain-prefixed URLs used in the other ApiClient calls.
     */
    public void updateLockName(String deviceId, String typeValue, String typeName, ResultCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceId", deviceId);
        jsonObject.put("typeValue", typeValue);
        jsonObject.put("typeName", typeName);
        ApiClient.getInstance().postJson("app/v1.0/lumi/dev/lock/update/name", jsonObject, callback);
    }

    /**
     * Queries countdown tasks for a subject and key and emits them as a JSONArray.
     */
    public Single<JSONArray> queryExtraList(String subjectId, String extraKey) {
        return Single.<JSONArray>create(emitter -> requestFamily(subjectId, extraKey, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Upgrade request with no per-device map.
     */
    public void submitDeviceList(List<String> dids, final ResultCallback<String> callback) {
        submitDeviceList(dids, null, callback);
    }

    public Single<String> queryByMac(String macAddress) {
        return Single.<String>create(emitter -> requestLink(macAddress, emitter))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Starts a firmware upgrade for dids and the optional didMap. callback must be non-null.
     */
    public void submitDeviceList(List<String> dids, Map<String, List<String>> didMap, final ResultCallback<String> callback) {
        CloudApi.upgradeFirmware(dids, didMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    /**
     * Without a client id, the call returns and callback is never called; unsubscribeItems behaves
     * the same way.
     */
    public void subscribeItems(List<SubscribeItem> items, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            return;
        }
        DeviceCloudApi.subscribeItems(items, callback);
    }

    public void unsubscribeItems(List<SubscribeItem> items, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            return;
        }
        DeviceCloudApi.buildSubscribeItems(items, callback);
    }

    /**
     * Assigns the device to a position through PositionApi2.
     */
    public Single<String> updateDevicePosition(String did, String position) {
        return Single.<String>create(emitter -> requestProfile(did, position, emitter));
    }

    /**
     * Writes the map directly, skipping the did and empty-map checks that sendData applies.
     */
    public Single<String> sendDataDirect(String did, HashMap<String, String> data) {
        return Single.<String>create(emitter -> sendMapRequest(did, data, emitter));
    }

    /**
     * Fetches the device_term language entries for the model and parses them into
     * LanguageDataResult; a null callback drops both outcomes.
     */
    public void queryDeviceTerms(final String deviceModel, final ResultCallback<List<LanguageDataResult>> callback) {
        List<LanguageForm> forms = new ArrayList<>();
        LanguageForm form = new LanguageForm();
        form.setKey(deviceModel);
        form.getTags().add("device_term");
        forms.add(form);
        DeviceCloudApi.getLanguageVersion(forms, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(JsonUtils.fromJsonList(s, LanguageDataResult.class));
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(code, errorMessage);
                }
            }
        });
    }

    /**
     * Same custom-action write as writeDeviceData, with detach but no observe scheduler.
     */
    public Single<String> updateDeviceData(String did, JSONObject data) {
        return Single.<String>create(emitter -> requestDataObject(did, data, emitter)).onTerminateDetach();
    }

    /**
     * Writes through sendDataMap, so an empty did or map fails before any request.
     */
    public Single<String> sendData(String did, HashMap<String, String> data) {
        return Single.<String>create(emitter -> sendDataMap(did, data, emitter)).onTerminateDetach();
    }

    /**
     * Writes view data without the debounce of queryViewDataCached and without after-write
     * re-reads; subscription happens on the IoScheduler.
     */
    public Single<String> queryViewDataOnTime(String subjectId, String viewId, String options, String version,
                                              JSONObject data, String index) {
        return Single.<String>create(emitter -> queryPropsOnTime(subjectId, viewId, index, options, version, data, emitter))
                .onTerminateDetach()
                .subscribeOn(IoScheduler.get());
    }

    /**
     * Reads props directly. Bad arguments fail with -1 and "wrong params" when callback is
     * non-null.
     */
    public void queryPropsValue(String did, List<String> propList, final ResultCallback<String> callback) {
        if (!TextUtils.isEmpty(did) && propList != null && !propList.isEmpty()) {
            DeviceCloudApi.queryDirectResource(did, propList, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    callback.onSuccess(s);
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    callback.onFailed(code, errorMessage);
                }
            });
            return;
        }
        if (callback != null) {
            callback.onFailed(-1, "wrong params");
        }
    }

    /**
     * Checks the device config through requestDeviceStatus and emits the raw reply.
     */
    public Single<String> queryDeviceStatus(String did) {
        return Single.<String>create(emitter -> requestDeviceStatus(did, emitter));
    }

    /**
     * Looks up a binding by bind key through requestBindKey and emits the raw reply.
     */
    public Single<String> queryByBindKey(String bindKey) {
        return Single.<String>create(emitter -> requestBindKey(bindKey, emitter));
    }

    /**
     * Subscribes push messages for one prop on many devices under the current client id; without a
     * client id, it returns and no callback is called.
     */
    public void subscribePropForDevices(String prop, List<String> didList, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            return;
        }
        DeviceCloudApi.subscribePushMessage(ClientIdManager.getInstance().getClientId(), prop, didList, 0, callback);
    }

    /**
     * Reports hasThreeCode from the reply, reading a missing field as false. callback must be
     * non-null.
     */
    public void queryHasThreeCode(String did, final ResultCallback<Boolean> callback) {
        CloudApi.queryThreeCode(did, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Boolean hasThreeCode = JSON.parseObject(s).getBoolean("hasThreeCode");
                if (hasThreeCode == null) {
                    callback.onSuccess(Boolean.FALSE);
                } else {
                    callback.onSuccess(hasThreeCode);
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    /**
     * Unlike the subscribe side, this sends the request even when the client id is empty.
     */
    public void unsubscribePropForDevices(String prop, List<String> didList, ResultCallback<String> callback) {
        DeviceCloudApi.prepareSubscribePush(ClientIdManager.getInstance().getClientId(), prop, didList, callback);
    }

    /**
     * Needs both a did and a client id; otherwise it returns silently, whereas
     * subscribeDevicePropSet logs an error in the same case.
     */
    public void subscribeDeviceProps(String did, List<String> propList, ResultCallback<String> callback) {
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            DeviceCloudApi.subscribeAttrs(did, propList, callback);
        }
    }

    public void subscribeDevicePropSet(String did, Set<String> propList, ResultCallback<String> callback) {
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            DeviceCloudApi.subscribeAttrSet(did, propList, callback);
            return;
        }
        Logger.error(" did is emtpy or client id is empty");
    }

    /**
     * Fetches one page of PAGE_SIZE supported gateways. While a request is in flight, further
     * calls return at once and their callbacks are never called. An empty body or a missing
     * gateways list gives an empty list.
     */
    public synchronized void queryGateways(final String positionId, int startIndex, String model,
                                           final ResultCallback<List<SupportGatewayInfo>> callback) {
        // 上一次查询未结束时不重复发起
        if (gatewayQuerying) {
            return;
        }
        gatewayQuerying = true;
        CloudApi.queryGatewaySupport(positionId, model, startIndex, PAGE_SIZE, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Cleared before the null-callback check, so a caller that passes no callback does
                // not block later queries.
                gatewayQuerying = false;
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
                List<SupportGatewayInfo> gateways = JSON.parseArray(JSON.parseObject(s).getString("gateways"), SupportGatewayInfo.class);
                if (gateways == null) {
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
                callback.onSuccess(gateways);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                gatewayQuerying = false;
                if (callback != null) {
                    callback.onFailed(code, errorMessage);
                }
            }
        });
    }

    /**
     * An empty did returns without a request or a callback.
     */
    public void unsubscribeDeviceProps(String did, List<String> propList, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        DeviceCloudApi.buildSubscribeAttrs(did, propList, callback);
    }

    /**
     * The devices that can take the place of the given one (dev/replace/select).
     */
    public void queryDeviceEntities(String did, final ResultCallback<List<BaseDeviceEntity>> callback) {
        CloudApi.selectReplaceDevice(did, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(JSON.parseArray(s, BaseDeviceEntity.class));
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    /**
     * Parses the child device list; a null callback drops both outcomes.
     */
    public void queryChildDevices(String did, final ResultCallback<List<BaseDeviceEntity>> callback) {
        CloudApi.queryChildDevices(did, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback == null) {
                    return;
                }
                List<BaseDeviceEntity> entities = JSON.parseArray(s, BaseDeviceEntity.class);
                callback.onSuccess(entities);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(code, errorMessage);
                }
            }
        });
    }

    /**
     * Body of queryStatistics; the reply goes to StringCallbackForwarder.
     */
    public final void requestStatistics(JSONArray data, String dimension, long startTime, long endTime,
                                        SingleEmitter<String> emitter) throws Exception {
        DeviceCloudApi.queryResourceStatistics(data, dimension, startTime, endTime, new StringCallbackForwarder(this, emitter));
    }
}
