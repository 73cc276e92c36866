/*
 * Holds the state for a device view-configuration screen. Setting a ViewParams value starts a
 * repository query, and its ApiResult is exposed as configLiveData. Fire-and-forget helpers run on
 * the main-thread scheduler to clear the repository cache or reset a subject's "control" config. A
 * static map, shared by every instance and outliving any one of them, caches widget data by
 * subject id and then by data key.
 */
package com.evririo.melnovik.device.configview.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.evririo.melnovik.device.configview.bean.ViewConfigInfo;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import result.ApiResult;

import scheduler.MainThreadScheduler;

import app.viewconfig.ViewConfigRepository;

import params.ViewParams;

public class ViewConfigViewModel extends AndroidViewModel {

    public MutableLiveData<ViewParams> viewParamsLiveData;
    public LiveData<ApiResult<ViewConfigInfo>> configLiveData;
    public ViewConfigRepository configService;

    // 缓存一份widget数据
    public static ArrayMap<String, ArrayMap<String, WidgetData>> widgetCache = new ArrayMap<>();

    public ViewConfigViewModel(@NonNull Application application) {
        super(application);
        viewParamsLiveData = new MutableLiveData<>();
        // switchMap re-runs the query each time viewParamsLiveData changes and stops following the
        // previous query's LiveData. The function only runs once a value is set and the result is
        // observed, and by then configService below has been assigned.
        configLiveData = Transformations.switchMap(viewParamsLiveData, new Function1<ViewParams, LiveData<ApiResult<ViewConfigInfo>>>() {
            @Override
            public LiveData<ApiResult<ViewConfigInfo>> invoke(ViewParams viewParams) {
                return configService.queryViewConfig(viewParams);
            }
        });
        configService = ViewConfigRepository.getInstance(application);
    }

    public static ArrayMap<String, WidgetData> getWidgets(String subjectId) {
        return widgetCache.get(subjectId);
    }

    public static void logClearCacheError(Throwable throwable) throws Exception {
        Logger.error("ViewConfigViewModel", "error happened when clear view json cache: " + throwable.getMessage());
    }

    /**
     * Empty subject ids and null maps are ignored, so a later getWidgets for that subject still
     * returns null.
     */
    public static void cacheWidgets(String subjectId, ArrayMap<String, WidgetData> widgetDatas) {
        if (!TextUtils.isEmpty(subjectId) && widgetDatas != null)
            widgetCache.put(subjectId, widgetDatas);
    }

    /**
     * Only adds to a map already stored by cacheWidgets, so cacheWidgets must run first; for an
     * uncached subject the widget is dropped without notice.
     */
    public static void cacheWidget(String subjectId, String dataKey, WidgetData widgetData) {
        ArrayMap<String, WidgetData> widgetDatas = widgetCache.get(subjectId);
        if (widgetDatas != null)
            widgetDatas.put(dataKey, widgetData);
    }


    public void clearCache() {
        // Emits a single dummy value so the repository clear runs on the main-thread scheduler; a
        // failure is logged by logClearCacheError.
        Observable.just("").observeOn(new MainThreadScheduler())
                .subscribe(this::clearServiceCache, ViewConfigViewModel::logClearCacheError);
    }

    public void saveControl(String info) {
        Observable.just("").observeOn(new MainThreadScheduler())
                .subscribe(o -> saveControlData(info, o));

    }

    public LiveData<ApiResult<ViewConfigInfo>> getConfigLiveData() {
        return configLiveData;
    }

    public LiveData<ViewParams> getViewParamsLiveData() {
        return viewParamsLiveData;
    }



    public final void clearServiceCache(String obj) throws Exception {
        configService.clear();
    }


    /**
     * obj names the config whose "control" field is removed; obj2 is the emitted dummy string and
     * is not read.
     */
    public final void saveControlData(String obj, String obj2) throws Exception {
        //直接删除json字段
        configService.deleteConfig(obj, "control");
    }

    /**
     * Keeps the control entry and only resets its version, whereas saveControlData deletes it.
     */
    public final void saveControlWithVersion(String obj, String obj2) throws Exception {
        //把control的版本号设置为0.0
        configService.updateVersion(obj, "control", "0.0");
    }

    public void saveControlVersion(String subjectId) {
        Observable.just("").observeOn(new MainThreadScheduler()).
                subscribe(o -> saveControlWithVersion(subjectId, o));
    }

    /**
     * setValue must run on the main thread; each call feeds the switchMap above and so starts a
     * new query.
     */
    public void setViewParams(ViewParams viewParams) {
        viewParamsLiveData.setValue(viewParams);
    }
}
