/*
 * Holds the shared state of one device page: the current BaseDeviceEntity and many MutableLiveData
 * channels that observers watch for attribute, widget, position, paging, category and naming
 * changes. Cloud writes go through DeviceCloudApi.writeResourceMap inside RxJava Singles. A
 * callback class turns the reply into emitter success or an ApiException2 error. On success the
 * written values are replayed locally through updateSingleProp, which patches the entity and emits
 * on attrChangeLiveData. Every LiveData write in this class uses setValue, so it must run on the
 * main thread; the write paths therefore observe results on the scheduler from
 * AppSchedulers.mainThread() before the local update. The two timestamp maps and the error helpers
 * are static and shared by all instances.
 */
package com.evririo.melnovik.device.architecture.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.util.Pair;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import schedulers.AppSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.page.control.widgets.PageDetailBean;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.ErrorCodeMapper;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.NumberUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.bean.DeviceConfigUIEntity;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.device.repository.DeviceLogRepository;
import com.evririo.melnovik.js.JsBridge2;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cloud.ellazo.CloudApi;
import cloud.ellazo.DeviceCloudApi;
import logging.Logger;

/**
 * UI通信层，包含设备基本UIEntity，  设备Widgets的数据更新。
 */

public class DeviceViewModel extends AndroidViewModel {

    public static final int MAX_LIMIT = 300;
    public static final int DEFAULT_LIMIT = 50;
    public static final int PAGE_SIZE = 30;

    //缓存时间点
    public static HashMap<String,Long> propTimestamps = new HashMap<>();
    public static HashMap<String,Long> pendingTimestamps = new HashMap<>();

    /**
     * Empties both static timestamp maps together; because they are static, this resets them for
     * every DeviceViewModel instance, not just this one.
     */
    public static void clearCaches() {
        propTimestamps.clear();
        pendingTimestamps.clear();
    }


    /**
     * Shows the text ErrorCodeMapper gives for an ApiException2's code; any other throwable type
     * shows nothing and is not rethrown, so the error ends here.
     */
    public static void showRxError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException2) {
            NumberUtils.showMessage(ErrorCodeMapper.getErrorMessage(LumiConfigWrapper.getApp(), ((ApiException2) throwable).getCode()));
        }
    }

    /**
     * Passes an ApiException2's code and message to the callback's onFailed; with a null callback,
     * or any other throwable type, the callback is not called.
     */
    public static void notifyFailed(ResultCallback<String> callback, Throwable throwable) throws Exception {
        if (callback != null) {
            if (throwable instanceof ApiException2) {
                callback.onFailed(((ApiException2) throwable).getCode(), throwable.getMessage());
            }
        }
    }
    /**
     * Same code-to-message mapping as showRxError; setDeviceProps passes this one by method
     * reference as its error consumer.
     */
    public static void showRxErrorMessage(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException2) {
            NumberUtils.showMessage(ErrorCodeMapper.getErrorMessage(LumiConfigWrapper.getApp(),((ApiException2) throwable).getCode()));
        }
    }

    /**
     * 记录每个属性的时间戳
     */
    public static void recordPropTimestamps(JSONObject data, long timeStamp) {
        // Only the keys of data are used. For {"on":1,"level":5} and timeStamp 1000, both "on" and
        // "level" map to 1000, replacing any earlier time for those keys; the values 1 and 5 are
        // ignored.
        for (String key : data.keySet()) {
            propTimestamps.put(key, timeStamp);
        }
    }

    /**
     * 设备Entity
     */
    public MutableLiveData<BaseDeviceEntity> deviceEntityLiveData = new MutableLiveData<>();
    public LiveData<BaseDeviceEntity> getDeviceEntityLiveData() {
        return deviceEntityLiveData;
    }

    /**
     * setValue notifies active observers synchronously, even when the same object is passed again;
     * updateDeviceFromJson relies on that to re-notify after mutating the entity.
     */
    public void setDeviceEntity(BaseDeviceEntity baseDeviceEntity) {
        deviceEntityLiveData.setValue(baseDeviceEntity);
    }

    /**
     * Null until setDeviceEntity has run; the update methods below check for that and then skip
     * only the entity step.
     */
    public BaseDeviceEntity getDeviceEntity() {
        return deviceEntityLiveData.getValue();
    }

    /**
     * 标签LiveData
     */
    public MutableLiveData<String> tagLiveData = new MutableLiveData<>();
    public MutableLiveData<String> getTagLiveData() {
        return tagLiveData;
    }

    /**
     * 时间戳LiveData
     */
    public MutableLiveData<Long> timestampLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> getTimestampLiveData() {
        return timestampLiveData;
    }

    //设备基本属性修改liveData  key=attr value
    public MutableLiveData<Pair<String,String>> attrChangeLiveData = new MutableLiveData<>();
    public LiveData<Pair<String,String>> getAttrChangeLiveData() {
        return attrChangeLiveData;
    }
    public DeviceConfigUIEntity deviceConfig;
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public DeviceLogRepository deviceRepository;
    public MutableLiveData<Pair<String,String>> attrPairLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<String,WidgetData>> widgetDataLiveData = new MutableLiveData<>();
    public MutableLiveData<HashMap<String,String>> tagPositionLiveData = new MutableLiveData<>();
    public MutableLiveData<HashMap<String,String>> positionInfoLiveData = new MutableLiveData<>();
    /**
     * Both carry DeviceLimitRequest values: this one is fed by postDeviceLimit, and
     * limitPageLiveData by postDeviceLimitPage.
     */
    public MutableLiveData<DeviceLimitRequest> deviceLimitLiveData = new MutableLiveData<>();
    public MutableLiveData<DeviceLimitRequest> limitPageLiveData = new MutableLiveData<>();
    /**
     * Version of the control page's config UI, read while its widgets are built.
     */
    public MutableLiveData<String> versionLiveData = new MutableLiveData<>();
    public boolean pendingFlag = false;
    public volatile String cachedValue = "";
    /**
     * Inner, non-static class, so each request also holds a reference to the DeviceViewModel that
     * created it; it only pairs a device id with a limit.
     */
    public class DeviceLimitRequest {
        public DeviceLimitRequest(String deviceId,int limit) {
            this.deviceId = deviceId;
            this.limit = limit;
        }
        public String deviceId;
        public int limit;
    }
    public DeviceViewModel(@NonNull Application application) {
        super(application);
        // Obtained from DeviceLogRepository.getInstance with the application rather than created
        // here; fetchDeviceProps and getRepository hand out this instance.
        deviceRepository = DeviceLogRepository.getInstance(application);
    }

    public DeviceConfigUIEntity getDeviceConfig() {
        return deviceConfig;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public DeviceLogRepository getRepository() {
        return deviceRepository;
    }

    public MutableLiveData<Pair<String,String>> getAttrPairLiveData() {
        return attrPairLiveData;
    }

    public MutableLiveData<Pair<String,WidgetData>> getWidgetDataLiveData() {
        return widgetDataLiveData;
    }

    public MutableLiveData<String> categoryLiveData = new MutableLiveData<>();

    /**
     * Cold Single: nothing is requested until subscription, and each subscriber triggers its own
     * queryCustomAction call through requestProfiles.
     */
    public Single<ProfilesEntity> fetchProfiles(String did, String model, String actionId) {
        return Single.create(emitter -> requestProfiles(did, model, actionId, emitter));
    }

    /**
     * 请求Profiles数据
     *
     * @param did       设备ID
     * @param model     model
     * @param actionId  actionId
     * @param emitter   发射器
     */
    public final void requestProfiles(String did, String model, String actionId, SingleEmitter<ProfilesEntity> emitter) throws Exception {
        // ProfilesRequestCallback completes the emitter: it parses the reply into a
        // ProfilesEntity, or yields an empty one when the reply is empty.
        CloudApi.queryCustomAction(did, model, actionId, null, new ProfilesRequestCallback(this, emitter));
    }

    public MutableLiveData<String> getCategoryLiveData() {
        return categoryLiveData;
    }

    /**
     * 属性名的LiveData
     */
    public MutableLiveData<String> attrNameLiveData = new MutableLiveData<>();
    public MutableLiveData<String> getAttrNameLiveData() {
        return attrNameLiveData;
    }

    /**
     * 设备页的模板数据
     */
    public MutableLiveData<HashMap<String, List<PageDetailBean>>> pageDetailsLiveData = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, List<PageDetailBean>>> getPageDetailsLiveData() {
        return pageDetailsLiveData;
    }

    /**
     * 名称LiveData
     */
    public MutableLiveData<String> deviceNameLiveData = new MutableLiveData<>();
    public MutableLiveData<String> getDeviceNameLiveData() {
        return deviceNameLiveData;
    }

    /**
     * 刷新所有的UI
     */
    public void refreshAllUI() {
        // Sends "UpdateAllUI" as both key and value through updateSingleProp, so it reaches the
        // entity and attrChangeLiveData like any other property change.
        updateData("UpdateAllUI","UpdateAllUI");
    }

    public void updateData(String key,String value) {
        updateSingleProp(key, value);
    }


    /**
     * 加载JS Bridge
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WebView getWebView() {
        // Created on the first call and reused after that, unless setWebView replaces it. Its
        // context is whichever activity AppManager reports as top at creation, and it keeps that
        // activity.
        if (webView == null) {
            Activity topActivity = AppManager.getInstance().getTopActivity();
            webView = new WebView(topActivity);
            // JavaScript is enabled and file access disabled before a JsBridge2 is exposed to page
            // scripts under the global name jsBridge.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            JsBridge2 jsBridge = new JsBridge2();
            webView.addJavascriptInterface(jsBridge, "jsBridge");
        }
        return webView;
    }

    public Single<String> fetchDeviceProps(String deviceID,List<String> properties) {
        return deviceRepository.fetchPropertyStream(deviceID,properties);
    }

    public void setPositionInfo(String positionId,String homePositionId, String categoryValue, String deviceName) {
        // A new map is built on every call rather than reusing the last one.
        // setPositionInfoWithTag builds the same keys plus tagId but emits on tagPositionLiveData
        // instead.
        HashMap<String, String> mPositionInfoHashMap = new HashMap<>();
        mPositionInfoHashMap.put("positionId",positionId);
        mPositionInfoHashMap.put("homePositionId",homePositionId);
        mPositionInfoHashMap.put("categoryValue",categoryValue);
        mPositionInfoHashMap.put("deviceName",deviceName);
        positionInfoLiveData.setValue(mPositionInfoHashMap);
    }

    public void setDeviceConfig(DeviceConfigUIEntity mDeviceConfigUIEntity) {
        this.deviceConfig = mDeviceConfigUIEntity;
    }

    /**
     * Replaces the LiveData object itself, not its value. Observers already attached to the old
     * instance stop seeing updateWidgetDataLiveData emissions, so call this before anyone observes
     * getWidgetDataLiveData.
     */
    public void setWidgetDataLiveData(MutableLiveData<Pair<String, WidgetData>> deviceWidgetDataChangeLiveData) {
        this.widgetDataLiveData = deviceWidgetDataChangeLiveData;
    }

    public void postDeviceLimit(String deviceID, int limit) {
        this.deviceLimitLiveData.setValue(new DeviceLimitRequest(deviceID, limit));
    }


    /**
     * 根据json串直接修改LiveData
     * @param dataValueBeanStr
     */
    public boolean updateDeviceFromJson(String dataValueBeanStr) {
        // Mutates the current entity in place, then sets the same object again so observers are
        // re-notified. When no entity is set yet, it changes nothing and returns false.
        if (deviceEntityLiveData.getValue() != null) {
            BaseDeviceEntity deviceEntity = deviceEntityLiveData.getValue();
            deviceEntity.updatePropFromViewDataJSONStr(dataValueBeanStr);
            setDeviceEntity(deviceEntity);
            return true;
        }
        return false;
    }

    public Single<String> setDeviceAttr(String did,String attr,String value) {
        return setDeviceAttrWithLocal(did, attr, value, true);
    }

    /**
     * Returns a cold Single, so the cloud write starts only when someone subscribes. With
     * isChangeAttrLocal false, the caller still gets the cloud result, but the entity and
     * attrChangeLiveData stay unchanged.
     */
    public Single<String> setDeviceAttrWithLocal(String did,String attr,String value,boolean isChangeAttrLocal) {
        switch (attr) {
        }
        String finalValue = value;
        HashMap<String,String> props = new HashMap<>();
        props.put(attr, finalValue);
        return Single.create((SingleOnSubscribe<String>) emitter -> {
                    DeviceCloudApi.writeResourceMap(did, props, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            emitter.onSuccess(data);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // Failures become ApiException2 so that error handlers such as
                            // showRxError and notifyFailed can read the code.
                            emitter.onError(new ApiException2(code,message));
                        }
                    });
                }).observeOn(AppSchedulers.mainThread())
                .doOnSuccess(result -> applyLocalUpdate(isChangeAttrLocal, attr, finalValue, result));

    }

    /**
     * Runs in doOnSuccess after observeOn, so updateSingleProp's setValue runs on the main-thread
     * scheduler.
     */
    public final void applyLocalUpdate(boolean isChangeAttrLocal, String attr, String finalValue, String result) throws Exception {
        if (isChangeAttrLocal) {
            updateSingleProp(attr, finalValue); //更改UI.
        }
    }

    /**
     * 设置设备的属性值
     */
    @SuppressLint("CheckResult")
    public void setDeviceAttrRemote(String did,String attr,String value) {
        HashMap<String,String> props = new HashMap<>();
        props.put(attr, value);
        // Subscribes immediately, so the write starts on call. On success the attribute is applied
        // locally; on failure only the mapped message is shown and local state stays as it was.
        Single.create((SingleOnSubscribe<String>) emitter -> DeviceCloudApi.writeResourceMap(did, props, new HashMapRequestCallback(DeviceViewModel.this,emitter))).observeOn(AppSchedulers.mainThread())
                .subscribe(result -> updateLocalAttr(attr, value, result), throwable -> showRxError(throwable));

    }

    /**
     * Applies the change unconditionally, unlike applyLocalUpdate, which checks its flag first.
     */
    public final void updateLocalAttr(String attr, String value, String result) throws Exception {
        updateSingleProp(attr, value);
    }

    /**
     * 设置多个属性
     * @param did
     * @param props
     * @param resultCallback
     */
    @SuppressLint("CheckResult")
    public void setDevicePropsWithCallback(String did,Map<String,String> props,ResultCallback<String> resultCallback) {
        // The outcome reaches resultCallback: on success after every entry has been applied
        // locally, on failure through notifyFailed.
        Single.create((SingleOnSubscribe<String>) emitter -> DeviceCloudApi.writeResourceMap(did, props, new MapRequestCallback(DeviceViewModel.this,emitter))).observeOn(AppSchedulers.mainThread())
                .subscribe(result -> applyPropsAndNotify(props, resultCallback, result), throwable -> notifyFailed(resultCallback, throwable));
    }

    public final void applyPropsAndNotify(Map<String,String> props,ResultCallback<String> resultCallback,String result) throws Exception {
        Set<Map.Entry<String, String>> entries = props.entrySet();
        // Entries are applied one at a time, so attrChangeLiveData emits once per key before
        // resultCallback.onSuccess runs; an empty map goes straight to the callback.
        for(Map.Entry<String,String> entry : entries) {
            updateSingleProp(entry.getKey(), entry.getValue());
        }
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    /**
     * 设置多个属性
     * @param did
     * @param props
     */
    @SuppressLint("CheckResult")
    public void setDeviceProps(String did,Map<String,String> props) {
        // Same flow as setDevicePropsWithCallback but without a caller callback; a failure only
        // shows the mapped error message.
        Single.create((SingleOnSubscribe<String>) emitter -> DeviceCloudApi.writeResourceMap(did, props, new PropsRequestCallback(DeviceViewModel.this, emitter))).observeOn(AppSchedulers.mainThread())
                .subscribe(result -> applyPropsOnly(props, result), DeviceViewModel::showRxErrorMessage);
    }


    public final void applyPropsOnly(Map<String, String> props, String result) throws Exception {
        Set<Map.Entry<String, String>> entries = props.entrySet();
        for (Map.Entry<String,String> entry : entries) {
            updateSingleProp(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Filled lazily by getWebView, or set directly through setWebView.
     */
    private WebView webView;
    public void setWebView(WebView mWebView) {
        this.webView = mWebView;
    }

    public void postDeviceLimitPage(String deviceID, int limit) {
        this.limitPageLiveData.setValue(new DeviceLimitRequest(deviceID, limit));
    }

    public void setPositionInfoWithTag(String positionId, String homePositionId, String tagId, String categoryValue, String deviceName) {
        HashMap<String, String> mPositionInfoHashMap = new HashMap<>();
        mPositionInfoHashMap.put("positionId",positionId);
        mPositionInfoHashMap.put("homePositionId",homePositionId);
        mPositionInfoHashMap.put("tagId",tagId);
        mPositionInfoHashMap.put("categoryValue",categoryValue);
        mPositionInfoHashMap.put("deviceName",deviceName);
        tagPositionLiveData.setValue(mPositionInfoHashMap);
    }

    /**
     * 更新Widget数据
     *
     * @param widgetData
     */
    public void updateWidgetData(WidgetData widgetData) {
        if (deviceEntityLiveData.getValue() != null) {
            // When an entity exists, the widget is stored in its data-key map, replacing any
            // earlier widget under that key.
            deviceEntityLiveData.getValue().getDeviceDatakeyDataMap().put(widgetData.getDataKey(),widgetData);
        }
        // Emits and logs even when no entity is set, so observers still see the key/value pair.
        attrChangeLiveData.setValue(new Pair<>(widgetData.getDataKey(),widgetData.getValue()));
        Logger.log("deviceViewModel",widgetData.getDataKey(),widgetData.getValue());
    }



    //更新单个属性
    public void updateSingleProp(String deviceProp,String value) {
        // Local update path used after successful cloud writes: patches the entity if one exists,
        // then always emits (deviceProp, value) on attrChangeLiveData and logs it.
        if (deviceEntityLiveData.getValue() != null) {
            deviceEntityLiveData.getValue().updateSingleDeviceProp(deviceProp, value);
        }
        attrChangeLiveData.setValue(new Pair<>(deviceProp, value));
        Logger.log("deviceViewModel",deviceProp,value);
    }

    public void updateWidgetDataLiveData(String attr,WidgetData data) {
        if(deviceEntityLiveData.getValue() != null) {
            deviceEntityLiveData.getValue().updateSingleWidgetData(attr, data);
        }
        // Emits on whichever LiveData widgetDataLiveData currently refers to, which
        // setWidgetDataLiveData may have replaced.
        widgetDataLiveData.setValue(new Pair<>(attr, data));
    }

}
