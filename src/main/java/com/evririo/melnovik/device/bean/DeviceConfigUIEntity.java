/*
 * Concrete JS-driven UI config for a device view: it keeps the config's tree of DeviceWidgetEntity
 * widgets and derives from it what the JS base class needs. setWidgetIds rebuilds the flat list of
 * widgets whose state comes from script unpacking. updatePrimaryWidgetByJs runs each of those
 * widgets' unpacking entries through getWidgetDataFromJs and refills each widget's primary data
 * list. getGlobalDataKeys collects, on first use, the data keys named by widget rules across the
 * tree. Both derived fields are excluded from JSON serialization, so they are rebuilt through
 * setWidgetIds and that getter rather than read from JSON.
 */
package com.evririo.melnovik.device.bean;

import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.js.ConfigJsUnpacking;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class DeviceConfigUIEntity extends AbstractJsConfigUIEntity {

    private String version = "";
    private String subjectModel = "";
    private String options = "";
    private String viewId = "";
    private String params = "";
    /**
     * Top-level widget tree; only assigning it through setWidgetIds keeps parseJsWidgets in step,
     * and editing the returned list does not.
     */
    private ArrayList<DeviceWidgetEntity> widgetIds = new ArrayList<>();

    @JSONField(serialize = false)
    private List<DeviceWidgetEntity> parseJsWidgets = new ArrayList<>();

    @JSONField(serialize = false)
    private Set<String> globalDataKeys = new HashSet<>();

    /**
     * Adds into the caller's set and returns that same set; a null or empty widget list returns it
     * untouched. Each widget's rule keys are added before the recursion descends through the
     * widgetIds of its children, and duplicates collapse in the set.
     */
    private Set<String> parseGlobalDataKeys(Set<String> globalDataKeys, List<DeviceWidgetEntity> widgets) {
        if (widgets == null || widgets.isEmpty()) {
            return globalDataKeys;
        }
        for (DeviceWidgetEntity entity : widgets) {
            globalDataKeys.addAll(entity.getDataKeysWithRules());
            ArrayList<DeviceWidgetEntity> widgetList = entity.getWidgetIds();
            if (widgetList == null || widgetList.isEmpty()) {
                continue;
            }
            for (DeviceWidgetEntity childEntity : widgetList) {
                parseGlobalDataKeys(globalDataKeys, childEntity.getWidgetIds());
            }
        }
        return globalDataKeys;
    }

    public void clearData() {
        // Delegates to each top-level widget; any nested clearing is up to
        // DeviceWidgetEntity.clearData.
        for (DeviceWidgetEntity deviceWidgetEntity : widgetIds) {
            deviceWidgetEntity.clearData();
        }
    }

    public Set<String> getGlobalDataKeys() {
        // The cache is built only while it is empty, so once keys exist, later setWidgetIds calls
        // do not refresh it; if the tree yields no keys, the walk repeats on every call.
        if (globalDataKeys.isEmpty() && widgetIds != null) {
            parseGlobalDataKeys(globalDataKeys, widgetIds);
        }
        return globalDataKeys;
    }

    public String getOptions() {
        return options;
    }

    public String getParams() {
        return params;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public String getVersion() {
        return version;
    }

    public String getViewId() {
        return viewId;
    }

    public ArrayList<DeviceWidgetEntity> getWidgetIds() {
        return widgetIds;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setWidgetIds(ArrayList<DeviceWidgetEntity> widgetIds) {
        this.widgetIds = widgetIds;
        // 解析出需要控制js的子组件
        parseJsWidgets.clear();
        if (widgetIds == null) {
            return;
        }
        for (DeviceWidgetEntity widget : widgetIds) {
            // Null entries are skipped here but stay in widgetIds.
            if (widget == null) {
                continue;
            }
            parseJsWidgets.addAll(widget.generateJsParseWidgetList());
        }
    }

    @Override
    public Single<List<String>> updatePrimaryWidgetByJs(final WebView webView, final BaseDeviceEntity baseDeviceEntity) {
        // An empty parseJsWidgets gives an empty list at once. Otherwise one empty string is
        // emitted per WidgetData list produced, and toList gathers them only as a completion
        // signal.
        return Observable.fromIterable(parseJsWidgets).flatMap(new Function<DeviceWidgetEntity, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final DeviceWidgetEntity deviceWidgetEntity) throws Exception {
                // Each widget's primary list is cleared before its scripts run, so results from
                // the previous refresh are not appended to.
                deviceWidgetEntity.getPrimaryWidgetDataList().clear();
                return Observable.fromIterable(deviceWidgetEntity.getUnpacking())
                        .flatMap(new Function<ConfigJsUnpacking, ObservableSource<List<WidgetData>>>() {
                            @Override
                            public ObservableSource<List<WidgetData>> apply(ConfigJsUnpacking configJsUnpacking) throws Exception {
                                // getWidgetDataFromJs also writes every parsed value into the
                                // device entity.
                                return getWidgetDataFromJs(webView, configJsUnpacking, baseDeviceEntity);
                            }
                        }).map(new Function<List<WidgetData>, String>() {
                            @Override
                            public String apply(List<WidgetData> widgetDatas) throws Exception {
                                // flatMap merges inner results as they arrive, so lists from
                                // different unpacking entries may be appended in completion order
                                // rather than declaration order.
                                deviceWidgetEntity.getPrimaryWidgetDataList().addAll(widgetDatas);
                                return "";
                            }
                        });
            }
        }).onTerminateDetach().toList();
    }
}
