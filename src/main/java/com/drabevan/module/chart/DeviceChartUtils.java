/*
 * Turns a JSON chart configuration into chart settings: parseConfig stores it in the static
 * currentConfig, and the getters derive data keys, curve and service type, event colors and
 * descriptions, legend entries and bar or state chart styles from it. Until parseConfig succeeds,
 * or after reset, most getters fall back to empty lists, empty strings, null or 0. The events,
 * status and dataKey fields are JSON strings parsed afresh on every getter call, so loops that
 * call getEvents or getPrimaryStatusEvents reparse on each pass. The fixed getVersion string is
 * compared with data keys, attributes and resource ids to flag offline entries.
 */
package com.drabevan.module.chart;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.router.api.BarChartStyle;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.router.api.StatusTypeV2;
import com.drabevan.module.chart.utils.AggregateConfig;

import app.util2.ChartUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * INSTANCE gives one shared object, but the parsed config lives in a static field, so any instance
 * reads and replaces the same config.
 */
public class DeviceChartUtils {

    public static final String TAG = "DeviceChartUtils";

    /**
     * Written by parseConfig and set to null by reset; null makes the getters return their
     * fallback values.
     */
    public static CurveConfigEntity currentConfig;
    /**
     * Emptied on each parseConfig so cached indexes never outlive the config they came from; reset
     * leaves it as is.
     */
    public Map<String, Integer> indexCache = new HashMap<>();

    public static DeviceChartUtils getInstance() {
        return INSTANCE;
    }

    // 离线日志过滤
    public static String offlineStatusAttr = "device_offline_status";

    /**
     * Created eagerly when the class loads; the field is public and not final, so code can assign
     * another instance.
     */
    public static DeviceChartUtils INSTANCE = new DeviceChartUtils();

    /**
     * True only when dataKey equals the getVersion string; a null dataKey gives false. Logs at
     * error level on every call.
     */
    public boolean isOffline(String dataKey) {
        Log.e(TAG, "data key:" + dataKey + " offline:" + getVersion());
        return TextUtils.equals(dataKey, getVersion());
    }

    /**
     * If the JSON is invalid the parse throws before the assignment, so the old currentConfig
     * stays while indexCache is already cleared.
     */
    public void parseConfig(String configData) {
        indexCache.clear();
        currentConfig = JSON.parseObject(configData, CurveConfigEntity.class);
    }

    /**
     * Clears only the config; indexCache is kept until the next parseConfig.
     */
    public void reset() {
        DeviceChartUtils.currentConfig = null;
    }

    @Nullable
    public AggregateConfig getAggregateConfig() {
        if (currentConfig == null) {
            return null;
        }
        return currentConfig.aggregatedDataConfig;
    }

    /**
     * One StatusTypeV2 per event, in getEvents' reversed order, keyed by the first data key;
     * getEvents is reparsed twice on each loop pass.
     */
    public BarChartStyle buildBarChartStyle() {
        List<StatusTypeV2> statusTypeV2List = new ArrayList<>();
        for (int i = 0; i < getEvents().size(); i++) {
            CurveEvent event = getEvents().get(i);
            statusTypeV2List.add(new StatusTypeV2(event.getEvent(), ChartUtils2.parseColor(event.getColor()),
                    event.getDesc()));
        }

        return new BarChartStyle(getPrimaryDataKey()[0],
                statusTypeV2List);
    }

    /**
     * An explicit curveType field wins; otherwise the curveType key of the curve JSON is read. A
     * missing or malformed curve string ends in the catch and gives "".
     */
    public String getCurveType() {
        if (currentConfig == null) {
            return "";
        }
        try {
            if (currentConfig.curveType != null) {
                return currentConfig.curveType;
            }
            JSONObject jsonObject = JSON.parseObject(currentConfig.curve);
            return jsonObject.containsKey("curveType") ? jsonObject.getString("curveType") : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * dataKey holds a JSON array of strings, e.g. ["a","b"] gives a list of two keys; malformed
     * JSON gives an empty list.
     */
    public List<String> getDataKeys() {
        if (currentConfig == null) {
            return new ArrayList<>();
        }
        try {
            return JSON.parseArray(currentConfig.dataKey, String.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // 点状图点颜色
    public int[] getEventColors() {
        // Built from getEvents, so index i here matches index i in getEventDescs; both follow the
        // reversed event order.
        int[] eventColors = new int[getEvents().size()];
        for (int i = 0; i < eventColors.length; i++) {
            eventColors[i] = ChartUtils2.parseColor(getEvents().get(i).getColor());
        }
        return eventColors;
    }

    // 点状图点描述
    public String[] getEventDescs() {
        String[] eventDescs = new String[getEvents().size()];
        for (int i = 0; i < eventDescs.length; i++) {
            eventDescs[i] = getEvents().get(i).getDesc();
        }
        return eventDescs;
    }

    /**
     * Each call returns a new list, so callers may change it without touching the config. Order is
     * reversed: config events [A, B, C] come back as [C, B, A].
     */
    public List<CurveEvent> getEvents() {
        if (currentConfig == null) {
            return new ArrayList<>();
        }
        List<CurveEvent> curveEvents = JSON.parseArray(currentConfig.events, CurveEvent.class);
        if (curveEvents == null) {
            return new ArrayList<>();
        }
        // 反序
        List<CurveEvent> curveEventsRe = new ArrayList<>();
        for (int i = curveEvents.size() - 1; i >= 0; i--) {
            curveEventsRe.add(curveEvents.get(i));
        }

        return curveEventsRe;
    }

    /**
     * Returns no entries unless both status groups have events; otherwise adds primary events 0
     * and 1, then secondary event 0, each as a size-8 circle with zero line width, no dash effect
     * and the event's color.
     */
    public List<LegendEntry> getLegends() {
        List<LegendEntry> entries = new ArrayList<>();
        float shapeSize = 8f;

        if (getPrimaryStatusEvents().size() <= 0 || getSecondaryStatusEvents().size() <= 0) {
            return entries;
        }

        entries.add(new LegendEntry(getPrimaryStatusEvents().get(0).getDesc(), Legend.LegendForm.CIRCLE,
                shapeSize, 0f, null, ChartUtils2.parseColor(getPrimaryStatusEvents().get(0).getColor())));
        entries.add(new LegendEntry(getPrimaryStatusEvents().get(1).getDesc(), Legend.LegendForm.CIRCLE,
                shapeSize, 0f, null, ChartUtils2.parseColor(getPrimaryStatusEvents().get(1).getColor())));
        entries.add(new LegendEntry(getSecondaryStatusEvents().get(0).getDesc(), Legend.LegendForm.CIRCLE,
                shapeSize, 0f, null, ChartUtils2.parseColor(getSecondaryStatusEvents().get(0).getColor())));

        return entries;
    }

    /**
     * Wraps the first data key in a one-element array; with no keys the caught
     * IndexOutOfBoundsException turns into null.
     */
    public String[] getPrimaryDataKey() {
        try {
            return new String[]{getDataKeys().get(0)};
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Looks only at primary status events and takes the first whose event equals the argument; 0
     * when none match.
     */
    public int getStateColor(String event) {
        if (getPrimaryDataKey().length > 0) {
            for (CurveEvent status : getPrimaryStatusEvents()) {
                if (TextUtils.equals(event, status.getEvent())) {
                    return ChartUtils2.parseColor(status.getColor());
                }
            }
        }
        return 0;
    }

    /**
     * status is a JSON array of objects, each with an "events" field holding an event array, as in
     * [{"events":[...]},{"events":[...]}]; primary is element 0. A missing element or field lands
     * in the catch and gives an empty list.
     */
    public List<CurveEvent> getPrimaryStatusEvents() {
        if (currentConfig == null) {
            return new ArrayList<>();
        }
        try {
            return JSON.parseArray(
                    JSON.parseArray(currentConfig.status).getJSONObject(0).getString("events"),
                    CurveEvent.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Returns a fixed string that other methods use as a special data key, attribute and resource
     * id, and that is passed into the state chart style.
     */
    public String getVersion() {
        return "8.0.2045";
    }

    /**
     * Same layout as getPrimaryStatusEvents but reads element 1, so a status array with one object
     * gives an empty list.
     */
    public List<CurveEvent> getSecondaryStatusEvents() {
        if (currentConfig == null) {
            return new ArrayList<>();
        }
        try {
            return JSON.parseArray(
                    JSON.parseArray(currentConfig.status).getJSONObject(1).getString("events"),
                    CurveEvent.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }

    /**
     * First data key that is not the getVersion string; keys [version string, "temp"] give "temp",
     * and "" comes back when no key differs.
     */
    public String getOtherDataKey() {
        for (String key : getDataKeys()) {
            if (!key.equals(getVersion())) {
                return key;
            }
        }
        return "";
    }

    /**
     * Unlike the other string getters, gives null rather than "" when no config is loaded.
     */
    public String getPageTitle() {
        if (currentConfig == null) {
            return null;
        }
        return currentConfig.pageTitle;
    }

    /**
     * Order of precedence: the serviceType field, then the curve JSON's serviceType key, then its
     * type key, else "". Parse failures also give "".
     */
    public String getServiceType() {
        if (currentConfig == null) {
            return "";
        }
        try {
            if (currentConfig.serviceType != null) {
                return currentConfig.serviceType;
            }
            JSONObject jsonObject = JSON.parseObject(currentConfig.curve);
            if (jsonObject.containsKey("serviceType")) {
                return jsonObject.getString("serviceType");
            } else if (jsonObject.containsKey("type")) {
                return jsonObject.getString("type");
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    // 转换为V2的状态描述
    public StateChartStyle buildStateChartStyle() {
        // Unlike buildBarChartStyle, both lists keep config order because status events are not
        // reversed.
        List<StatusTypeV2> primaryList = new ArrayList<>();
        for (int i = 0; i < getPrimaryStatusEvents().size(); i++) {
            CurveEvent event = getPrimaryStatusEvents().get(i);
            primaryList.add(new StatusTypeV2(event.getEvent(), ChartUtils2.parseColor(event.getColor()),
                    event.getDesc()));
        }

        List<StatusTypeV2> secondList = new ArrayList<>();
        for (int i = 0; i < getSecondaryStatusEvents().size(); i++) {
            CurveEvent event = getSecondaryStatusEvents().get(i);
            secondList.add(new StatusTypeV2(event.getEvent(), ChartUtils2.parseColor(event.getColor()),
                    event.getDesc()));
        }

        // Passes the first data key, the primary list, getVersion(), the secondary list, the
        // feedback URL, the absoluteTotalDate flag and the aggregate config; the null and false
        // arguments are fixed.
        return new StateChartStyle(getPrimaryDataKey()[0], primaryList, getVersion(), secondList, null, false, null,
                getUserFeedbackUrl(), isAbsoluteTotalDate(), getAggregateConfig());
    }

    public int getResourceStateColor(String resourceId, String logState) {
        // 先匹配1级 然后匹配2级
        for (CurveEvent status : getPrimaryStatusEvents()) {
            if (TextUtils.equals(logState, status.getEvent())) {
                return ChartUtils2.parseColor(status.getColor());
            }
        }

        // Reached only when no primary event matched, so a state in both groups takes its primary
        // color.
        for (CurveEvent status : getSecondaryStatusEvents()) {
            if (TextUtils.equals(logState, status.getEvent())) {
                return ChartUtils2.parseColor(status.getColor());
            }
        }
        // 0 when neither group has the state.
        return 0;
    }

    /**
     * Color of the first primary event; an empty list or a failing parse gives 0.
     */
    public int getDefaultColor() {
        try {
                return ChartUtils2.parseColor(getPrimaryStatusEvents().get(0).getColor()
                );
        } catch (Exception e) {
            return 0;
        }
    }

    public String getResourceStateDesc(String resourceId, String logState) {
        for (CurveEvent status : getPrimaryStatusEvents()) {
            if (TextUtils.equals(resourceId, status.getEvent()) && TextUtils.equals(logState,
                    status.getEvent())) {
                return status.getDesc();
            }
        }

        for (CurveEvent status : getSecondaryStatusEvents()) {
            if (TextUtils.equals(resourceId, status.getEvent()) && TextUtils.equals(logState,
                    status.getEvent())) {
                return status.getDesc();
            }
        }

        return "";
    }

    /**
     * Falls back to "" both when no config is loaded and when the URL is absent.
     */
    public String getUserFeedbackUrl() {
        if (currentConfig != null && currentConfig.userFeedbackUrl != null) {
            return currentConfig.userFeedbackUrl;
        }
        return "";
    }

    public boolean isAbsoluteTotalDate() {
        // The null check avoids an unboxing NullPointerException when the JSON sets the field to
        // null.
        if (currentConfig != null && currentConfig.absoluteTotalDate != null) {
            return currentConfig.absoluteTotalDate;
        }
        return false;
    }

    /**
     * Offline when the item's attribute is either offlineStatusAttr or the getVersion string.
     */
    public boolean isOfflineLogItem(DeviceSummaryLogRespondItem item) {
        return TextUtils.equals(item.getAttr(), offlineStatusAttr) ||
                TextUtils.equals(item.getAttr(), getVersion());
    }

    /**
     * Checks attr against offlineStatusAttr but checks resourceId, not attr, against the
     * getVersion string.
     */
    public boolean isOfflineLog(LogEntity logEntity) {
        return TextUtils.equals(logEntity.attr, offlineStatusAttr) ||
                TextUtils.equals(logEntity.resourceId, getVersion());
    }
}
