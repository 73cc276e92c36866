/*
 * Holds a fastjson-mapped settings page configuration and a derived list of widgets that need
 * JavaScript parsing. Setting the widget list rebuilds that derived list from each widget's
 * generateJsParseWidgetList. updatePrimaryWidgetByJs then walks the derived list, runs each
 * widget's JS unpackers against a device and stores the results in that widget's primary data
 * list.
 */
package com.evririo.melnovik.device.settingWidget.bean;

import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.bean.AbstractJsConfigUIEntity;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.js.ConfigJsUnpacking;

import schedulers.AppSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SettingConfigUIEntity extends AbstractJsConfigUIEntity {
    private String options = "";

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    private String subjectModel = "";
    private String version = "";
    private List<SettingWidgetEntity> widgetIds;
    private String viewId = "";

    /**
     * Built from widgetIds by setWidgetIds and setParseJsWidgets, and left out of fastjson
     * serialization. updatePrimaryWidgetByJs iterates this list.
     */
    @JSONField(serialize = false)
    private List<SettingWidgetEntity> parseJsWidgets;

    /**
     * Both lists start empty and non-null, so setWidgetIds can clear parseJsWidgets before any
     * data arrives.
     */
    public SettingConfigUIEntity() {
        widgetIds = new ArrayList<>();
        parseJsWidgets = new ArrayList<>();
    }


    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * Calls clearData on each entry of widgetIds; the parseJsWidgets list itself is not modified
     * here.
     */
    public void cleraData() {
        for (SettingWidgetEntity config : widgetIds) {
            config.clearData();
        }
    }


    public List<SettingWidgetEntity> getWidgetIds() {
        return widgetIds;
    }

    public void setWidgetIds(List<SettingWidgetEntity> wIds) {
        // Stores the caller's list itself. The derived list is cleared before the null check, so
        // passing null leaves parseJsWidgets empty.
        widgetIds = wIds;
        parseJsWidgets.clear();
        if (wIds == null) {
            return;
        }
        for (SettingWidgetEntity widgetConfig : widgetIds) {
            if (widgetConfig == null) {

                continue;
            }
            parseJsWidgets.addAll(widgetConfig.generateJsParseWidgetList());
        }

    }

    /**
     * 根据设备信息，执行js函数，并更新primary widget的数据
     */
    @Override
    public Single<List<String>> updatePrimaryWidgetByJs(WebView mJSCore , final BaseDeviceEntity device) {
        // Nothing runs until the Single is subscribed. Then each derived widget's primary data is
        // cleared, and every ConfigJsUnpacking it holds is run through getWidgetDataFromJs. The
        // results are appended on the observe scheduler, and the Single emits one string per JS
        // result; the strings are always empty.
        return Observable.fromIterable(parseJsWidgets).flatMap((Function<SettingWidgetEntity, ObservableSource<String>>) o ->  {
            o.getPrimaryWidgetDataList().clear();
            return Observable.fromIterable(o.getUnpacking()).flatMap((Function<ConfigJsUnpacking, ObservableSource<List<WidgetData>>>) jsUnpacking -> {
                return getWidgetDataFromJs(mJSCore, jsUnpacking, device);
            }).observeOn(AppSchedulers.observeScheduler()).map(new Function<List<WidgetData>, String>() {
                @Override
                public String apply(@NonNull List<WidgetData> data) throws Exception {
                    o.getPrimaryWidgetDataList().addAll(data);
                    return "";
                }
            });
        }).onTerminateDetach().toList();
    }


    /**
     * Keeps the given list object but discards its contents, refilling it from the current
     * widgetIds.
     */
    public void setParseJsWidgets(List<SettingWidgetEntity> parseJsWidgets) {
        this.parseJsWidgets = parseJsWidgets;
        parseJsWidgets.clear();
        for (SettingWidgetEntity widgetConfig : widgetIds) {
            parseJsWidgets.addAll(widgetConfig.generateJsParseWidgetList());
        }
    }


    public List<SettingWidgetEntity> getParseJsWidgets() {
        return parseJsWidgets;
    }


}
